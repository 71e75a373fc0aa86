/*
 * Robolectric tests that pin four shared rules of the base library: numeric version comparison,
 * the mobile-number check, the delay of RetryWithDelay, and the click binding of ViewAdapter.
 */
package cn.garnetro.library.mvvmbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.bus.rx.retry.RetryWithDelay;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.system.VersionCompareUtils;
import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void versionsCompareNumericallyPartByPart() {
        // Parts compare as numbers, so 10 beats 9 even though "10" sorts before "9" as text.
        assertEquals(1, VersionCompareUtils.compareVersion("1.3.10", "1.3.9"));
        assertEquals(-1, VersionCompareUtils.compareVersion("1.3.1", "1.4"));
        // A missing part counts as 0, so "1.3" and "1.3.0" are equal.
        assertEquals(0, VersionCompareUtils.compareVersion("1.3", "1.3.0"));
        // Pins the version name the test application reports, so this line must change whenever
        // that name does.
        assertEquals("1.3.1", VersionCompareUtils.getVersionName(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOne() {
        assertTrue(RegexUtils.isMobile("13800138000"));
        assertFalse(RegexUtils.isMobile("23800138000"));
        // Ten and twelve digits are both refused, and null gives false rather than an exception.
        assertFalse(RegexUtils.isMobile("1380013800"));
        assertFalse(RegexUtils.isMobile("138001380001"));
        assertFalse(RegexUtils.isMobile(null));
    }

    @Test
    public void retryWaitsItsDelayInMilliseconds() {
        AtomicInteger tries = new AtomicInteger();
        long start = System.currentTimeMillis();
        // defer re-runs the lambda on each subscription. Try 1 fails with IOException,
        // RetryWithDelay(1, 200) allows one retry after the delay, and try 2 emits "up". The
        // timeout stops a stuck retry from hanging the test.
        String reply = Observable.defer(() -> tries.incrementAndGet() == 1
                        ? Observable.<String>error(new IOException("down")) : Observable.just("up"))
                .retryWhen(new RetryWithDelay(1, 200))
                .timeout(10, TimeUnit.SECONDS)
                .toBlocking().single();
        assertEquals("up", reply);
        // At least 200 ms must pass, which shows the second argument is in milliseconds.
        assertTrue(System.currentTimeMillis() - start >= 200);
    }

    @Test
    public void clickCommandRunsOnEveryClickAndToleratesNoCommand() {
        AtomicInteger runs = new AtomicInteger();
        View view = new View(RuntimeEnvironment.getApplication());
        ViewAdapter.onClickCommand(view, new BindingCommand(runs::incrementAndGet), false);
        view.performClick();
        view.performClick();
        assertEquals(2, runs.get());

        // Binding null afterwards must not throw and must stop the old command, so the count stays
        // at 2.
        ViewAdapter.onClickCommand(view, null, false);
        view.performClick();
        assertEquals(2, runs.get());
    }
}
