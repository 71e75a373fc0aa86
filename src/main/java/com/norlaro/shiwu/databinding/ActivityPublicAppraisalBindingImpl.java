/*
 * Concrete binding for the public appraisal screen. It maps the layout's views into fixed slots,
 * and on each binding pass it hands the view model's pickImageCommand to the click adapter of
 * ivBack. Bit 0x1 marks a title bar change, 0x2 a new view model and 0x4 a full invalidation.
 * Setters only set bits and request a rebind; executeBindings reads and clears them.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;

public class ActivityPublicAppraisalBindingImpl extends ActivityPublicAppraisalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, ivBack at 1 found by its binding tag, the included title bar
        // at 2, and slots 3 to 9 filled by the view ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"},
            new int[]{2},
            new int[]{R.layout.base_layout_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The slot given to each id decides which field it fills in the constructor; for example
        // tv_zy at 3 becomes tvZone, and iv_fabu at 8 becomes ivPublish.
        sViewsWithIds.put(R.id.tv_zy, 3);
        sViewsWithIds.put(R.id.tv_dy, 4);
        sViewsWithIds.put(R.id.tv_gs, 5);
        sViewsWithIds.put(R.id.tv_cp, 6);
        sViewsWithIds.put(R.id.et_title, 7);
        sViewsWithIds.put(R.id.iv_fabu, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
    }
    // views
    @NonNull
    private final LinearLayout linearLayout;

    private long mDirtyFlags = -1L;
    public ActivityPublicAppraisalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPublicAppraisalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, 0, for the title bar; the casts below pair each slot with
        // its field.
        super(bindingComponent, root, 1
            , (EditText) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (BaseLayoutAppTitlebarBinding) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            );
        // Only ivBack and the root are reached through binding tags, which are cleared here once
        // mapped.
        this.ivBack.setTag(null);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright, which alone makes the next pass rebind the click command.
                mDirtyFlags = 0x4L;
        }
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
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 2, the id that setViewModel notifies; any other id returns false without
        // storing the value.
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
            // Sets 0x2. A null model is allowed and leads to a null click command on ivBack.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        // Only fieldId 0 marks the title bar dirty and returns true, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        AppraisalViewModel viewModel = this.viewModel;
        BindingCommand viewModelPickImageCommand = null;

        // 0x6 is the view-model bit 0x2 plus the full-invalidation bit 0x4. Worked case: a title
        // bar change alone leaves dirtyFlags at 0x1, and 0x1 & 0x6 is 0, so ivBack is left alone
        // and only the title bar is flushed.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelPickImageCommand = viewModel.pickImageCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Bound whenever the model or everything changed, even when the command is null.
            ViewAdapter.onClickCommand(this.ivBack, viewModelPickImageCommand, false);
        }
        // Always runs so the included title bar applies its own pending changes.
        executeBindingsOn(titleBar);
    }
}
