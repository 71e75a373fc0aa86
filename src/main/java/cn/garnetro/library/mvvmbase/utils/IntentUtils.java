package cn.garnetro.library.mvvmbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts an implicit intent built with {@link Builder} and optionally finishes the calling
 * activity. A builder marked with closeActivity() finishes the activity in build().
 */
public class IntentUtils {

    private final Context context;
    private final Intent intent;

    private IntentUtils(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Starts the intent when it names an action or a component (ActivityNotFoundException goes to
     * the caller), then finishes the calling activity if finish is true.
     */
    public void start(boolean finish) {
        if (intent.getAction() != null || intent.getComponent() != null) {
            context.startActivity(intent);
        }
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static class Builder {

        private final Context context;
        private final Intent intent = new Intent();
        private boolean finish;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAction(String action) {
            intent.setAction(action);
            return this;
        }

        public Builder setData(Uri data) {
            intent.setData(data);
            return this;
        }

        public Builder addFlags(int flags) {
            intent.addFlags(flags);
            return this;
        }

        /**
         * The calling activity is finished when build() runs.
         */
        public Builder closeActivity() {
            finish = true;
            return this;
        }

        public IntentUtils build() {
            if (finish && context instanceof Activity) {
                ((Activity) context).finish();
            }
            return new IntentUtils(context, intent);
        }

        public void start() {
            build().start(false);
        }
    }
}
