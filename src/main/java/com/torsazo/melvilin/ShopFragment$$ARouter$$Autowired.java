package com.torsazo.melvilin;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Generated ARouter injector. It copies "speaker" and "vipType" from the fragment's arguments,
 * keeping the current field values when a key is absent. Without arguments the fields keep
 * their values.
 */
public class ShopFragment$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopFragment substitute = (ShopFragment)target;
        // ShopActivity holds the fragment in its layout, which gives it no arguments.
        if (substitute.getArguments() == null) {
            return;
        }
        substitute.speaker = substitute.getArguments().getString("speaker", substitute.speaker);
        substitute.vipType = substitute.getArguments().getInt("vipType", substitute.vipType);
    }
}
