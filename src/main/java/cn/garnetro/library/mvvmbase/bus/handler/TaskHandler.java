/*
 * Handler that sends three message kinds to overridable callbacks and holds its target only
 * through a weak reference, so queued messages cannot keep the target alive. Subclasses override
 * onFirst, onSecond or onThird. The send helpers build messages with the matching what code, an
 * optional obj and an arg1, and queue them on the looper this handler was built on. Once the
 * target has been collected, handleMessage drops every message.
 */
package cn.garnetro.library.mvvmbase.bus.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用持有目标对象，避免内存泄漏
 */
public class TaskHandler<T> extends Handler {

    /**
     * handleMessage compares msg.what against these three codes; any other code, such as
     * sendEmptyMessage(1), reaches no callback.
     */
    public static final int MSG_FIRST = 268435457;
    public static final int MSG_SECOND = 268435458;
    public static final int MSG_THIRD = 268435459;

    private WeakReference<T> target;

    public TaskHandler(T target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once per message; null means the target was collected, and the message is
        // discarded.
        T t = target.get();
        if (t == null) {
            return;
        }

        switch (msg.what) {
            case MSG_FIRST:
                onFirst(t, msg);
                break;
            case MSG_SECOND:
                onSecond(t, msg);
                break;
            case MSG_THIRD:
                onThird(t, msg);
                break;
            default:
                break;
        }
    }

    public void onFirst(T t, Message msg) {

    }

    public void onSecond(T t, Message msg) {

    }

    public void onThird(T t, Message msg) {

    }

    public void sendSecond(final Object message) {
        Message msg = Message.obtain();
        msg.what = MSG_SECOND;
        msg.arg1 = 0;
        if (message != null) {
            msg.obj = message;
        }

        this.sendMessage(msg);
    }

    public void sendSecond(final Object message, final int arg1) {
        Message msg = Message.obtain();
        msg.what = MSG_SECOND;
        msg.arg1 = arg1;
        if (message != null) {
            msg.obj = message;
        }

        this.sendMessage(msg);
    }

    /**
     * delayTime is in milliseconds, as for Handler.sendMessageDelayed; onSecond runs no sooner
     * than that.
     */
    public void sendSecondDelayed(final Object message, final int arg1, final long delayTime) {
        Message msg = Message.obtain();
        msg.what = MSG_SECOND;
        msg.arg1 = arg1;
        if (message != null) {
            msg.obj = message;
        }

        this.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Sends MSG_SECOND with obj null and arg1 0, so onSecond must handle a missing obj.
     */
    public void sendEmptySecond() {
        sendEmptyMessage(MSG_SECOND);
    }

    public void sendFirst(final Object message) {
        Message msg = Message.obtain();
        msg.what = MSG_FIRST;
        msg.arg1 = 0;
        if (message != null) {
            msg.obj = message;
        }

        this.sendMessage(msg);
    }


    public void sendFirst(final Object message, final int arg1) {
        Message msg = Message.obtain();
        msg.what = MSG_FIRST;
        msg.arg1 = arg1;
        if (message != null) {
            msg.obj = message;
        }

        this.sendMessage(msg);
    }

    public void sendEmptyFirst() {
        sendEmptyMessage(MSG_FIRST);
    }

    public void sendEmptyThird() {
        sendEmptyMessage(MSG_THIRD);
    }
}
