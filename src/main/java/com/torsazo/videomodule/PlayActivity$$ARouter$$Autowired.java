/*
 * Copies routing extras into a PlayActivity when ARouter inject is run on it: title and url come
 * from the extras bundle and type comes as an int extra. A missing key or a missing bundle leaves
 * the field's current value, so earlier values survive a new intent that lacks them.
 */
package com.torsazo.videomodule;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PlayActivity substitute = (PlayActivity)target;
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
