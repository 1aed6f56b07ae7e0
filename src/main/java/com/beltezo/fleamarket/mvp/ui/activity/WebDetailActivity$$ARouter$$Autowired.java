/*
 * Copies the mTitle, mUrl, mDescription and mContent string extras of WebDetailActivity's
 * launching intent into the fields of the same names; each is null when its extra is missing.
 * WebDetailActivity.initData runs this first, because the toolbar, the description line and
 * loadPage all read these fields.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebDetailActivity substitute = (WebDetailActivity)target;
    substitute.mTitle = substitute.getIntent().getStringExtra("mTitle");
    substitute.mUrl = substitute.getIntent().getStringExtra("mUrl");
    substitute.mDescription = substitute.getIntent().getStringExtra("mDescription");
    substitute.mContent = substitute.getIntent().getStringExtra("mContent");
  }
}
