/*
 * Fills a SearchSpeakerActivity's speakerName and searchType from the extras of the intent that
 * launched it, when the router injects it.
 */
package com.torsazo.melvilin.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchSpeakerActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchSpeakerActivity substitute = (SearchSpeakerActivity)target;
        // When the intent has no extras bundle, speakerName keeps its current value; otherwise a
        // missing "speakerName" key also falls back to the current value.
        substitute.speakerName = substitute.getIntent().getExtras() == null ? substitute.speakerName : substitute.getIntent().getExtras().getString("speakerName", substitute.speakerName);
        // A missing "searchType" extra leaves the field's initial value, 2, in place.
        substitute.searchType = substitute.getIntent().getIntExtra("searchType", substitute.searchType);
    }
}
