/*
 * Checks RxBus routing: a subscriber gets only messages posted with its code that are instances of
 * its type, and stops once RxSubscriptions.remove drops its subscription.
 */
package cn.garnetro.library.mvvmbase;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import rx.Subscription;

public class RxBusTest {

    @Test
    public void messagesReachOnlyObserversOfTheirCodeAndTypeUntilRemoved() {
        List<Object> strings = new ArrayList<>();
        List<Object> ints = new ArrayList<>();
        Subscription s1 = RxBus.getInstance().observeMessage(20902, String.class).subscribe(strings::add);
        Subscription s2 = RxBus.getInstance().observeMessage(20902, Integer.class).subscribe(ints::add);
        RxSubscriptions.add(s1);
        RxSubscriptions.add(s2);

        RxBus.getInstance().postMessage(20902, "a");
        RxBus.getInstance().postMessage(20902, 7);
        // Code 20903 is never observed, so this string is lost.
        RxBus.getInstance().postMessage(20903, "other code");
        // A null message reaches neither list.
        RxBus.getInstance().postMessage(20902, null);
        RxSubscriptions.remove(s1);
        // After s1 is removed, "b" is not recorded, while 8 still reaches the Integer observer.
        RxBus.getInstance().postMessage(20902, "b");
        RxBus.getInstance().postMessage(20902, 8);
        RxSubscriptions.remove(s2);

        assertEquals(Arrays.asList("a"), strings);
        assertEquals(Arrays.asList(7, 8), ints);
    }
}
