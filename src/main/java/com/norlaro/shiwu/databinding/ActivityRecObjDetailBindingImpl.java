/*
 * Binds a RecObjDetailViewModel to the detail layout's text views, image views and click targets.
 * Changes arrive two ways: setViewModel() sets bit 0x200, and each of the nine observable fields
 * reports through onFieldChange(), which sets the bit for its local id. Both paths request a
 * rebind. executeBindings() then takes and clears the flags under the lock, re-reads only the
 * fields whose bits are set, moves their listeners, and writes the values to the views. Each
 * field's read block and write block test the same mask; if the two masks differed, a view would
 * receive the local's default null or 0 instead of the field's value.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecObjDetailViewModel;

/**
 * Views held in private fields are bound but not exposed. The exposed ones (ivUserAvatar, ivMore
 * and the tv* views) are reached through superclass fields.
 */
public class ActivityRecObjDetailBindingImpl extends ActivityRecObjDetailBinding {

    /**
     * There are no included layouts, so mapBindings() fills slots only from tagged views and the
     * id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no expression get the fixed slots 11 and 12, after the tagged
        // views at 0 to 10. The constructor passes those two slots to the superclass as the
        // LinearLayout and the ViewPager.
        sViewsWithIds.put(R.id.ll_user_name, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
    }

    /**
     * The private views come from bindings slots 4, 0, 5, 9 and 1, in field order.
     * executeBindings() writes text, images and click commands to them.
     */
    @NonNull
    private final AppCompatTextView nameView;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final AppCompatImageView imageView;
    @NonNull
    private final AppCompatImageView avatarView;

