package com.torsazo.videomodule;

import f.a.a.a.d.e.f_2;
import f.a.a.a.d.f.h_2;
import f.a.a.a.e.a_2;

/**
 * Copies intent extras into PlayActivity's fields. A missing key keeps the field's current value.
 */
public class PlayActivity$$ARouter$$Autowired implements h_2 {
    public f_2 serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.c().a(f_2.class);
        PlayActivity substitute = (PlayActivity)target;
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
        // getIntExtra already falls back to the default when there are no extras, so it needs no
        // null check.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
