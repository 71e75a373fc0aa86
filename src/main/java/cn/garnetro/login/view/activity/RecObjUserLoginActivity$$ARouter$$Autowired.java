/*
 * Fills the phone field of RecObjUserLoginActivity from the launching intent's phone extra.
 */
package cn.garnetro.login.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecObjUserLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the serialization service from the router; the only field filled here is a String
    // and does not use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecObjUserLoginActivity substitute = (RecObjUserLoginActivity)target;
    // getStringExtra returns null when the extra is absent, and there is no null check here
    // because the field is optional.
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
