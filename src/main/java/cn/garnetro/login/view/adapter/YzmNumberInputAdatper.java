/*
 * Binds one string per key of a number pad into the item variable of the key layout. After the
 * base binding, bindItem uses the layout position to choose whether a key shows its text or an
 * icon, and which drawable that icon uses.
 */
package cn.garnetro.login.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginLayoutNumberInputItemBinding;

import java.util.List;

public class YzmNumberInputAdatper extends BaseDataBindingAdapter<String, UserloginLayoutNumberInputItemBinding> {

    public YzmNumberInputAdatper(List<String> data) {
        super(R.layout.userlogin_layout_number_input_item, data);
    }

    @Override
    protected void bind(UserloginLayoutNumberInputItemBinding binding, String item) {
        binding.setItem(item);
    }

    @Override
    protected void bindItem(BaseBindingViewHolder<UserloginLayoutNumberInputItemBinding> holder, String item) {
        super.bindItem(holder, item);
        // The layout position, not the item, decides which keys are icon keys, so the data must
        // keep those slots at indexes 9 and 11. Index 9 gets userlogin_jt_shanchu, index 11 gets
        // userlogin_jt_daotui, and every other position shows tv_number.
        int pos = holder.getLayoutPosition();
        // positions 9 and 11 show an icon instead of a digit
        holder.setVisible(R.id.tv_number, pos != 9 && pos != 11);
        holder.setVisible(R.id.iv_icon, pos == 9 || pos == 11);
        switch (pos) {
            case 9:
                holder.setImageResource(R.id.iv_icon, R.drawable.userlogin_jt_shanchu);
                break;
            case 11:
                holder.setImageResource(R.id.iv_icon, R.drawable.userlogin_jt_daotui);
                break;
        }
    }
}
