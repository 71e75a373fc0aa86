/*
 * Connects the recognise and publish buttons of the failed-recognition layout to the click
 * commands held by RecFailViewModel. The constructor maps the inflated tree into a five-slot
 * array, keeps the root and both buttons, and marks the whole binding dirty. setViewModel, or
 * setVariable with id 2, sets a dirty bit and asks for a rebind. executeBindings later takes and
 * clears the bits, reads both commands and passes them to the click view adapter. mDirtyFlags is
 * the state shared between the setters and the binding pass, and each method here reads or writes
 * it only inside synchronized(this).
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecFailViewModel;

/**
 * Binds the two buttons of the recognition-failed page to RecFailViewModel: recognise again and
 * publish an appraisal.
 */
public class ActivityRecFailBindingImpl extends ActivityRecFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two images are listed by id, in slots 3 and 4; the root and the two buttons
        // fill slots 0 to 2, and the private constructor casts each slot by the same index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_picture, 3);
        sViewsWithIds.put(R.id.iv_preview, 4);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final Button recognizeButton;
    @NonNull
    private final Button publishButton;

    public ActivityRecFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root, two buttons and two images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRecFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recognizeButton = (Button) bindings[1];
        this.recognizeButton.setTag(null);
        this.publishButton = (Button) bindings[2];
        this.publishButton.setTag(null);
        // Records this binding on the root view so a later bind() on the same view finds this
        // instance.
        setRootTag(root);
        // Runs a first full pass even before any view model is set; the buttons then get null
        // commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask tested in executeBindings, so an invalidation alone
                // is enough to rebind both buttons.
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
        // 2 is the viewModel variable id. Any other id leaves the binding unchanged and returns
        // false, and an object of the wrong type fails the cast with a ClassCastException.
        if (2 == variableId) {
            setViewModel((RecFailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RecFailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is set before requestRebind so the pass it schedules sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call made during this pass sets a
            // fresh bit and schedules another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecFailViewModel viewModel = this.viewModel;
        BindingCommand viewModelRecognizeCommand = null;
        BindingCommand viewModelPublishCommand = null;

        // With a null model both commands stay null and are still passed on below, so the adapter
        // receives null for each button.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelRecognizeCommand = viewModel.recognizeCommand;
            viewModelPublishCommand = viewModel.publishCommand;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.recognizeButton, viewModelRecognizeCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.publishButton, viewModelPublishCommand, false);
        }
    }
    /**
     * The all-ones start value never reaches a pass, because the constructor's invalidateAll
     * replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
