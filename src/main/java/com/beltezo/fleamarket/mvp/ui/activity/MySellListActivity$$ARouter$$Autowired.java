/*
 * Copies the "mCurrentPostion" int extra from the launching intent of a MySellListActivity into
 * that field when ARouter injection runs. If the extra is absent, the field keeps the value it
 * already had.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySellListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySellListActivity substitute = (MySellListActivity)target;
    substitute.mCurrentPostion = substitute.getIntent().getIntExtra("mCurrentPostion", substitute.mCurrentPostion);
  }
}
