/*
 * Binding adapter for the onCheckedChangedCommand attribute on CheckBox: it sets a checked-change
 * listener that passes each new checked state to the command's execute(Boolean).
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.checkbox;

import android.databinding.BindingAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

public class ViewAdapter {
      @BindingAdapter(value = {"onCheckedChangedCommand"}, requireAll = false)
        public static void bindOnCheckedChanged(final CheckBox checkBox, final BindingCommand<Boolean> command) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Runs for programmatic setChecked changes as well as taps; a command built
                    // with only an action ignores this call.
                    command.execute(isChecked);
                }
            });
        }
}
