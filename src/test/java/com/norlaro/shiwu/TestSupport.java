package com.norlaro.shiwu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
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
            // other checkouts on this machine may hold the port for a moment: wait for it
            for (int i = 0; server == null; i++) {
                try {
                    server = Server.start(Uri.parse(baseUrl).getPort());
                } catch (RuntimeException e) {
                    if (i == 12000) {
                        throw e;
                    }
                    pause();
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
            pause();
        }
        fail("timed out waiting for " + what);
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A small real JPEG, as a camera or the gallery gives. */
    public static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff4caf50);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The shown views of this type under root, depth first. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (type.isInstance(root)) {
                found.add(type.cast(root));
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The first shown text view under root with this text, or null. */
    public static TextView text(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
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
