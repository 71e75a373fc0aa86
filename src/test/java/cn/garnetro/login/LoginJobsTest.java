/*
 * Robolectric tests that drive each login flow from the screen a user starts it on: the Mine tab
 * hosted in a bare FragmentActivity, the login page opened through RouterManager, or
 * UserLoginActivity built directly. Steps find views by their visible text through TestSupport.
 * Results are read from toasts, from the codes rule.server records per phone number, from RxBus
 * messages and from UserInfoStatusConfig. RxBus, RxJavaHooks and the UMShareAPI test settings
 * outlive a single test. So every bus subscription goes into BUS, and the @After method returns
 * them all to their defaults.
 */
package cn.garnetro.login;

import static com.norlaro.shiwu.TestSupport.click;
import static com.norlaro.shiwu.TestSupport.open;
import static com.norlaro.shiwu.TestSupport.started;
import static com.norlaro.shiwu.TestSupport.text;
import static com.norlaro.shiwu.TestSupport.type;
import static com.norlaro.shiwu.TestSupport.views;
import static com.norlaro.shiwu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaro.shiwu.TestSupport;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.activity.RecObjUserInfoActivity;
import cn.garnetro.login.view.activity.RecObjUserLoginActivity;
import cn.garnetro.login.view.activity.UserLoginActivity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import rx.subscriptions.CompositeSubscription;

