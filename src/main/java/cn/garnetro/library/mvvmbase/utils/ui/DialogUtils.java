package cn.garnetro.library.mvvmbase.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import me.drakeet.materialdialog.MaterialDialog;

public class DialogUtils {

    public interface OnDialogListener {
        void onInput(String name);
    }

    /**
     * A spinner with msg in the AppCompatTextView R.id.tv_loading. Touches outside never close it;
     * back does when cancelable.
     */
    public static Dialog createCancelableLoadingDialog(Context context, String msg, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.base_LoadingDialog);
        dialog.setContentView(R.layout.base_dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A MaterialDialog with title and message; cancelable lets a touch outside close it. Buttons
     * are added by the caller.
     */
    public static MaterialDialog createMaterialDialog(Context context, String title, String msg, boolean cancelable) {
        return new MaterialDialog(context)
                .setTitle(title)
                .setMessage(msg)
                .setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Asks for a nickname (emoji filtered, at most 12 chars). Confirming a non-empty name closes
     * the dialog and passes the trimmed name to the listener; an empty one shows a toast.
     */
    public static Dialog createNicknameDialog(Context context, OnDialogListener listener) {
        EditText editText = new EditText(context);
        editText.setHint("请输入昵称");
        editText.setSingleLine();
        editText.setFilters(new InputFilter[]{EdittextUtils.createEmojiFilter(), new InputFilter.LengthFilter(12)});
        return new LikeIosDialog.Builder(context)
                .setTitle("设置昵称")
                .setContentView(editText)
                .setNegativeButton("取消", (dialog, view) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, view) -> {
                    String name = editText.getText().toString().trim();
                    if (name.isEmpty()) {
                        ToastUtils.showToast("昵称不能为空.");
                        return;
                    }
                    dialog.dismiss();
                    listener.onInput(name);
                })
                .build();
    }

    /**
     * Tells the user the report was received.
     */
    public static void showReportDialog(Activity activity) {
        new LikeIosDialog.Builder(activity)
                .setMessage("举报成功，我们会尽快处理")
                .setPositiveButton("确定", (dialog, view) -> dialog.dismiss())
                .build()
                .show();
    }
}
