/*
 * Exercises the launcher's 我的 tab under Robolectric. Each test builds the main activity, switches
 * to the tab's fragment and drives it by clicking views found by their text. Started activities
 * are read back in order from the application's shadow, so each nextStarted call consumes one
 * intent. idle runs pending main-looper work after clicks or login changes so the tab can refresh.
 * Server-side state is prepared through the app's own RecObjDataModel via await, and each
 * TestSupport.login call changes which account later requests act as.
 */
package com.norlaro.shiwu;

import static com.norlaro.shiwu.TestSupport.click;
import static com.norlaro.shiwu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserInfo;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.view.activity.RecObjMainActivity;
import rx.Observable;

/** The 我的 tab of the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Rule
    public final TestSupport.ServerRule rule = new TestSupport.ServerRule();

    private Application app;

    @Before
    public void setUp() {
        // Read per test because Robolectric creates a fresh application for each test.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mineTabShowsCacheRedDotAndUserAndOpensProfileAndMessages() throws Exception {
        // someone comments on the user's appraisal: one unread message
        TestSupport.login(rule.server, "13800000001");
        // The first account posts an appraisal so that a second account has something to comment
        // on.
        await(new RecObjDataModel(app).addAppraisal(null, "", "什么花", "", "植物"));
        // Expects the appraisal just added to be the first item of page "0" of the "my_jianding"
        // list.
        String jdId = await(new RecObjDataModel(app).getAppraisals("0", "my_jianding")).getDs().get(0).getJd_id();
        // Comments from a second account, then logs back in as the owner so the tab has one unread
        // comment to show.
        TestSupport.login(rule.server, "13800000002");
        await(new RecObjDataModel(app).addComment("是月季", jdId));
        TestSupport.login(rule.server, "13800000001");
        // A 2048-byte cache file makes the tab report "( 2KB )", since 2048 / 1024 = 2.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "c.bin"))) {
            out.write(new byte[2048]);
        }

        View tab = openMineTab();
        // The red dot is taken as the second child of the message icon's parent, so this depends
        // on that layout order.
        ViewGroup messageArea = (ViewGroup) tab.findViewById(R.id.iv_msg).getParent();
        View dot = messageArea.getChildAt(1);
        // The unread state arrives asynchronously, so a single check could run too early.
        TestSupport.waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        assertNotNull(text(tab, "( 2KB )"));
        assertNotNull(text(tab, "退出登录"));
        click(tab, "用户0001");
        Intent info = nextStarted();
        assertEquals("个人信息", info.getStringExtra("view.Title"));
        assertTrue(info.getComponent().getClassName().endsWith("RecObjUserInfoActivity"));
        // Opening the messages clears the dot; idle lets the click's queued work run before the
        // visibility check.
        messageArea.performClick();
        idle();
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals("动态消息", nextStarted().getStringExtra("view.Title"));
    }

    @Test
    public void collectAndAppraisalEntriesOpenTheirPagesBehindTheLoginGate() {
        View tab = openMineTab();
        // While logged out the 我的鉴定 row is hidden, so no visible view with that text is found.
        assertNull(text(tab, "我的鉴定"));   // its row is hidden
        click(tab, "我的收藏");
        // At the login gate only the login page starts, and the assertNull confirms that no
        // collect page was queued behind it.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("RecObjUserLoginActivity"));
        assertNull(nextStartedOrNull());

        TestSupport.login(rule.server, "13800000001");
        // Lets the tab react to the login before the next click.
        idle();
        click(tab, "我的收藏");
        Intent collect = nextStarted();
        assertTrue(collect.getComponent().getClassName().endsWith("UserCollectActivity"));
        // The collect page gets flag "1", while 我的鉴定 below opens with flag "2".
        assertEquals("1", collect.getStringExtra("flag"));
        assertEquals(View.VISIBLE, ((View) text(tab, "我的鉴定").getParent()).getVisibility());
        click(tab, "我的鉴定");
        Intent mime = nextStarted();
        assertTrue(mime.getComponent().getClassName().endsWith("MimeAppraisalActivity"));
        assertEquals("2", mime.getStringExtra("flag"));
    }

    @Test
    public void rateWithoutMarketToastsAndClearCacheEmptiesTheCache() throws Exception {
        File cached = new File(app.getCacheDir(), "c.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        View tab = openMineTab();
        // With activity checking on, Robolectric refuses intents that no installed activity
        // resolves, so the market intent fails and the tab falls back to a toast.
        shadowOf(app).checkActivities(true);
        click(tab, "给个好评");
        assertEquals("请先安装应用市场!", ShadowToast.getTextOfLatestToast());

        // The size label is the third child of the 清除缓存 row's parent.
        TextView size = (TextView) ((ViewGroup) text(tab, "清除缓存").getParent()).getChildAt(2);
        // 3 * 1024 * 1024 = 3145728 bytes is shown as "( 3MB )".
        assertEquals("( 3MB )", size.getText().toString());
        click(tab, "清除缓存");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(dialog, "确定清除缓存吗？"));
        click(dialog, "清除");
        assertFalse(cached.exists());
        // After clearing, the label reads "( 0 KB )", with a space that the non-zero format does
        // not have.
        assertEquals("( 0 KB )", size.getText().toString());
    }

    @Test
    public void loginButtonAndBusMessagesDriveTheLoginState() {
        View tab = openMineTab();
        assertNotNull(text(tab, "未登录"));
        ((View) tab.findViewById(R.id.iv_msg).getParent()).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith("RecObjUserLoginActivity"));
        click(tab, "去登录");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("RecObjUserLoginActivity"));

        TestSupport.login(rule.server, "13800000003"); // posts 0/1
        idle();
        assertNotNull(text(tab, "用户0003"));
        // Renames the saved user. Posting 40101 with payload 40103 makes the tab re-read the saved
        // user and show 小明.
        UserInfo user = UserInfoStatusConfig.loadUserInfo();
        user.setName("小明");
        UserInfoStatusConfig.saveUserInfo(user);
        RxBus.getInstance().postMessage(40101, 40103);
        idle();
        assertNotNull(text(tab, "小明"));

        click(tab, "退出登录");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(dialog, "确定退出登录吗？"));
        click(dialog, "退出");
        // Logout completes asynchronously, so the test waits for 去登录 to reappear before checking
        // the toast and the stored state.
        TestSupport.waitFor("the logout", () -> text(tab, "去登录") != null);
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(text(tab, "未登录"));
        assertFalse(UserInfoStatusConfig.isLoggedIn());
    }

    private View openMineTab() {
        // setup() takes the activity through create, start and resume. Clicking ll_mine and then
        // idling lets the fragment transaction commit, so the fragment tagged "3" can be found.
        RecObjMainActivity main = Robolectric.buildActivity(RecObjMainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("3");
        return mine.getView();
    }

    static Intent nextStarted() {
        Intent intent = nextStartedOrNull();
        // Fails with "nothing started" instead of returning null.
        assertNotNull("nothing started", intent);
        return intent;
    }

    static Intent nextStartedOrNull() {
        // Each call removes one intent from the application's started queue and returns null once
        // the queue is empty.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Subscribes through the app's model and runs the main looper until the reply arrives. */
    static <T> T await(Observable<T> request) {
        AtomicReference<Object> reply = new AtomicReference<>();
        // Both onNext and onError store into the same reference, so the first non-null item or
        // error ends the wait. A null item leaves the reference empty, and later items overwrite
        // earlier ones.
        request.subscribe(reply::set, reply::set);
        TestSupport.waitFor("the reply", () -> reply.get() != null);
        // An error from the request is rethrown as an AssertionError, so the test fails with the
        // cause attached.
        if (reply.get() instanceof Throwable) {
            throw new AssertionError((Throwable) reply.get());
        }
        @SuppressWarnings("unchecked") T t = (T) reply.get();
        return t;
    }
}
