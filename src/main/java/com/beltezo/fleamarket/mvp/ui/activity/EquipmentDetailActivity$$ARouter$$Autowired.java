/*
 * Fills an EquipmentDetailActivity's mInfo from the string extra "mInfo" of its launching intent,
 * parsing it into an EquipmentInfo through ARouter's SerializationService. When no such service
 * can be found, the field is left untouched and an error is logged instead.
 */
package com.beltezo.fleamarket.mvp.ui.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltezo.fleamarket.mvp.model.entity.EquipmentInfo;

public class EquipmentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EquipmentDetailActivity substitute = (EquipmentDetailActivity)target;
    if (null != serializationService) {
      // The TypeWrapper subclass keeps the generic type, so the parser knows to build an
      // EquipmentInfo.
      substitute.mInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("mInfo"), new TypeWrapper<EquipmentInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mInfo' in class 'EquipmentDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
