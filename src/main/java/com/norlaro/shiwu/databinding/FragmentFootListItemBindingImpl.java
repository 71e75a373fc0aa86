/*
 * Binds a footprint list page to FootporintViewModel: the model's adapter and refresh and
 * load-more commands go to the RecyclerView and SmartRefreshLayout, and its listVisibility
 * ObservableInt is watched and applied to the empty TextView. Replacing the model sets bit 0x2, a
 * change of the watched ObservableInt sets 0x1, and invalidateAll sets 0x4. executeBindings takes
 * the bits under the lock and runs only the steps whose masks they hit. updateRegistration keeps
 * the listener on the current model's ObservableInt, so a value change reaches the empty view
 * without a model change.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.view.adapter.UserCollectAdapter;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds one footprint list page to FootporintViewModel. listVisibility is VISIBLE when the list
 * is empty or failed, so it drives the empty view.
 */
public class FragmentFootListItemBindingImpl extends FragmentFootListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final TextView emptyView;

    public FragmentFootListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFootListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches listVisibility.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.emptyView = (TextView) bindings[3];
        this.emptyView.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4, which reaches every step, so the layout manager,
        // adapter, commands and visibility are all set before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // 2 is the viewModel id; other ids return false, and an object of another type fails
            // the cast.
            setViewModel((FootporintViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FootporintViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Setting 0x2 before requestRebind makes the next pass reread the adapter, commands
            // and observable from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only watched field, mapped to bit 0x1; any other slot is ignored.
                return onChange(0x1L, fieldId);
        }
        return false;
    }
    private boolean onChange(long flag, int fieldId) {
        // A whole-object notification, which ObservableInt.set sends with field id 0, marks the
        // bit and returns true so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FootporintViewModel viewModel = this.viewModel;
        UserCollectAdapter viewModelAdapter = null;
        BindingCommand<RefreshLayout> viewModelRefreshCommand = null;
        BindingCommand<RefreshLayout> viewModelLoadMoreCommand = null;
        int viewModelListVisibilityGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setViewModel(null) gives 0x2, so this branch is entered but the model is
            // null, leaving the adapter and both commands null; the registration is dropped, and
            // the visibility stays 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.adapter;
                viewModelRefreshCommand = viewModel.refreshCommand;
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                ObservableInt viewModelListVisibility = null;
                if (viewModel != null) {
                    viewModelListVisibility = viewModel.listVisibility;
                }
                // Re-registering on every pass keeps the listener on the current model's
                // observable; a replaced model's observable stops triggering rebinds.
                updateRegistration(0, viewModelListVisibility);
                if (viewModelListVisibility != null) {
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter and commands are reapplied only on a model change or a full
            // invalidation, never for a listVisibility change alone.
            this.recyclerView.setAdapter(viewModelAdapter);
            cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The empty view takes the listVisibility value unchanged, for example 8 (View.GONE)
            // hides it.
            this.emptyView.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The linear layout manager is independent of the model and is set only when 0x4 is
            // present.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
