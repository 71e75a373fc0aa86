/*
 * Binds RecMsgViewModel to the message screen. It installs the refresh and load-more commands on
 * the SmartRefreshLayout, sets the adapter, a linear layout manager and the list visibility on the
 * RecyclerView, and drives badgeView from the empty visibility. Changes are tracked as five bits
 * in mDirtyFlags under synchronized(this): 0x1 list visibility, 0x2 title bar, 0x4 empty
 * visibility, 0x8 the view model and 0x10 a full invalidate. The ObservableInt values are watched
 * through updateRegistration slots, and their callbacks arrive through onFieldChange.
 * executeBindings clears the flags, re-reads only what its masks select, and finally runs the
 * included title bar's own pass.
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
import com.norlaro.shiwu.view.adapter.MsgAdapter;
import com.norlaro.shiwu.viewmodel.RecMsgViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class RecActivityMsgBindingImpl extends RecActivityMsgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 4 of the bindings array is filled by the included base_layout_app_titlebar, nested
        // under the root at slot 0; no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"},
            new int[] {4},
            new int[] {R.layout.base_layout_app_titlebar});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final SmartRefreshLayout refreshLayout;
    @NonNull
    private final RecyclerView recyclerView;

    public RecActivityMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, refresh layout 1, badge 2, list 3 and the included title bar 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecActivityMsgBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three local ids handled in onFieldChange: 0 and 2 for the
        // ObservableInt values and 1 for titleBar.
        super(bindingComponent, root, 3
            , (BaseLayoutAppTitlebarBinding) bindings[4]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending bits are replaced with 0x10, which every mask in executeBindings
                // includes, so a full invalidate rewrites every binding and sets the layout
                // manager.
                mDirtyFlags = 0x10L;
        }
        // The included title bar is invalidated as well, since its state is kept apart from this
        // binding's flags.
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
        // Pending work in the included title bar also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is handled; other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((RecMsgViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecMsgViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in each of the 0x18, 0x19 and 0x1c masks, so a new view model causes the
            // commands, the adapter and both visibilities to be re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration: 0 for listVisibility and 2 for
        // emptyVisibility, while 1 goes to titleBar.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityState((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
            case 2 :
                return onChangeBadgeCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityState(ObservableInt VisibilityState, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        // This sets 0x2, which no mask in executeBindings tests; the title bar's own pass runs
        // through executeBindingsOn regardless.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCount(ObservableInt BadgeCount, int fieldId) {
        // This sets 0x4, the bit in the 0x1c mask that makes executeBindings re-read
        // emptyVisibility for badgeView.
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
        // The flags are snapshotted and cleared under the lock, so a change during the pass sets
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<RefreshLayout> viewModelLoadMoreCommand = null;
        BindingCommand<RefreshLayout> viewModelRefreshCommand = null;
        MsgAdapter viewModelAdapter = null;
        ObservableInt viewModelEmptyVisibility = null;
        ObservableInt viewModelListVisibility = null;
        int viewModelListVisibilityGet = 0;
        RecMsgViewModel viewModel = mViewModel;
        int viewModelEmptyVisibilityGet = 0;

        // 0x1d is the union of the three read masks below (0x18, 0x19, 0x1c); 0x2 is left out
        // because the title bar needs no reads here.
        if ((dirtyFlags & 0x1dL) != 0) {


            // The commands and the adapter depend only on the view model or a full invalidate, not
            // on changes to the ObservableInt values.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadMoreCommand
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listVisibility
                        viewModelListVisibility = viewModel.listVisibility;
                    }
                    // Registration runs on every pass through this branch, so slot 0 tracks
                    // whatever listVisibility the current view model holds.
                    updateRegistration(0, viewModelListVisibility);


                    // A missing view model or observable leaves the visibility at 0, which is
                    // View.VISIBLE.
                    if (viewModelListVisibility != null) {
                        // read viewModel.listVisibility.get()
                        viewModelListVisibilityGet = viewModelListVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisibility
                        viewModelEmptyVisibility = viewModel.emptyVisibility;
                    }
                    updateRegistration(2, viewModelEmptyVisibility);


                    if (viewModelEmptyVisibility != null) {
                        // read viewModel.emptyVisibility.get()
                        viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                    }
            }
        }
        // Example: a change to listVisibility alone gives flags 0x1. The 0x18 test fails, so the
        // commands and the adapter are left as they were, while 0x19 passes and only the
        // RecyclerView's visibility is reset.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        // Only a full invalidate sets the layout manager, so it is installed once per
        // invalidateAll and not on each view model change.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.recyclerView.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // badgeView's visibility follows emptyVisibility, not a badge count.
            this.badgeView.setVisibility(viewModelEmptyVisibilityGet);
        }
        // This runs on every pass, even when none of this binding's bits was set, so pending title
        // bar changes are applied.
        executeBindingsOn(titleBar);
    }
    /**
     * Every bit starts set until the constructor's invalidateAll narrows the flags to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listVisibility
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): viewModel.emptyVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
