package cn.garnetro.library.mvvmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.garnetro.library.mvvmbase.component.config.ModuleLifecycleConfig;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {

    @Test
    public void moduleInitsNamedByReflectionSetUpRouterAndSdks() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleLifecycleConfig.getInstance().initModuleAhead(app);
        ModuleLifecycleConfig.getInstance().initModuleLow(app);

        // BaseModuleInit initialised ARouter (getInstance throws before init)
        assertNotNull(ARouter.getInstance());
        // ThirdLibModuleInit set up the push SDK: the client id it hands out is now known
        PushManager.getInstance().deliverClientId(app, "cid-1");
        assertEquals("cid-1", ThirdLibConfig.getClientId());
    }
}
