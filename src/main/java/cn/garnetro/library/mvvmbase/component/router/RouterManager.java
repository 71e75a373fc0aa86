/*
 * Gives one shared entry point over ARouter: buildPostcard starts a route from a path string or
 * Uri and adds the base enter and exit animations unless hasAnim is false, leaving navigation() to
 * the caller; getFragment and openLoginPage navigate at once.
 */
package cn.garnetro.library.mvvmbase.component.router;

import android.net.Uri;
import android.support.v4.app.Fragment;

import cn.garnetro.library.mvvmbase.R;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouterManager {
    /**
     * Volatile so a thread passing the unlocked null check sees a fully constructed instance.
     */
    private static volatile RouterManager instance;

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                // Rechecked under the lock, since another thread may have created it meanwhile.
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    private RouterManager() {
    }

    public void inject(Object object) {
        ARouter.getInstance().inject(object);
    }

    public Postcard buildPostcard(String url, boolean hasAnim) {
        Postcard postcard = ARouter.getInstance().build(url); //开启事务,为跳转开路
        if (hasAnim) {
            postcard.withTransition(R.anim.base_anim_enter, R.anim.base_anim_exit);
        }
        return postcard;
    }

    /**
     * 构建带默认转场动画的Postcard,跳转时需自行调用navigation(),
     * 需要参数的可在返回的postcard上添加
     *
     * @param url 路径
     * @return Postcard
     */
    public Postcard buildPostcard(String url) {
        return buildPostcard(url, true);
    }


    public Postcard buildPostcard(Uri url, boolean hasAnim) {
        Postcard postcard = ARouter.getInstance().build(url); //开启事务,为跳转开路
        if (hasAnim) {
            postcard.withTransition(R.anim.base_anim_enter, R.anim.base_anim_exit);
        }
        return postcard;
    }

    public Postcard buildPostcard(Uri url) {
        return buildPostcard(url, true);
    }

    public Fragment getFragment(String path) {
        // Casts the navigation result to the support-library Fragment, so a path whose target
        // yields a non-null non-Fragment throws ClassCastException.
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    public void openLoginPage() {
        openLoginPage(true);
    }

    public void openLoginPage(boolean hasAnim) {
        openLoginPage(hasAnim, "");
    }

    public void openLoginPage(boolean hasAnim, String phone) {
        // Sends phone under the key "phone" and navigates at once.
        getInstance().buildPostcard(RouterActivityPath.Login.loginPath, hasAnim)
                .withString("phone", phone).navigation();
    }
}
