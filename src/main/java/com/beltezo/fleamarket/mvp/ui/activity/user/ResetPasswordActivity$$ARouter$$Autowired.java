/*
 * Copies the mPhone string extra from the launching intent into ResetPasswordActivity's mPhone
 * field when ARouter injection runs.
 */
package com.beltezo.fleamarket.mvp.ui.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResetPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches ARouter's serialization service into a field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResetPasswordActivity substitute = (ResetPasswordActivity)target;
    // The value is null when the intent carries no mPhone extra.
    substitute.mPhone = substitute.getIntent().getStringExtra("mPhone");
  }
}
