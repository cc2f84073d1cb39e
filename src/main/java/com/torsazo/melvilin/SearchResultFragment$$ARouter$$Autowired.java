/*
 * ARouter's injector fetches the serialization service and copies the "param" Bundle from the
 * fragment's arguments into SearchResultFragment.param. SearchResultFragment.onCreate runs it
 * before reading that field.
 */
package com.torsazo.melvilin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultFragment$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchResultFragment substitute = (SearchResultFragment)target;
    substitute.param = (Bundle) substitute.getArguments().getParcelable("param");
  }
}
