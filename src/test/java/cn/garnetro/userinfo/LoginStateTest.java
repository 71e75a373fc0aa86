/*
 * Walks one login through UserInfoStatusConfig: saving a parsed login response, reading it back
 * after the in-memory logged-in flag is reset, and logging out. RxBus codes 0 and 3 are watched
 * throughout. The state sequence must include 1 after saving and 2 after logout, and the code-3
 * message must carry the bangding_num value. checkLogin and logout share one counter, so it reads
 * 1 and then 2 as their callbacks arrive.
 */
package cn.garnetro.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    @Test
    public void loginIsStoredRestoredAndCleared() throws Exception {
        List<Integer> states = new ArrayList<>();
        List<String> bindCounts = new ArrayList<>();
        // Both subscriptions exist before saveLoginBean, so the first state message (1) and the
        // first code-3 message ("2") are the ones that save sends.
        Subscription s1 = RxBus.getInstance().observeMessage(0, Integer.class).subscribe(states::add);
        Subscription s2 = RxBus.getInstance().observeMessage(3, String.class).subscribe(bindCounts::add);

        UserLoginEntity.LoginBean bean = GsonUtil.fromJson("{\"result\":\"suc\",\"userid\":\"U1\",\"name\":\"n\",\"sex\":\"0\","
                + "\"mobile\":\"13800000000\",\"mobiles\":\"13800000000\",\"dkUser\":\"\",\"token\":\"tk\",\"photo\":\"http://p\",\"bangding_num\":\"2\"}", UserLoginEntity.LoginBean.class);
        UserInfoStatusConfig.saveLoginBean(bean);
        assertTrue(UserInfoStatusConfig.hasToken());
        assertEquals("U1", UserInfoStatusConfig.getUserId());
        // The JSON gives sex as "0", which is read back as 男.
        assertEquals("男", UserInfoStatusConfig.getSex());
        assertEquals("http://p", UserInfoStatusConfig.getPhotoUrl());
        assertEquals(1, (int) states.get(0));
        assertEquals("2", bindCounts.get(0));

        // a new process starts logged out in memory; checkLogin reads the stored user back and calls back
        Field loggedIn = UserInfoStatusConfig.class.getDeclaredField("loggedIn");
        loggedIn.setAccessible(true);
        // Only the static flag is cleared; the saved token and user data are left as stored.
        loggedIn.set(null, false);
        AtomicInteger calls = new AtomicInteger();
        UserInfoStatusConfig.checkLogin(calls::incrementAndGet);
        // The callback is awaited by polling up to 100 times, 20 ms apart (about two seconds),
        // stopping as soon as the counter moves.
        for (int i = 0; i < 100 && calls.get() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, calls.get());
        assertTrue(UserInfoStatusConfig.isLoggedIn());

        // The counter is reused, so the logout callback brings it to 2. This loop also runs
        // pending main-looper work each round, within the same two-second limit, until state 2
        // appears.
        UserInfoStatusConfig.logout(calls::incrementAndGet);
        for (int i = 0; i < 100 && !states.contains(2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        s1.unsubscribe();
        s2.unsubscribe();
        assertEquals(2, calls.get());
        assertTrue(states.contains(2));
        assertFalse(UserInfoStatusConfig.hasToken());
        assertFalse(UserInfoStatusConfig.isLoggedIn());
        // After logout the user id reads as an empty string, not the earlier U1.
        assertEquals("", UserInfoStatusConfig.getUserId());
    }
}
