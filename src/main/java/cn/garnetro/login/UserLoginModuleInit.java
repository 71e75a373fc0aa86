package cn.garnetro.login;

import android.app.Application;

import cn.garnetro.library.mvvmbase.component.base.IModuleInit;

/**
 * Module entry point of the login module. Nothing is needed at start-up: the login state is
 * restored by UserInfoStatusConfig.checkLogin from the application.
 */
public class UserLoginModuleInit implements IModuleInit {
    @Override
    public boolean initModule(Application application) {
        return false;
    }

    @Override
    public boolean initModuleLazily(Application application) {
        return false;
    }
}
