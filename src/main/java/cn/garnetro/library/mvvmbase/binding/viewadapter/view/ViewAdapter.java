package cn.garnetro.library.mvvmbase.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.os.SystemClock;
import android.view.View;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * With isThrottleFirst, a click within this many milliseconds of the last one is dropped.
     */
    public static final long CLICK_INTERVAL = 1000;

    /**
     * Runs the command on every click. A null command makes clicks do nothing. Setting the
     * listener replaces any earlier one on this view.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (clickCommand == null || (isThrottleFirst && now - lastClick < CLICK_INTERVAL)) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }
}
