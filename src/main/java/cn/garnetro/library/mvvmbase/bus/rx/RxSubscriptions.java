/*
 * Static holder of one CompositeSubscription shared by the whole process; null is ignored by add
 * and remove. clear unsubscribes the held subscriptions and keeps the holder usable.
 * unsubscribeAll closes it, after which each added subscription is unsubscribed at once.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxSubscriptions {
    private static CompositeSubscription subscriptions = new CompositeSubscription();

    public RxSubscriptions() {
    }

    public static boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    public static void add(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }

    }

    public static void remove(Subscription subscription) {
        if (subscription != null) {
            subscriptions.remove(subscription);
        }
    }

    public static void clear() {
        subscriptions.clear();
    }

    public static void unsubscribeAll() {
        subscriptions.unsubscribe();
    }
}
