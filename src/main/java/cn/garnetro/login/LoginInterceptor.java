package cn.garnetro.login;

import android.content.Context;

import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * <p>Description: 登录拦截器 </p>
 */
@Interceptor(priority = 1, name = "登录拦截器")
public class LoginInterceptor implements IInterceptor {
	@Override
	public void process(Postcard postcard, InterceptorCallback callback) {
		// Navigation stops only when getExtra() is 1 and no token is stored. The route is then
		// dropped and the login page is opened in its place.
		if (postcard.getExtra() == 1 && !UserInfoStatusConfig.hasToken()){
			callback.onInterrupt(null);
			RouterManager.getInstance().openLoginPage();
		}else {
			callback.onContinue(postcard);
		}
	}

	@Override
	public void init(Context context) {
	}
}
