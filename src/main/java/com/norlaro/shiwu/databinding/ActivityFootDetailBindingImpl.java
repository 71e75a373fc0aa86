/*
 * Keeps the detail layout's views in step with a FootporintViewModel through one 11-bit dirty
 * word. Bits 0x1 to 0x100 stand for the nine observables registered in slots 0 to 8, bit 0x200
 * stands for a new view model, and bit 0x400 for invalidateAll. Setters and change callbacks only
 * set bits under the instance lock and request a rebind. executeBindings then snapshots the word,
 * re-reads and re-registers each observable whose own bit or a model-level bit is set, and pushes
 * values into just the views those bits cover.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

public class ActivityFootDetailBindingImpl extends ActivityFootDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Only slot 13 is found by view id. The other slots read in the constructor are filled by
        // mapBindings from the views' binding tags, which the constructor then clears.
        viewIdMap.put(R.id.circle_progress, 13);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Shows viewModel.imgUrl; taken from slot 1.
     */
    @NonNull
    private final AppCompatImageView ivFirst;
    /**
     * Also shows viewModel.imgUrl, from slot 10, with a different last argument to setImageUrl.
     */
    @NonNull
    private final AppCompatImageView ivSecond;
    /**
     * Runs viewModel.backCommand on click; slot 11.
     */
    @NonNull
    private final AppCompatImageView ivThird;
    /**
     * Shows viewModel.addTime; slot 4.
     */
    @NonNull
    private final AppCompatTextView tvFirst;
    /**
     * Shows viewModel.address; slot 5.
     */
    @NonNull
    private final AppCompatTextView tvSecond;
    /**
     * Runs viewModel.baikeCommand on click; slot 9.
     */
    @NonNull
    private final FrameLayout flContainer;
    // dirty flag
    private long dirtyFlags = -1L;

    public ActivityFootDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private ActivityFootDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots. The public fields map to slots as follows:
        // avatarView 2, iconView 12, nameView 8, detailView 6, timeView 3, priceView 7.
        super(bindingComponent, root, 9
                , (CircleProgress) bindings[13]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[12]

                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[7]
                );
        // Clearing each bound view's tag frees it for other use once mapBindings has read it.
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivFirst = (AppCompatImageView) bindings[1];
        this.ivFirst.setTag(null);
        this.ivSecond = (AppCompatImageView) bindings[10];
        this.ivSecond.setTag(null);
        this.ivThird = (AppCompatImageView) bindings[11];
        this.ivThird.setTag(null);
        this.tvFirst = (AppCompatTextView) bindings[4];
        this.tvFirst.setTag(null);
        this.tvSecond = (AppCompatTextView) bindings[5];
        this.tvSecond.setTag(null);
        this.flContainer = (FrameLayout) bindings[9];
        this.flContainer.setTag(null);

        this.detailView.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);

        // Runs last so that every field above is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is inside every mask that executeBindings tests, so the next pass re-reads,
            // re-registers and re-applies everything.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
          // Variable id 2 is the only one accepted; it is also the id passed to
          // notifyPropertyChanged in setViewModel. Any other id returns false.
          if (2 == variableId) {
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
        synchronized (this) {
            // 0x200 is in every per-field mask. A new model therefore makes the next pass read all
            // nine observables and move each slot's listener to the new model's field, or drop it
            // when the model is null.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. For example,
        // slot 0 holds viewModel.address, sets 0x1 and refreshes only tvSecond.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangePrice((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCount((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDesc((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeTime((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelDescriptionVisibility((ObservableInt) object, fieldId);
            case 7 :
                return onChangeIcon((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeStatus((ObservableField<String>) object, fieldId);
        }
        // A slot outside 0 to 8 marks nothing and returns false, so no rebind follows.
        return false;
    }
    /**
     * Each handler below sets its slot's bit (slot n sets 1 << n) only when fieldId is 0, the id
     * that set() on an ObservableField or ObservableInt reports; any other fieldId returns false.
     * executeBindings decides which model field a slot holds. For example, slot 2, handled by
     * onChangePrice, holds viewModel.photoUrl and sets 0x4, which reloads only avatarView.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(ObservableField<String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<String> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDesc(ObservableField<String> Desc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTime(ObservableField<String> Time, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This ObservableInt sets 0x40, which drives the visibility of both nameView and priceView.
     */
    private boolean onChangeViewModelDescriptionVisibility(ObservableInt ViewModelDescriptionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcon(ObservableField<String> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds viewModel.userName; bit 0x100 refreshes only timeView.
     */
    private boolean onChangeStatus(ObservableField<String> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock the setters use, so a change that arrives while
        // views are updated sets a new bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The locals start as null or 0, so a null model or a null observable pushes null text and
        // visibility 0 (View.VISIBLE) into the views.
        String viewModelAddressGet = null;
        ObservableInt viewModelDescriptionVisibility = null;
        FootporintViewModel viewModel = this.viewModel;
        String viewModelImgUrlGet = null;
        ObservableField<String> count = null;
        String viewModelCountGet = null;
        BindingCommand viewModelBackCommand = null;
        ObservableField<String> address = null;
        ObservableField<String> status = null;
        String viewModelIconGet = null;
        ObservableField<String> imgUrl = null;
        String viewModelNameGet = null;
        String viewModelRemarkGet = null;
        ObservableField<String> icon = null;
        String viewModelDescGet = null;
        BindingCommand viewModelBaikeCommand = null;
        ObservableField<String> desc = null;
        ObservableField<String> title = null;
        ObservableField<String> name = null;
        BindingCommand viewModelCloseCommand = null;
        String viewModelTitleGet = null;
        int viewModelDescriptionVisibilityGet = 0;

        // 0x7ff covers every bit. Each inner test pairs a field's own bit with 0x600, so a new
        // model or invalidateAll also re-reads that field.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x600L) != 0) {

                // The three commands are not observable, so they are read only when the model
                // itself changes.
                if (viewModel != null) {
                    viewModelCloseCommand = viewModel.closeCommand;
                    viewModelBackCommand = viewModel.backCommand;
                    viewModelBaikeCommand = viewModel.baikeCommand;
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        address = viewModel.address;
                    }
                    // updateRegistration also runs with a null address. It moves or removes the
                    // listener on slot 0, so a replaced model's field stops marking this binding
                    // dirty.
                    updateRegistration(0, address);


                if (address != null) {
                    viewModelAddressGet = address.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        count = viewModel.detailTitle;
                    }
                    updateRegistration(1, count);


                if (count != null) {
                    viewModelCountGet = count.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        icon = viewModel.photoUrl;
                    }
                    updateRegistration(2, icon);


                if (icon != null) {
                    viewModelIconGet = icon.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        imgUrl = viewModel.imgUrl;
                    }
                    updateRegistration(3, imgUrl);


                if (imgUrl != null) {
                    viewModelImgUrlGet = imgUrl.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        name = viewModel.name;
                    }
                    updateRegistration(4, name);


                if (name != null) {
                    viewModelNameGet = name.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        title = viewModel.addTime;
                    }
                    updateRegistration(5, title);


                if (title != null) {
                    viewModelTitleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        viewModelDescriptionVisibility = viewModel.descriptionVisibility;
                    }
                    updateRegistration(6, viewModelDescriptionVisibility);


                if (viewModelDescriptionVisibility != null) {
                    viewModelDescriptionVisibilityGet = viewModelDescriptionVisibility.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        desc = viewModel.description;
                    }
                    updateRegistration(7, desc);


                if (desc != null) {
                    viewModelDescGet = desc.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        status = viewModel.userName;
                    }
                    updateRegistration(8, status);


                if (status != null) {
                    viewModelRemarkGet = status.get();
                }
            }
        }

        // Each apply block uses the same mask as the read block for its value, so a view is
        // touched only when that value was read in this pass. For example,
        // descriptionVisibility.set(8) leaves 0x40, which passes only the 0x7ff and 0x640 tests.
        // nameView and priceView become 8, and every other view keeps its state, including the
        // click handlers whose locals are still null.
        if ((dirtyFlags & 0x604L) != 0) {

            ViewAdapter.setImageUrl(this.avatarView, viewModelIconGet, R.drawable.xq_morentouxiang, String.valueOf(0));
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Binds the three commands as click handlers: closeCommand on iconView, backCommand on
            // ivThird and baikeCommand on flContainer. With a null model, all three receive null.
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.iconView, viewModelCloseCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivThird, viewModelBackCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.flContainer, viewModelBaikeCommand, false);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Both image views load viewModel.imgUrl and differ only in the arguments after the
            // url.
            ViewAdapter.setImageUrl(this.ivFirst, viewModelImgUrlGet, 0, (String) null);

            ViewAdapter.setImageUrl(this.ivSecond, viewModelImgUrlGet, 0, String.valueOf(0));
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.tvFirst, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.tvSecond, viewModelAddressGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // nameView shows viewModel.description and, like priceView, takes its visibility from
            // descriptionVisibility below.
            TextViewBindingAdapter.setText(this.nameView, viewModelDescGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.nameView.setVisibility(viewModelDescriptionVisibilityGet);
            this.priceView.setVisibility(viewModelDescriptionVisibilityGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.detailView, viewModelNameGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.timeView, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.priceView, viewModelCountGet);
        }
    }
}
