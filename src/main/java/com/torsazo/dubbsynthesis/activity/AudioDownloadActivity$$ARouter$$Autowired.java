/*
 * Fills AudioDownloadActivity's downloadUrl, articleId and fileName from its launching intent.
 * When an extra is absent, the field keeps its current value. The activity calls this through
 * ARouter's inject.
 */
package com.torsazo.dubbsynthesis.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AudioDownloadActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioDownloadActivity substitute = (AudioDownloadActivity) target;
    // String extras are read through getExtras with a null check, because a missing bundle would
    // throw. The long at the next line relies on getLongExtra returning the default when there are
    // no extras.
    substitute.downloadUrl = substitute.getIntent().getExtras() == null ? substitute.downloadUrl : substitute.getIntent().getExtras().getString("downloadUrl", substitute.downloadUrl);
    substitute.articleId = substitute.getIntent().getLongExtra("articleId", substitute.articleId);
    substitute.fileName = substitute.getIntent().getExtras() == null ? substitute.fileName : substitute.getIntent().getExtras().getString("fileName", substitute.fileName);
  }
}
