/*
 * Builds the camera page's binding from an inflated root, then attaches the view model's four
 * commands as click handlers. The constructor gathers ten views into the bindings array. Slots 0
 * to 4 hold the root and the views that have bindings; slots 5 to 9 come from sViewsWithIds. The
 * dirty flags record whether a view model was set or a full refresh is needed. executeBindings
 * reads and clears them, then rebinds the clicks.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecCameraViewModel;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binds the camera page's icons to RecCameraViewModel's commands: close, flash, album and the
 * shutter. The camera view, the tabs and the zoom bar are driven from the activity.
 */
public class ActivityRecCameraBindingImpl extends ActivityRecCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings array slots 5 to 9. These views have no binding expressions
        // and are only exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_view, 5);
        sViewsWithIds.put(R.id.iv_switch_camera, 6);
        sViewsWithIds.put(R.id.layout_controls, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final AppCompatImageView closeView;

    public ActivityRecCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the size of the bindings array, slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRecCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CameraView) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (RelativeLayout) bindings[7]
            , (TabLayout) bindings[8]
            , (VerticalRangeSeekBar) bindings[9]
            );
        // Slot 0 is the root and slot 1 the close icon. These two are kept as private fields
        // because the parent class does not expose them.
        this.rootLayout = (FrameLayout) bindings[0];
        // The tags that mapBindings used to find views are cleared after use. setRootTag then
        // records this binding on the root.
        this.rootLayout.setTag(null);
        this.closeView = (AppCompatImageView) bindings[1];
        this.closeView.setTag(null);
        this.ivFlash.setTag(null);
        this.ivRecord.setTag(null);
        this.ivAlbum.setTag(null);
        setRootTag(root);
        // Schedules the first bind with flag 0x2. That bind runs even if no view model is ever
        // set, leaving the four click commands null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites the all-ones initial value rather than adding to it.
                mDirtyFlags = 0x2L;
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
        // Id 2 is "viewModel" in the app mapper's InnerBrLookup. Any other id returns false, which
        // tells the caller this layout has no such variable.
        if (2 == variableId) {
            setViewModel((RecCameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecCameraViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Flag 0 marks the view model as changed. It is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero passed to the parent constructor means this binding observes no fields, so
        // there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setViewModel that arrives during the
        // bind sets fresh flags, so the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecCameraViewModel viewModel = this.viewModel;
        BindingCommand viewModelCloseCommand = null;
        BindingCommand viewModelFlashToggleCommand = null;
        BindingCommand viewModelPickImageCommand = null;
        BindingCommand viewModelTakePhotoCommand = null;

        // 0x3 covers both flags. Example: setViewModel(vm) sets 0x1, the mask is non-zero, and the
        // four commands are read. With a null view model they stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelCloseCommand = viewModel.closeCommand;
            viewModelFlashToggleCommand = viewModel.flashToggleCommand;
            viewModelPickImageCommand = viewModel.pickImageCommand;
            viewModelTakePhotoCommand = viewModel.takePhotoCommand;
        }
        // This test is separate from the one above so that a null view model still passes null
        // commands to the four icons.
        if ((dirtyFlags & 0x3L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.closeView, viewModelCloseCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivFlash, viewModelFlashToggleCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAlbum, viewModelPickImageCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRecord, viewModelTakePhotoCommand, false);
        }
    }
    /**
     * Starts as all ones. The constructor's invalidateAll replaces this with 0x2 before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