    /**
     * This is the entry point used at inflation. mapBindings() walks the view tree under root and
     * returns 13 slots, one per tagged or id-listed view, which the private constructor unpacks.
     */
    public ActivityRecObjDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityRecObjDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the local field count, one slot per observable that onFieldChange() handles
        // (ids 0 to 8). The base class sizes its listener storage from it.
        super(bindingComponent, root, 9
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[10]
                , (LinearLayout) bindings[11]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                , (ViewPager) bindings[12]
        );
        // Tags are cleared after mapping, so the binding tags used to find these views do not stay
        // on them. setRootTag() then ties the root to this binding, which lets a later bind() on
        // that view find it.
        this.ivUserAvatar.setTag(null);
        this.ivMore.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.avatarView = (AppCompatImageView) bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (AppCompatTextView) bindings[4];
        this.nameView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[5];
        this.titleView.setTag(null);
        this.imageView = (AppCompatImageView) bindings[9];
        this.imageView.setTag(null);
        this.tvOptionalText.setTag(null);
        this.tvDescription.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvOptionalDetail.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass of executeBindings() writes every view.
        invalidateAll();
    }

    // bits 0x1..0x100: observable fields by local id, 0x200: view model, 0x400: full rebind
    private long mDirtyFlags = -1;

    /**
     * Only bit 0x400 is set, and every mask tested in executeBindings() contains it, so this one bit refreshes
     * all views.
     */
    @Override
    public void invalidateAll() {
        // The flags are overwritten instead of ORed, because 0x400 alone already selects every
        // read and write block.
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including field changes that executeBindings() has not applied yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 2 is the same id that setViewModel() reports through notifyPropertyChanged(2). Any other
     * id returns false and nothing is set, which tells the caller that this layout has no such
     * variable. An object of another type under id 2 fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((RecObjDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 is part of every mask in executeBindings(), so all values are re-read from the new model. With
     * null, executeBindings() passes null strings and visibility 0 to the views.
     */
    @Override
    public void setViewModel(@Nullable RecObjDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged(2) tells this binding's listeners that viewModel changed.
        // requestRebind() then schedules executeBindings().
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Local id n matches the updateRegistration(n, ...) call in executeBindings() and sets bit 1 << n. For
     * example, id 5 sets 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the type that executeBindings() registered under that id. Id 5 is the
        // ObservableInt descriptionVisibility, and the others are ObservableField<String>. An id
        // outside 0 to 8 returns false.
        switch (localFieldId) {
            case 0 :
                return onFieldChanged0((ObservableField<String>) object, fieldId);
            case 1 :
                return onFieldChanged1((ObservableField<String>) object, fieldId);
            case 2 :
                return onFieldChanged2((ObservableField<String>) object, fieldId);
            case 3 :
                return onFieldChanged3((ObservableField<String>) object, fieldId);
            case 4 :
                return onFieldChanged4((ObservableField<String>) object, fieldId);
            case 5 :
                return onIntFieldChanged((ObservableInt) object, fieldId);
            case 6 :
                return onFieldChanged6((ObservableField<String>) object, fieldId);
            case 7 :
                return onFieldChanged7((ObservableField<String>) object, fieldId);
            case 8 :
                return onFieldChanged8((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an observable reports when its whole value changes. Only then is bit 0x1
     * set and true returned, so the base class schedules a rebind. The handlers below repeat this
     * pattern with bits 0x2 to 0x100.
     */
    private boolean onFieldChanged0(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged1(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged2(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged3(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged4(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This is the one int field. Bit 0x20 makes executeBindings() re-read the visibility and apply
     * it to two views.
     */
    private boolean onIntFieldChanged(ObservableInt localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged6(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged7(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFieldChanged8(ObservableField<String> localFieldObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets a fresh bit, and the next pass picks it up instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so every block in this pass sees the same object
        // even if setViewModel() runs meanwhile.
        RecObjDetailViewModel viewModel = this.viewModel;
        // A local keeps its null or 0 default when its read block is skipped. The matching write
        // block is skipped by the same mask, so defaults reach views only when the model or the
        // field is null.
        BindingCommand viewModelShowBigImageCommand = null;
        BindingCommand viewModelUserInfoCommand = null;
        BindingCommand viewModelDismissCommand = null;
        BindingCommand viewModelBackCommand = null;
        String viewModelSubHeaderTextGet = null;
        String viewModelUserPhotoGet = null;
        String viewModelImageUrlGet = null;
        String viewModelHeaderTextGet = null;
        String viewModelDescriptionGet = null;
        int viewModelDescriptionVisibilityGet = 0;
        String viewModelTitleTextGet = null;
        String viewModelUserNameGet = null;
        String viewModelNameGet = null;

        // 0x7ff is the union of all eleven bits, so this test skips every read when no bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // The commands are plain fields, not observables, so they are re-read only for a new
            // model or a full rebind (0x600). With dirtyFlags 0x1 this block is skipped, and the
            // click bindings keep their old commands.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                viewModelDismissCommand = viewModel.dismissCommand;
                viewModelShowBigImageCommand = viewModel.showBigImageCommand;
                viewModelBackCommand = viewModel.backCommand;
                viewModelUserInfoCommand = viewModel.userInfoCommand;
            }
            // Example: subHeaderText changes, onFieldChanged0 sets 0x1, and 0x1 & 0x601 is
            // nonzero, so only this block and the titleView write run. updateRegistration(0, ...)
            // attaches the id-0 listener to the field the current model holds. With a null model
            // or field it receives null, and the text becomes null.
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<String> viewModelSubHeaderText = null;
                if (viewModel != null) {
                    viewModelSubHeaderText = viewModel.subHeaderText;
                }
                updateRegistration(0, viewModelSubHeaderText);
                if (viewModelSubHeaderText != null) {
                    viewModelSubHeaderTextGet = viewModelSubHeaderText.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableField<String> viewModelUserPhoto = null;
                if (viewModel != null) {
                    viewModelUserPhoto = viewModel.userPhoto;
                }
                updateRegistration(1, viewModelUserPhoto);
                if (viewModelUserPhoto != null) {
                    viewModelUserPhotoGet = viewModelUserPhoto.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(2, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                updateRegistration(3, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> viewModelHeaderText = null;
                if (viewModel != null) {
                    viewModelHeaderText = viewModel.headerText;
                }
                updateRegistration(4, viewModelHeaderText);
                if (viewModelHeaderText != null) {
                    viewModelHeaderTextGet = viewModelHeaderText.get();
                }
            }
            // With no model or field the value stays 0, which is View.VISIBLE, so both dependent
            // views are shown.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableInt viewModelDescriptionVisibility = null;
                if (viewModel != null) {
                    viewModelDescriptionVisibility = viewModel.descriptionVisibility;
                }
                updateRegistration(5, viewModelDescriptionVisibility);
                if (viewModelDescriptionVisibility != null) {
                    viewModelDescriptionVisibilityGet = viewModelDescriptionVisibility.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<String> viewModelTitleText = null;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(6, viewModelTitleText);
                if (viewModelTitleText != null) {
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(7, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(8, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
            }
        }
        // The URL goes to ViewAdapter.setImageUrl() along with the xq_morentouxiang drawable id
        // and the string made by String.valueOf(0). What it does with them is up to that adapter.
        if ((dirtyFlags & 0x602L) != 0) {
            ViewAdapter.setImageUrl(this.ivUserAvatar
                , viewModelUserPhotoGet
                , R.drawable.xq_morentouxiang
                , String.valueOf(0));
        }
        // All four click commands are rebound together. With a null model, each view is handed a
        // null command.
        if ((dirtyFlags & 0x600L) != 0) {
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivUserAvatar, viewModelUserInfoCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivMore, viewModelDismissCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.avatarView, viewModelShowBigImageCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageView, viewModelBackCommand, false);
        }
        // avatarView loads imageUrl with 0 and null as the extra arguments, unlike ivUserAvatar
        // above.
        if ((dirtyFlags & 0x604L) != 0) {
            ViewAdapter.setImageUrl(this.avatarView, viewModelImageUrlGet, 0, null);
        }
        // nameView shows headerText, and titleView below shows subHeaderText.
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelHeaderTextGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSubHeaderTextGet);
        }
        // One visibility value drives both tvOptionalText and tvOptionalDetail. Their texts come
        // from separate fields: description under bit 0x80 and titleText under bit 0x40.
        if ((dirtyFlags & 0x620L) != 0) {
            this.tvOptionalText.setVisibility(viewModelDescriptionVisibilityGet);
            this.tvOptionalDetail.setVisibility(viewModelDescriptionVisibilityGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.tvOptionalText, viewModelDescriptionGet);
        }
        // tvDescription is set from viewModel.name (bit 0x8), and tvSubtitle from
        // viewModel.userName (bit 0x100).
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, viewModelNameGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.tvOptionalDetail, viewModelTitleTextGet);
        }
    }
}
