/*
 * Binding adapters for EditText. When requestFocus is true, the adapter moves the caret to the
 * end, focuses the field and asks for the soft keyboard. textChanged forwards the full text after
 * each edit to a command.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.edittext;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class ViewAdapter {
    /**
     * requireAll 是意思是是否需要绑定全部参数, false为否
     */
    @BindingAdapter(value = {"requestFocus"}, requireAll = false)
    public static void bindRequestFocus(EditText editText, Boolean requestFocusValue) {
        if (requestFocusValue) {
            // The caret goes after the last character; for example, text "abc" gives selection 3.
            editText.setSelection(editText.getText().length());
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        // Runs for false too, which stops the field from taking focus on touch.
        editText.setFocusableInTouchMode(requestFocusValue);
    }

    @BindingAdapter(value = {"textChanged"}, requireAll = false)
    public static void bindTextChanged(EditText editText, final BindingCommand<String> textChangedCommand) {
        // Adds a watcher rather than replacing one, so each time this adapter runs on the same
        // EditText another watcher is added.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (textChangedCommand != null) {
                    textChangedCommand.execute(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
