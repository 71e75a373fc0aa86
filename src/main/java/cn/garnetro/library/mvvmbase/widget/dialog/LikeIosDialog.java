/*
 * Assembles an alert dialog from a fixed layout through a Builder: the builder collects texts,
 * colours, a content view and button listeners, and build creates a new dialog and fills the
 * matching views of its layout. Each build yields a separate dialog, so one builder can be used
 * again.
 */
package cn.garnetro.library.mvvmbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

/**
 * An iOS-style alert: optional title, message and content view above one or two buttons. Parts
 * that are not set stay hidden. Buttons do not dismiss the dialog themselves; their listeners do.
 */
public class LikeIosDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(LikeIosDialog dialog, View view);
    }

    /**
     * Private, so dialogs come only from Builder.build; the layout is inflated here, before build
     * looks up its views.
     */
    private LikeIosDialog(Context context) {
        super(context, R.style.base_LikeIosDialog);
        setContentView(R.layout.base_dialog_like_ios);
    }

    public static class Builder {

        private final Context context;
        /**
         * Text and view fields stay null until set; null means that part is left untouched in the
         * layout.
         */
        private String title;
        private String message;
        private View contentView;
        /**
         * True by default, so the back key cancels the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;
        /**
         * Boxed so that null means keep the layout's colour; any int, even 0, is a real colour.
         */
        private Integer messageColor;
        private Integer positiveColor;
        private Integer negativeColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setMessageColor(int color) {
            this.messageColor = color;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public LikeIosDialog build() {
            LikeIosDialog dialog = new LikeIosDialog(context);
            dialog.setCancelable(cancelable);
            // The title takes no colour; only the message and the buttons can be recoloured.
            setText(dialog.findViewById(R.id.base_dialog_title), title, null);
            setText(dialog.findViewById(R.id.base_dialog_message), message, messageColor);
            if (contentView != null) {
                // A view can have only one parent, and addView throws if it already has one, so
                // the view is first detached, for example from a dialog built earlier by this
                // builder.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                FrameLayout content = dialog.findViewById(R.id.base_dialog_content);
                content.addView(contentView);
                content.setVisibility(View.VISIBLE);
            }
            // A button without text keeps its layout state; one with text but no listener shows
            // but does nothing when tapped.
            setButton(dialog, dialog.findViewById(R.id.base_dialog_negative), negativeText, negativeColor, negativeListener);
            setButton(dialog, dialog.findViewById(R.id.base_dialog_positive), positiveText, positiveColor, positiveListener);
            // The divider between the buttons appears only when both have text.
            if (positiveText != null && negativeText != null) {
                dialog.findViewById(R.id.base_dialog_button_divider).setVisibility(View.VISIBLE);
            }
            return dialog;
        }

        /**
         * Null text returns early, so the view keeps its layout visibility and colour.
         */
        private static void setText(TextView view, String text, Integer color) {
            if (text == null) {
                return;
            }
            view.setText(text);
            view.setVisibility(View.VISIBLE);
            if (color != null) {
                view.setTextColor(color);
            }
        }

        private static void setButton(LikeIosDialog dialog, TextView button, String text, Integer color,
                                      OnButtonClickListener listener) {
            setText(button, text, color);
            if (listener != null) {
                // The lambda passes the dialog along so a listener can dismiss it.
                button.setOnClickListener(v -> listener.onClick(dialog, v));
            }
        }
    }
}
