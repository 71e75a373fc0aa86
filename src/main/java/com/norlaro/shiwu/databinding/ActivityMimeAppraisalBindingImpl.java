/*
 * Concrete binding for the mime appraisal screen. It locates the layout's views and tracks changes
 * in a bit mask. On each binding pass it copies the view model's refresh and load-more commands
 * onto the refresh layout, and its two ObservableInt values onto the visibility of the list and of
 * the empty text. The bits are 0x1 for the empty-view visibility, 0x2 for the title bar, 0x4 for
 * the list visibility, 0x8 for the view model and 0x10 for a full invalidation. Setters and
 * observable callbacks only set bits and request a rebind; executeBindings later reads and clears
 * the bits under the same lock.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.MimeAppraisalViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ActivityMimeAppraisalBindingImpl extends ActivityMimeAppraisalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots in all; the root at slot 0 contains the included title bar,
        // whose binding is stored in slot 4.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[]{"base_layout_app_titlebar"},
            new int[]{4},
            new int[]{R.layout.base_layout_app_titlebar});
        // No view is located by id alone; every mapped view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final SmartRefreshLayout refreshLayout;

    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces the
     * value with 0x10.
     */
    private long mDirtyFlags = -1L;
    public ActivityMimeAppraisalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));
    }
    private ActivityMimeAppraisalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for emptyViewVisibility, 1 for the title bar and 2 for
        // listVisibility, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            , (BaseLayoutAppTitlebarBinding) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, once the views have
        // been mapped.
        this.linearLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone makes executeBindings refresh every
                // binding.
                mDirtyFlags = 0x10L;
        }
        // The title bar keeps its own dirty state, so it must be invalidated separately.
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
        // Pending work in the included title bar also counts as pending for this binding.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the id that setViewModel notifies, is accepted, and a value of
        // another type there throws ClassCastException. Any other id is ignored and returns false.
        if (2 == variableId) {
            setViewModel((MimeAppraisalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MimeAppraisalViewModel viewModel) {
        // A null model is allowed: the next pass then passes null commands and leaves both
        // visibilities at 0, which is View.VISIBLE.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyViewVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelListVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisibility(ObservableInt ViewModelEmptyViewVisibility, int fieldId) {
        // Only fieldId 0, the id an ObservableInt reports when its value is set, marks the view
        // dirty. Returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisibility(ObservableInt ViewModelListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmptyViewVisibilityGet = 0;
        int viewModelListVisibilityGet = 0;
        MimeAppraisalViewModel viewModel = this.viewModel;
        BindingCommand<RefreshLayout> viewModelLoadMoreCommand = null;
        BindingCommand<RefreshLayout> viewModelRefreshCommand = null;

        // 0x1d covers every bit that needs a value read from the view model; the title bar bit 0x2
        // is left out because it affects nothing here.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Worked case: setting emptyViewVisibility to 8 gives dirtyFlags 0x1. Since 0x1 & 0x18
            // is 0, the commands are not reread; 0x1 & 0x19 is nonzero, so 8 is read; below, only
            // emptyText.setVisibility(8) runs.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                viewModelRefreshCommand = viewModel.refreshCommand;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt viewModelEmptyViewVisibility = null;
                if (viewModel != null) {
                    viewModelEmptyViewVisibility = viewModel.emptyViewVisibility;
                }
                // Moves the slot-0 listener to the current observable and drops the one on any
                // previous model, so later set calls on it come back through onFieldChange.
                updateRegistration(0, viewModelEmptyViewVisibility);
                if (viewModelEmptyViewVisibility != null) {
                    viewModelEmptyViewVisibilityGet = viewModelEmptyViewVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableInt viewModelListVisibility = null;
                if (viewModel != null) {
                    viewModelListVisibility = viewModel.listVisibility;
                }
                updateRegistration(2, viewModelListVisibility);
                if (viewModelListVisibility != null) {
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.recyclerView.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyText.setVisibility(viewModelEmptyViewVisibilityGet);
        }
        // Runs on every pass so the included title bar applies its own pending changes.
        executeBindingsOn(titleBar);
    }
}
