/*
 * Fills loginPhone of UserYzmLoginActivity from the login_phone extra, and logs an error when it
 * is missing because the field is declared required.
 */
package cn.garnetro.login.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserYzmLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserYzmLoginActivity substitute = (UserYzmLoginActivity)target;
    substitute.loginPhone = substitute.getIntent().getStringExtra("login_phone");
    // A missing extra does not stop the screen; it only writes a log line, and the field stays
    // null.
    if (substitute.loginPhone == null) {
      Log.e("ARouter::", "The field 'loginPhone' is null, in class '" + UserYzmLoginActivity.class.getName() + "!");
    }
  }
}
