package com.norlaro.shiwu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import standin.server.Server;

/** What the job tests share: the backend stand-in, waiting for replies, a logged-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the backend stand-in for one test, on the port the app's base_url names. */
    public static class ServerRule extends ExternalResource {
        public Server server;

        @Override
        protected void before() {
            String baseUrl = RuntimeEnvironment.getApplication().getString(cn.garnetro.library.mvvmbase.R.string.base_url);
            // other test runs on this machine use the same port: wait for it to be free
            for (long end = System.currentTimeMillis() + 600_000; server == null; ) {
                try {
                    server = Server.start(Uri.parse(baseUrl).getPort());
                } catch (RuntimeException e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ie) {
                        throw e;
                    }
                }
            }
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on io threads, then post to main). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Logs a phone user in through the app's own login model, reading the SMS code from the stand-in. */
    public static void login(Server server, String mobile) {
        UserLoginModel model = new UserLoginModel(RuntimeEnvironment.getApplication());
        AtomicReference<Object> sent = new AtomicReference<>();
        model.sendSms(0, mobile).subscribe(sent::set, sent::set);
        waitFor("the SMS code", () -> sent.get() != null);
        AtomicReference<Object> bean = new AtomicReference<>();
        model.registerByPhone(mobile, server.lastCode(mobile)).subscribe(bean::set, bean::set);
        waitFor("the login reply", () -> bean.get() != null);
        UserInfoStatusConfig.saveLoginBean((UserLoginEntity.LoginBean) bean.get());
    }
}
