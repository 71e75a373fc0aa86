package cn.garnetro.library.mvvmbase.utils.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.garnetro.library.mvvmbase.base.BaseApplication;

/**
 * Short toasts on the application context. Calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN_HANDLER.post(() -> showToast(msg));
            return;
        }
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
