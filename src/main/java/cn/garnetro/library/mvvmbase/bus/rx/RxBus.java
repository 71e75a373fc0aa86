/*
 * Process-wide event bus. One instance wraps a serialized PublishSubject, so post may be called
 * from any thread, and observers see only events posted after they subscribe. Raw objects go
 * through post and observeType, which filter by class. Coded messages go through postMessage and
 * observeMessage, which wrap the payload in RxBusBaseMessage and match on both code and payload
 * type.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    /**
     * SerializedSubject makes concurrent onNext calls safe. PublishSubject keeps no history, so an
     * event posted with no subscriber is lost.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    private static volatile RxBus instance;

    /**
     * Double-checked locking; the volatile field makes a thread that reads a non-null instance see
     * it fully built.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object object) {
        subject.onNext(object);
    }

    public Observable<Object> toObservable() {
        return subject;
    }

    public <T> Observable<T> observeType(Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    public void postMessage(final int code, final Object eventObj) {
        subject.onNext(new RxBusBaseMessage(code, eventObj));
    }

    /**
     * Example: postMessage(5, "a") reaches observeMessage(5, String.class) as "a", but not
     * observeMessage(5, Integer.class) or observeMessage(6, String.class). A null payload never
     * matches, because isInstance(null) is false.
     */
    public <T> Observable<T> observeMessage(final int code, final Class<T> eventType) {
        return subject
                .ofType(RxBusBaseMessage.class)
                .filter(new Func1<RxBusBaseMessage, Boolean>() {
                    @Override
                    public Boolean call(RxBusBaseMessage busMessage) {
                        return matchesMessage(code, eventType, busMessage);
                    }
                })
                .map(new Func1<RxBusBaseMessage, Object>() {
                    @Override
                    public Object call(RxBusBaseMessage busBaseMessage) {
                        return busBaseMessage.getPayload();
                    }
                })
                .cast(eventType);
    }

    // 匹配数据
    private static Boolean matchesMessage(int code, Class eventType, RxBusBaseMessage o) {
        return o.getCode() == code && eventType.isInstance(o.getPayload());
    }
}
