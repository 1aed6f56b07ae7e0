/*
 * Fills GoodDetailActivity.mInfo from the activity's launching intent. inject looks up ARouter's
 * SerializationService and, when one is registered, parses the string extra "mInfo" into a Good.
 * Otherwise it only logs an error and leaves mInfo as it was.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltezo.fleamarket.mvp.model.entity.Good;

public class GoodDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on each inject call and stored in this field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodDetailActivity substitute = (GoodDetailActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full generic type Good, so parseObject knows
      // which class to build from the text.
      substitute.mInfo = (Good) serializationService.parseObject(substitute.getIntent().getStringExtra("mInfo"), new TypeWrapper<Good>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mInfo' in class 'GoodDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
