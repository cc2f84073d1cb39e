/*
 * Copies speakerPackage, speakerId, articleId and content from DubActivity's launching intent into
 * its fields. A missing extra leaves the field as it was. The string values go through a
 * null-checked getExtras. The int and long values use getIntExtra and getLongExtra with the
 * current field as the default.
 */
package com.torsazo.dubbsynthesis.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubActivity substitute = (DubActivity) target;
    substitute.speakerPackage = substitute.getIntent().getExtras() == null ? substitute.speakerPackage : substitute.getIntent().getExtras().getString("speakerPackage", substitute.speakerPackage);
    substitute.speakerId = substitute.getIntent().getIntExtra("speakerId", substitute.speakerId);
    substitute.articleId = substitute.getIntent().getLongExtra("articleId", substitute.articleId);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
  }
}