/** The login jobs, each from the screen that opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Its last four digits reappear in the 用户8000 name the Mine tab shows after login.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public TestSupport.ServerRule rule = new TestSupport.ServerRule();

    /** Bus subscriptions a test makes (RxBus outlives the test). */
    static final CompositeSubscription BUS = new CompositeSubscription();

    @After
    public void resetStandIns() {
        // clear, not unsubscribe: it ends the subscriptions but leaves the static composite open,
        // whereas an unsubscribed composite would cancel every later add at once.
        BUS.clear();
        // Undoes the scheduler overrides a test installs, such as the TestScheduler of the SMS
        // countdown test.
        RxJavaHooks.reset();
        UMShareAPI.setTestInstalled(SHARE_MEDIA.WEIXIN, false);
        UMShareAPI.setTestInstalled(SHARE_MEDIA.QQ, false);
        UMShareAPI.setTestUserInfo(null);
    }

    /** The Mine tab in a host activity; returns its view. */
    static View mine() {
        // setup() takes the host through create, start and resume, so a fragment can be added at
        // once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = RouterManager.getInstance().getFragment("/main/Mine");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // commitNow adds the fragment synchronously; idling the main looper then runs posted work
        // so the returned view is populated.
        shadowOf(Looper.getMainLooper()).idle();
        return mine.getView();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps what shows this text, as a user can: only where it lies on screen with a size. */
    static void tap(View root, String text) {
        TextView view = text(root, text);
        // getGlobalVisibleRect is false for a view that is hidden, off screen or zero-sized, so
        // the tap fails with this message.
        assertTrue(text + " is not on screen", view != null && view.getGlobalVisibleRect(new Rect()));
        click(root, text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Activity loginPage() {
        RouterManager.getInstance().openLoginPage();
        return open(started("the login page"));
    }

    @Test
    public void smsAndVoiceCodesAreSentAndCountDown() {
        // a test clock for the countdown; requests run at once on the calling thread
        TestScheduler clock = new TestScheduler();
        // Countdown ticks on the computation scheduler now move only with clock.advanceTimeBy,
        // while IO work runs inline, so server codes and toasts can be checked right after a
        // click.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        View root = root(loginPage());
        // Seven digits fail the client check, so no request is sent and the server holds no code
        // for this number.
        type(root, "请输入手机号", "1380013");
        click(root, "获取验证码");
        assertEquals("请输入正确的手机号.", toast());
        assertNull(rule.server.lastCode("1380013"));

        type(root, "请输入手机号", PHONE);
        click(root, "获取验证码");
        assertNotNull(rule.server.lastCode(PHONE));
        // Found by its countdown label. After 1 s it reads 59 and stays disabled; after 1 + 59 =
        // 60 s it shows the retry label and is enabled again.
        TextView sms = text(root, "60秒后重试");
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒后重试", sms.getText().toString());
        assertFalse(sms.isEnabled());
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取验证码", sms.getText().toString());
        assertTrue(sms.isEnabled());

        type(root, "请输入手机号", "13900139000");
        click(root, "语音验证");
        assertNotNull(rule.server.lastCode("13900139000"));
        // The SMS button has left its countdown by now, so the only view showing this label is the
        // voice button.
        TextView voice = text(root, "60秒后重试");
        assertNotNull(voice);

        // the client lets "120..." through, the server refuses it: the button is reset
        type(root, "请输入手机号", "12000000000");
        click(root, "重新获取验证码");
        assertEquals("手机号码格式不正确", toast());
        // After the server's refusal the SMS button keeps its retry label and stays enabled, so no
        // countdown is left running.
        assertEquals("重新获取验证码", sms.getText().toString());
        assertTrue(sms.isEnabled());
    }

    @Test
    public void phoneLoginFromTheMineTab() {
        List<Object> bus = new ArrayList<>();
        // Subscribed before the login, so the messages it posts on codes 0 and 3 are caught.
        BUS.add(RxBus.getInstance().observeMessage(0, Integer.class).subscribe(bus::add));
        BUS.add(RxBus.getInstance().observeMessage(3, String.class).subscribe(bus::add));
        View mine = mine();
        click(mine, "去登录");
        Activity login = open(started("the login page"));
        View root = root(login);
        type(root, "请输入手机号", PHONE);
        click(root, "获取验证码");
        waitFor("the SMS code", () -> rule.server.lastCode(PHONE) != null);
        String code = rule.server.lastCode(PHONE);

        // Three digits fail the local check before any request is made.
        type(root, "请输入验证码", "123");
        click(root, "登录");
        assertEquals("请输入正确的验证码.", toast());
        // Picks a code sure to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(root, "请输入验证码", code.equals("0000") ? "1111" : "0000");
        click(root, "登录");
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(root, "请输入验证码", code);
        click(root, "登录");
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        // The login posts 1 on code 0 and "0" on code 3.
        assertTrue(bus.contains(1) && bus.contains("0"));
        assertEquals(PHONE, UserInfoStatusConfig.getMobile());
        assertTrue(UserInfoStatusConfig.hasToken());
        assertNotNull(text(mine, "用户8000"));
        assertNotNull(text(mine, "退出登录"));
    }

    @Test
    public void codePageSendsOnOpenAndLogsInOnTheFourthDigit() {
        Activity first = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(root(first), "请输入手机号", PHONE);
        click(root(first), "下一步");
        // 下一步 starts the code page, which sends the code itself when it opens; the test never taps
        // a send button.
        Intent intent = started("the code page");
        Activity page = open(intent);
        assertNotNull(text(root(page), "验证码发送至  " + PHONE));
        waitFor("the SMS code", () -> rule.server.lastCode(PHONE) != null);
        String code = rule.server.lastCode(PHONE);

        // The two RecyclerViews are told apart by item count: 4 code cells and 12 keypad keys.
        RecyclerView cells = recycler(root(page), 4);
        RecyclerView keys = recycler(root(page), 12);
        // 9, then 8, then backspace leaves "9" in cell 0 and cell 1 empty; clear then empties cell
        // 0 too.
        press(keys, "9");
        press(keys, "8");
        press(keys, "backspace");
        assertEquals("9", cell(cells, 0));
        assertEquals("", cell(cells, 1));
        press(keys, "clear");
        assertEquals("", cell(cells, 0));
        // Typing the fourth digit starts the login by itself; nothing else is pressed.
        for (char digit : code.toCharArray()) {
            press(keys, String.valueOf(digit));
        }
        waitFor("the login", page::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Feeding the code page's RESULT_OK back to the first page must make that page finish.
        shadowOf(first).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());
    }

    private static RecyclerView recycler(View root, int items) {
        // Assumes every RecyclerView has an adapter; get() throws NoSuchElementException when no
        // list has that many items.
        return views(root, RecyclerView.class).stream().filter(r -> r.getAdapter().getItemCount() == items).findFirst().get();
    }

    /** Taps a keypad key: a digit, or the clear (position 9) or backspace (11) icon. */
    private static void press(RecyclerView keys, String key) {
        // Keypad order is digits 1–9 at positions 0–8, clear at 9, 0 at 10 and backspace at 11, so
        // "5" maps to 4. Any other word makes parseInt throw.
        int position = key.equals("clear") ? 9 : key.equals("backspace") ? 11 : key.equals("0") ? 10 : Integer.parseInt(key) - 1;
        // RecyclerView creates holders only during layout, and findViewHolderForAdapterPosition
        // returns null for a position without one.
        layout(keys);
        keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cell(RecyclerView cells, int position) {
        layout(cells);
        View item = cells.findViewHolderForAdapterPosition(position).itemView;
        // Each cell's text is the first child of its item view.
        return ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString();
    }

    private static void layout(View view) {
        // Width is exactly 1080 px and height at most 1920 px; items laid out past that height
        // would get no holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void weixinSignInBindsAPhoneAndClosesTheLoginPage() {
        Activity login = loginPage();
        click(root(login), "微信");
        // With WEIXIN reported as not installed, the click ends in this toast.
        assertEquals("请先安装微信", toast());

        UMShareAPI.setTestInstalled(SHARE_MEDIA.WEIXIN, true);
        // This map is what the WEIXIN authorization hands back to the app.
        UMShareAPI.setTestUserInfo(user("wx-1", "微信用户"));
        click(root(login), "微信");
        Intent intent = started("the supplement page");
        assertEquals("补充信息", intent.getStringExtra("view.Title"));
        Activity page = open(intent);
        View root = root(page);
        assertNotNull(text(root, "微信用户"));
        // The form checks name, then phone, then code, each with its own toast, so the steps go in
        // that order.
        tap(root, "清除");
        tap(root, "确定");
        assertEquals("请输入用户名", toast());
        type(root, "请输入用户名", "小王");
        tap(root, "确定");
        assertEquals("请输入正确的手机号", toast());
        type(root, "请输入手机号", PHONE);
        tap(root, "获取验证码");
        waitFor("the SMS code", () -> rule.server.lastCode(PHONE) != null);
        type(root, "请输入验证码", "123");
        tap(root, "确定");
        assertEquals("请输入正确的验证码", toast());
        type(root, "请输入验证码", rule.server.lastCode(PHONE));
        tap(root, "确定");
        waitFor("the binding", page::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("小王", UserInfoStatusConfig.getUserName());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqAndWeiboSignInOnThePhoneFirstPage() {
        // a QQ account already bound to a phone (through the app's own model)
        UserLoginModel model = new UserLoginModel(RuntimeEnvironment.getApplication());
        TestSubscriber<Object> sent = new TestSubscriber<>();
        model.sendSms(0, PHONE).subscribe(sent);
        waitFor("the SMS code", () -> !sent.getOnNextEvents().isEmpty());
        TestSubscriber<Object> bound = new TestSubscriber<>();
        model.bindThirdPartyPhone("QQ用户", "qq-1", PHONE, rule.server.lastCode(PHONE), null, null, "qq-1").subscribe(bound);
        waitFor("the binding", () -> !bound.getOnNextEvents().isEmpty());

        Activity page = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        click(root(page), "微博");
        assertEquals("请先安装新浪微博", toast());
        click(root(page), "QQ");
        assertEquals("请先安装QQ", toast());
        UMShareAPI.setTestInstalled(SHARE_MEDIA.QQ, true);
        // With QQ installed but no user info set, the click yields the 授权取消 toast.
        click(root(page), "QQ");
        assertEquals("授权取消", toast());
        // An empty uid is refused with a failure toast.
        UMShareAPI.setTestUserInfo(user("", "QQ用户"));
        click(root(page), "QQ");
        assertEquals("登录失败，请重新登录", toast());
        // qq-1 is already bound, so the page finishes with PHONE as the stored mobile.
        UMShareAPI.setTestUserInfo(user("qq-1", "QQ用户"));
        click(root(page), "QQ");
        waitFor("the login", page::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(PHONE, UserInfoStatusConfig.getMobile());
    }

    /**
     * openid and unionid are built from uid: "qq-1" gives "open-qq-1" and "union-qq-1".
     */
    private static Map<String, String> user(String uid, String name) {
        Map<String, String> user = new HashMap<>();
        user.put("uid", uid);
        user.put("name", name);
        user.put("openid", "open-" + uid);
        user.put("unionid", "union-" + uid);
        user.put("gender", "男");
        user.put("iconurl", "");
        return user;
    }

    @Test
    public void profileRouteNeedsALogin() {
        View mine = mine();
        // While logged out, the 未登录 label starts RecObjUserLoginActivity. After TestSupport.login
        // the same view shows 用户8000, which starts the profile page.
        click(mine, "未登录");
        assertEquals(RecObjUserLoginActivity.class.getName(), started("the login page").getComponent().getClassName());
        TestSupport.login(rule.server, PHONE);
        click(mine, "用户8000");
        Intent intent = started("the profile page");
        assertEquals(RecObjUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("个人信息", intent.getStringExtra("view.Title"));
    }

    @Test
    public void logoutFromTheMineTab() {
        TestSupport.login(rule.server, PHONE);
        List<Integer> states = new ArrayList<>();
        // Subscribed after the login, so only the logout's states are recorded.
        BUS.add(RxBus.getInstance().observeMessage(0, Integer.class).subscribe(states::add));
        View mine = mine();
        click(mine, "退出登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.getWindow().getDecorView();
        assertNotNull(text(box, "确定退出登录吗？"));
        click(box, "退出");
        // The logout has ended once 2 arrives on code 0. By then the dialog is gone and the user
        // id and token are cleared.
        waitFor("the logout", () -> states.contains(2));
        assertFalse(dialog.isShowing());
        assertFalse(UserInfoStatusConfig.isLoggedIn());
        assertEquals("", UserInfoStatusConfig.getUserId());
        assertFalse(UserInfoStatusConfig.hasToken());
        assertNotNull(text(mine, "未登录"));
        assertNotNull(text(mine, "去登录"));
    }

    @Test
    public void userAgreementOpensTheWebPage() {
        click(root(loginPage()), "《用户服务协议》");
        Intent intent = started("the web page");
        assertEquals("用户服务协议", intent.getStringExtra("view.Title"));
        assertEquals("https://appserver.example/about.aspx?id=75", intent.getStringExtra("gongju.URL"));
        // The web page must be opened with no_cover_head true, and it shows the title passed in
        // view.Title.
        assertTrue(intent.getBooleanExtra("no_cover_head", false));
        assertNotNull(text(root(open(intent)), "用户服务协议"));
    }
}
