/*
 * Copies the launching intent's "mIsSelectCity" flag into ProvinceSelectListActivity.
 */
package com.beltezo.fleamarket.mvp.ui.activity.location;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProvinceSelectListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProvinceSelectListActivity substitute = (ProvinceSelectListActivity)target;
    // The field's current value is the default, so a missing extra leaves it at its field default
    // of false.
    substitute.mIsSelectCity = substitute.getIntent().getBooleanExtra("mIsSelectCity", substitute.mIsSelectCity);

  }
}
