/*
 * Joins BaseQuickAdapter with Android data binding. When the base adapter asks for a holder by
 * layout id, the layout is inflated through DataBindingUtil and the binding is stored on the
 * holder. When it asks for an item, convert passes the item through bindItem to the subclass's
 * bind, then pending bindings are flushed. Holders without a binding are kept but never bound.
 */
package cn.garnetro.library.mvvmbase.binding.adpter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 支持Databinding的BaseAdapter
 */

public abstract class BaseDataBindingAdapter<T, Binding extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<Binding>> {
    public BaseDataBindingAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseDataBindingAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseDataBindingAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Builds a holder around a view the base adapter already has; it gets no binding, so bindItem
     * leaves it alone.
     */
    protected BaseBindingViewHolder<Binding> createBindingViewHolder(View view) {
        return new BaseBindingViewHolder<Binding>(view);
    }

    /**
     * Hands the item to the binding holder.
     */
    @Override
    protected void convert(BaseBindingViewHolder<Binding> holder, T item) {
        bindItem((BaseBindingViewHolder) holder, item);
    }

    @Override
    protected BaseBindingViewHolder<Binding> createBaseViewHolder(View view) {
        return createBindingViewHolder(view);
    }

    @Override
    protected BaseBindingViewHolder<Binding> createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBindingViewHolder(parent, layoutResId);
    }

    /**
     * If no binding comes back, the view comes from getItemView(layoutResId, parent) and the holder's
     * binding is set to null.
     */
    protected BaseBindingViewHolder<Binding> createBindingViewHolder(ViewGroup parent, int layoutResId) {
        // attachToParent is false because the RecyclerView adds item views itself.
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding == null ? getItemView(layoutResId, parent) : binding.getRoot();
        BaseBindingViewHolder holder = new BaseBindingViewHolder(view);
        holder.setBinding(binding);
        return holder;
    }

    /**
     * Subclasses copy the item into the binding's variables here; it is only called with a
     * non-null binding.
     */
    protected abstract void bind(Binding binding, T item);

    protected void bindItem(BaseBindingViewHolder<Binding> holder, T item) {
        // A holder of a plain item layout has no binding, and so nothing to bind.
        if (holder.getBinding() == null) {
            return;
        }
        bind(holder.getBinding(), item);
        // Applies the variables set in bind at once rather than on the next frame, so a recycled
        // holder does not briefly show the previous item.
        holder.getBinding().executePendingBindings();
    }
}
