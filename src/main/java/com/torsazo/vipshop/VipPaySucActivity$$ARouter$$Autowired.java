/*
 * Copies routing extras into a VipPaySucActivity when its onCreate calls ARouter inject. vipType
 * and isYearPack are read as primitive extras, and userAccount and expireTime are read as strings
 * from the extras bundle. Any missing extra keeps the field's current value, so the activity's
 * defaults of -1, empty strings and false remain.
 */
package com.torsazo.vipshop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipPaySucActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        VipPaySucActivity substitute = (VipPaySucActivity)target;
        substitute.vipType = substitute.getIntent().getIntExtra("vipType", substitute.vipType);
        substitute.userAccount = substitute.getIntent().getExtras() == null ? substitute.userAccount : substitute.getIntent().getExtras().getString("userAccount", substitute.userAccount);
        substitute.expireTime = substitute.getIntent().getExtras() == null ? substitute.expireTime : substitute.getIntent().getExtras().getString("expireTime", substitute.expireTime);
        substitute.isYearPack = substitute.getIntent().getBooleanExtra("isYearPack", substitute.isYearPack);
    }
}
