/*
 * A BaseQuickAdapter view holder that also carries a data binding object.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseBindingViewHolder<Binding extends ViewDataBinding> extends BaseViewHolder {
    /**
     * Null until setBinding is called, and stays null when the item layout has no binding.
     */
    private Binding binding;

    public BaseBindingViewHolder(View view) {
        super(view);
    }

    public Binding getBinding() {
        return binding;
    }

    public void setBinding(Binding binding) {
        this.binding = binding;
    }
}
