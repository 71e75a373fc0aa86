package com.norlaro.shiwu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.BindException;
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
            // another run on this machine may hold the port for a while: wait for it to be free
            for (int tries = 0; server == null; tries++) {
                try {
                    server = Server.start(Uri.parse(baseUrl).getPort());
                } catch (RuntimeException e) {
                    if (!(e.getCause() instanceof BindException) || tries == 1200) {
                        throw e;
                    }
                    sleep(100);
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
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The refresh layout shows neither its refresh header nor its load-more footer: its last load has ended. */
    public static boolean settled(SmartRefreshLayout layout) {
        return !(boolean) ReflectionHelpers.getField(layout, "refreshing") && !(boolean) ReflectionHelpers.getField(layout, "loading");
    }

    /** A load-more whose request (of this type) the backend refuses, then the user's next pull. */
    public static void loadMoreAgainAfterAFailure(Server server, String type, SmartRefreshLayout refresh) {
        server.refuseNext(type);
        refresh.autoLoadMore();
        waitFor("the failed load-more", () -> settled(refresh));
        refresh.autoLoadMore();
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

    /** After the main looper has run: the shown TextView under root whose text or hint is exactly this, or null. */
    public static TextView text(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(root, text);
    }

    private static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && (text.equals(String.valueOf(((TextView) root).getText()))
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps what shows this text (or hint): the view itself or its nearest clickable ancestor. */
    public static void click(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            fail("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types value into the field whose hint (or current text) is hint. */
    public static void type(View root, String hint, String value) {
        TextView field = text(root, hint);
        if (field == null) {
            fail("no field " + hint);
        }
        field.setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity anything starts and returns its intent. */
    public static Intent started(String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates, starts and resumes the activity the intent names, as the platform would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
