/*
 * Drives the appraisal page from an AppraisalViewModel and forwards each binding pass to the
 * included title bar. A five-bit mask records what changed: the two visibility observables, the
 * title bar, the view model, and a full invalidation. executeBindings takes and clears the mask
 * under the lock, updates only the views whose bits are set, and then always calls
 * executeBindingsOn for the title bar. invalidateAll and hasPendingBindings also reach into the
 * title bar, so the two bindings are invalidated and reported together.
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
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the appraisal square to AppraisalViewModel: pull-to-refresh and load-more, and the
 * visibility of the grid and of the empty view. The fragment sets the adapter and layout manager.
 */
public class FragmentRecAppraisalBindingImpl extends FragmentRecAppraisalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has five slots; the root (slot 0) includes base_layout_app_titlebar, whose
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"},
            new int[] {1},
            new int[] {R.layout.base_layout_app_titlebar});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final SmartRefreshLayout refreshLayout;

    public FragmentRecAppraisalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are: 0 the root LinearLayout, 1 the title bar binding, 2 the refresh layout, 3
        // the RecyclerView, and 4 the empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRecAppraisalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields: contentVisibility (0), emptyViewVisibility (1)
        // and the title bar (2).
        super(bindingComponent, root, 3
            , (View) bindings[4]
            , (RecyclerView) bindings[3]
            , (BaseLayoutAppTitlebarBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested in executeBindings, so the next pass rewrites the
                // commands and both visibilities.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the included bar as well, so its own views are rebound when
        // executeBindingsOn reaches it.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the title bar alone also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AppraisalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AppraisalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read the commands and both visibility observables
            // from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChange(0x1L, fieldId);
            case 1 :
                return onChange(0x2L, fieldId);
            // Title bar changes set 0x4, which no mask in executeBindings tests. The pass this
            // triggers does only the executeBindingsOn call at its end.
            case 2 :
                return onChange(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChange(long flag, int fieldId) {
        // Only change id 0, the id ObservableInt sends on set, is taken as a change.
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
            // Clearing under the lock lets a change that arrives mid-pass set a bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        AppraisalViewModel viewModel = this.viewModel;
        BindingCommand<RefreshLayout> viewModelRefreshCommand = null;
        BindingCommand<RefreshLayout> viewModelLoadMoreCommand = null;
        // Both defaults are 0, which is View.VISIBLE, so with no view model the grid and the empty
        // view are both shown.
        int viewModelContentVisibilityGet = 0;
        int viewModelEmptyViewVisibilityGet = 0;

        // Mask 0x1b covers every bit except 0x4, the title bar bit.
        if ((dirtyFlags & 0x1bL) != 0) {
            // Commands are re-read only for a new view model or a full invalidation (mask 0x18).
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelRefreshCommand = viewModel.refreshCommand;
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
            // Example: a dirty mask of 0x2 (emptyViewVisibility set) gives 0x2 & 0x19 = 0 and 0x2
            // & 0x1a = 2, so only emptyView's visibility is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt viewModelContentVisibility = null;
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.contentVisibility;
                }
                // Field 0 follows the current contentVisibility; passing null removes the listener
                // from an old model.
                updateRegistration(0, viewModelContentVisibility);
                if (viewModelContentVisibility != null) {
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelEmptyViewVisibility = null;
                if (viewModel != null) {
                    viewModelEmptyViewVisibility = viewModel.emptyViewVisibility;
                }
                updateRegistration(1, viewModelEmptyViewVisibility);
                if (viewModelEmptyViewVisibility != null) {
                    viewModelEmptyViewVisibilityGet = viewModelEmptyViewVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setVisibility(viewModelContentVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyView.setVisibility(viewModelEmptyViewVisibilityGet);
        }
        // This runs on every pass whatever bits were set, so a pending title bar pass is carried
        // out here.
        executeBindingsOn(titleBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentVisibility
        flag 1 (0x2L): viewModel.emptyViewVisibility
        flag 2 (0x4L): titleBar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
