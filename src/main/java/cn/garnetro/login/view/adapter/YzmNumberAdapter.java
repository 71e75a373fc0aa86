/*
 * Holds the characters of a verification code as one string per cell for a data-binding list, and
 * each item is bound to the cell layout's item variable. fillDigits and clearDigits both rebuild
 * the whole backing list and then refresh every cell.
 */
package cn.garnetro.login.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBinding;

import java.util.List;

public class YzmNumberAdapter extends BaseDataBindingAdapter<String, UserloginLayoutYzmNumberItemBinding> {

    public YzmNumberAdapter(List<String> data) {
        super(R.layout.userlogin_layout_yzm_number_item, data);
    }

    @Override
    protected void bind(UserloginLayoutYzmNumberItemBinding binding, String item) {
        binding.setItem(item);
    }

    public void fillDigits(String code) {
        getData().clear();
        // Example: code 12 gives the cells 1, 2 and then two blanks. A code longer than four
        // characters adds one cell per character and no blanks, and an empty code gives four
        // blanks.
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            getData().add(String.valueOf(c));
        }
        // pad to four cells
        for (int i = code.length(); i < 4; i++) {
            getData().add("");
        }
        notifyDataSetChanged();
    }

    public void clearDigits() {
        getData().clear();
        getData().add("");
        getData().add("");
        getData().add("");
        getData().add("");
        notifyDataSetChanged();
    }
}
