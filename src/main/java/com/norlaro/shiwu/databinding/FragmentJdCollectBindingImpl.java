/*
 * Keeps the views of a refreshable grid page in step with a UserJdCollectionViewModel through a
 * four-bit dirty mask. Each of these sets a bit under the object lock: setting the view model, a
 * change in either of its two ObservableInt visibilities, or invalidateAll. executeBindings later
 * takes and clears the whole mask in one step and re-applies only the views whose bits are set.
 * The constructor ends with invalidateAll so that the first pass binds everything.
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

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.UserJdCollectionViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the collected-appraisals page to UserJdCollectionViewModel: pull-to-refresh and
 * load-more, and the visibility of the grid and of the empty view. The fragment sets the adapter.
 */
public class FragmentJdCollectBindingImpl extends FragmentJdCollectBinding {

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

    public FragmentJdCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, finding the views by their binding tags with no ids
        // or included layouts: slot 0 is the root FrameLayout, 1 the refresh layout, 2 the
        // RecyclerView and 3 the empty view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJdCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the emptyVisibility and contentVisibility
        // slots used by updateRegistration.
        super(bindingComponent, root, 2
            , (View) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Each tag is cleared once mapBindings has used it to locate the view.
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the 0x8 bit rather than ORing it in. Every mask tested in
                // executeBindings includes 0x8, so the next pass re-reads the view model and
                // rewrites all three views.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules the pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over since the last executeBindings means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (2 == variableId) {
            setViewModel((UserJdCollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserJdCollectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the refresh commands and both visibility
            // observables from the new view model.
            mDirtyFlags |= 0x4L;
        }
        // Listeners of property 2 on this binding are told before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is emptyVisibility and field 1 is contentVisibility, matching the slots
        // passed to updateRegistration; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChange(0x1L, fieldId);
            case 1 :
                return onChange(0x2L, fieldId);
        }
        return false;
    }
    private boolean onChange(long flag, int fieldId) {
        // Only change id 0, which ObservableInt sends on set, marks the field dirty; returning
        // true makes the binding request a rebind.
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
            // The mask is copied and zeroed under the lock, so a change arriving during this pass
            // sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserJdCollectionViewModel viewModel = this.viewModel;
        BindingCommand<RefreshLayout> viewModelRefreshCommand = null;
        BindingCommand<RefreshLayout> viewModelLoadMoreCommand = null;
        // This stays 0 when the view model or observable is null. Since 0 is View.VISIBLE, both
        // views show until a model supplies values.
        int viewModelEmptyVisibilityGet = 0;
        int viewModelContentVisibilityGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Commands are re-read only when the view model itself changed or everything was
            // invalidated (mask 0xc); a visibility change alone leaves them in place.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelRefreshCommand = viewModel.refreshCommand;
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
            // Mask 0xd covers emptyVisibility, the view model or a full invalidation. Example: a
            // dirty mask of 0x1 passes here (0x1 & 0xd = 1) but fails both 0xe and 0xc, so only
            // emptyView is touched.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableInt viewModelEmptyVisibility = null;
                if (viewModel != null) {
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                // Moves the slot 0 listener to the current observable, or drops it when the model
                // or field is null, so a replaced view model stops driving the empty view.
                updateRegistration(0, viewModelEmptyVisibility);
                if (viewModelEmptyVisibility != null) {
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableInt viewModelContentVisibility = null;
                if (viewModel != null) {
                    viewModelContentVisibility = viewModel.contentVisibility;
                }
                updateRegistration(1, viewModelContentVisibility);
                if (viewModelContentVisibility != null) {
                    viewModelContentVisibilityGet = viewModelContentVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This is called with null commands when the view model is null.
            cn.garnetro.library.mvvmbase.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyView.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.recyclerView.setVisibility(viewModelContentVisibilityGet);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisibility
        flag 1 (0x2L): viewModel.contentVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
