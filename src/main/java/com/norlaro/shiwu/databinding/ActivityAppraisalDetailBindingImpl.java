/*
 * Connects the appraisal detail layout to an AppraisalViewModel: it locates nineteen views,
 * listens to ten observable fields of the model and copies their values into the views when a
 * rebind runs. Changes only set bits in mDirtyFlags while holding this object's lock. setViewModel
 * and invalidateAll request a rebind directly, while the per-field handlers reached from
 * onFieldChange return true so that the base class schedules one. executeBindings later takes and
 * clears the bits, reads only the model fields whose bits are set, re-registers their listeners
 * and writes just the affected views.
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
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.view.adapter.AppraisalCommentAdapter;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityAppraisalDetailBindingImpl extends ActivityAppraisalDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Views from the layout that have no public field, kept for rebinding: mboundView0 is the root
   * FrameLayout, and the others receive the click commands, image URLs and texts set in
   * executeBindings.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final AppCompatImageView mboundView1;

  @NonNull
  private final TextView mboundView12;

  @NonNull
  private final TextView mboundView13;

  @NonNull
  private final AppCompatImageView mboundView14;

  @NonNull
  private final AppCompatTextView mboundView4;

  @NonNull
  private final AppCompatTextView mboundView5;

  // one bit per observed field (0x1..0x200), 0x400 for the view model, 0x800 for the initial binding
  private long mDirtyFlags = -1L;
  static {
    // No included layouts are mapped, so mapBindings fills slots only from this layout's own
    // views.
    sIncludes = null;
    // Maps three layout ids to slots 16, 17 and 18, so mapBindings finds those views by id; the
    // constructor reads them back as userNameLayout, commentLayout and commentInput.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_user_name, 16);
    sViewsWithIds.put(R.id.ll_comment, 17);
    sViewsWithIds.put(R.id.et_comment, 18);
  }

  public ActivityAppraisalDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of 19 slots, one per located view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityAppraisalDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 10 is the count of observable slots, matching registrations 0 to 9 in executeBindings; array
    // slots are handed over in the order of the parent's fields, e.g. slot 18 becomes commentInput
    // and slot 11 becomes commentList.
    super(bindingComponent, root, 10
        , (EditText) bindings[18]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[15]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[16]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[10]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[8]
        );
    // Clears the tag on slots 0 to 15, which is every located view except the three found by id in
    // slots 16 to 18.
    this.avatarImage.setTag(null);
    this.backImage.setTag(null);
    this.extraLayout.setTag(null);
    this.ownerLayout.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (AppCompatImageView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView4 = (AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.commentCountText.setTag(null);
    this.commentList.setTag(null);
    this.dateText.setTag(null);
    this.priceText.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view; invalidateAll then replaces the -1 the flags start
    // with by the initial bit alone and schedules the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x800 alone is enough because every mask tested in
        // executeBindings includes it, so every view is rewritten and the layout manager is set
        // again.
        mDirtyFlags = 0x800L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one from a field change that has not been bound
        // yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted, the same id setViewModel notifies; any other id returns
    // false and leaves the binding unchanged, and a value of another type under id 2 fails the
    // cast.
    if (2 == variableId) {
      setViewModel((AppraisalViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AppraisalViewModel ViewModel) {
    // The field is written before the bit is set, so the next pass reads the new model. Bit 0x400
    // is in every per-field mask, so that pass re-reads all ten observables and the five command
    // and adapter references, and moves each listener to the new model's fields.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    // Notifies listeners of this binding's own property 2, then schedules the rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings, so each slot is
    // routed to the handler for the observable registered there (slot 6 is addTime, for example);
    // an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitleVisibility((ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelCommentListVisibility((ObservableInt) object, fieldId);
      case 2 :
        return onChangeViewModelAddress((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelPhoto((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelImageUrl((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModelSwName((ObservableField<String>) object, fieldId);
      case 6 :
        return onChangeViewModelAddTime((ObservableField<String>) object, fieldId);
      case 7 :
        return onChangeViewModelCommentLabel((ObservableField<String>) object, fieldId);
      case 8 :
        return onChangeViewModelNoCommentVisibility((ObservableInt) object, fieldId);
      case 9 :
        return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitleVisibility(ObservableInt ViewModelTitleVisibility, int fieldId) {
    // Only field id 0, the id an ObservableInt or ObservableField reports when its value is set,
    // marks bit 0x1; any other id returns false and triggers no rebind. The nine handlers below
    // follow the same pattern, with bits 0x2 through 0x200 in slot order.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCommentListVisibility(ObservableInt ViewModelCommentListVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAddress(ObservableField<String> ViewModelAddress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhoto(ObservableField<String> ViewModelPhoto, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelImageUrl(ObservableField<String> ViewModelImageUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSwName(ObservableField<String> ViewModelSwName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAddTime(ObservableField<String> ViewModelAddTime, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCommentLabel(ObservableField<String> ViewModelCommentLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNoCommentVisibility(ObservableInt ViewModelNoCommentVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshots and clears the bits under the lock, so a change that arrives during this pass sets
    // a fresh bit and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each value defaults to null or 0 and keeps that default when viewModel or the observable is
    // null; a visibility of 0 is View.VISIBLE, so with no model the visibility-bound views are
    // shown while texts, commands and the adapter are set to null.
    String viewModelAddressGet = null;
    String viewModelSwNameGet = null;
    BindingCommand viewModelShowImageCommand = null;
    String viewModelPhotoGet = null;
    BindingCommand viewModelMessageCommand = null;
    AppraisalViewModel viewModel = this.viewModel;
    BindingCommand viewModelCloseCommand = null;
    BindingCommand viewModelBackCommand = null;
    int viewModelTitleVisibilityGet = 0;
    String viewModelImageUrlGet = null;
    int viewModelCommentListVisibilityGet = 0;
    String viewModelAddTimeGet = null;
    String viewModelUserNameGet = null;
    AppraisalCommentAdapter viewModelCommentAdapter = null;
    int viewModelNoCommentVisibilityGet = 0;
    String viewModelCommentLabelGet = null;

    // 0xfff covers all twelve bits, so a pass with no bits set reads nothing.
    if ((dirtyFlags & 0xfffL) != 0) {


        // Each block runs when its own field bit, the view-model bit 0x400 or the initial bit
        // 0x800 is set; e.g. dirtyFlags 0x40 from an addTime change passes only the 0xc40 test, so
        // only addTime is read and only mboundView4 is written.
        if ((dirtyFlags & 0xc01L) != 0) {

                ObservableInt viewModelTitleVisibility = null;
                if (viewModel != null) {
                    viewModelTitleVisibility = viewModel.titleVisibility;
                }
                // updateRegistration moves the listener in slot 0 to the current titleVisibility,
                // or drops it when the model or the field is null, so a later set on an old model
                // no longer reaches this binding.
                updateRegistration(0, viewModelTitleVisibility);
                if (viewModelTitleVisibility != null) {
                    viewModelTitleVisibilityGet = viewModelTitleVisibility.get();
                }
        }
        // Commands and the adapter are plain fields, not observables, so they are re-read only on
        // the initial pass or when the model itself is replaced, never when an observable fires.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (viewModel != null) {
                    viewModelCloseCommand = viewModel.closeCommand;
                    viewModelShowImageCommand = viewModel.showImageCommand;
                    viewModelCommentAdapter = viewModel.commentAdapter;
                    viewModelBackCommand = viewModel.backCommand;
                    viewModelMessageCommand = viewModel.messageCommand;
                }
        }
        if ((dirtyFlags & 0xc02L) != 0) {

                ObservableInt viewModelCommentListVisibility = null;
                if (viewModel != null) {
                    viewModelCommentListVisibility = viewModel.commentListVisibility;
                }
                updateRegistration(1, viewModelCommentListVisibility);
                if (viewModelCommentListVisibility != null) {
                    viewModelCommentListVisibilityGet = viewModelCommentListVisibility.get();
                }
        }
        if ((dirtyFlags & 0xc04L) != 0) {

                ObservableField<String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.address;
                }
                updateRegistration(2, viewModelAddress);
                if (viewModelAddress != null) {
                    viewModelAddressGet = viewModelAddress.get();
                }
        }
        if ((dirtyFlags & 0xc08L) != 0) {

                ObservableField<String> viewModelPhoto = null;
                if (viewModel != null) {
                    viewModelPhoto = viewModel.photo;
                }
                updateRegistration(3, viewModelPhoto);
                if (viewModelPhoto != null) {
                    viewModelPhotoGet = viewModelPhoto.get();
                }
        }
        if ((dirtyFlags & 0xc10L) != 0) {

                ObservableField<String> viewModelImageUrl = null;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.imageUrl;
                }
                updateRegistration(4, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
        }
        if ((dirtyFlags & 0xc20L) != 0) {

                ObservableField<String> viewModelSwName = null;
                if (viewModel != null) {
                    viewModelSwName = viewModel.swName;
                }
                updateRegistration(5, viewModelSwName);
                if (viewModelSwName != null) {
                    viewModelSwNameGet = viewModelSwName.get();
                }
        }
        if ((dirtyFlags & 0xc40L) != 0) {

                ObservableField<String> viewModelAddTime = null;
                if (viewModel != null) {
                    viewModelAddTime = viewModel.addTime;
                }
                updateRegistration(6, viewModelAddTime);
                if (viewModelAddTime != null) {
                    viewModelAddTimeGet = viewModelAddTime.get();
                }
        }
        if ((dirtyFlags & 0xc80L) != 0) {

                ObservableField<String> viewModelCommentLabel = null;
                if (viewModel != null) {
                    viewModelCommentLabel = viewModel.commentLabel;
                }
                updateRegistration(7, viewModelCommentLabel);
                if (viewModelCommentLabel != null) {
                    viewModelCommentLabelGet = viewModelCommentLabel.get();
                }
        }
        // Field bit 0x100 combined with 0xc00 gives 0xd00 here; likewise bit 0x200 gives 0xe00 in
        // the next block.
        if ((dirtyFlags & 0xd00L) != 0) {

                ObservableInt viewModelNoCommentVisibility = null;
                if (viewModel != null) {
                    viewModelNoCommentVisibility = viewModel.noCommentVisibility;
                }
                updateRegistration(8, viewModelNoCommentVisibility);
                if (viewModelNoCommentVisibility != null) {
                    viewModelNoCommentVisibilityGet = viewModelNoCommentVisibility.get();
                }
        }
        if ((dirtyFlags & 0xe00L) != 0) {

                ObservableField<String> viewModelUserName = null;
                if (viewModel != null) {
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(9, viewModelUserName);
                if (viewModelUserName != null) {
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
    }
    if ((dirtyFlags & 0xc08L) != 0) {

        // avatarImage loads the photo URL, with the drawable xq_morentouxiang and the string form
        // of 0 as the extra arguments.
        ViewAdapter.setImageUrl(this.avatarImage, viewModelPhotoGet, R.drawable.xq_morentouxiang, String.valueOf(0));
    }
    if ((dirtyFlags & 0xc00L) != 0) {

        // backImage runs closeCommand, mboundView1 runs showImageCommand, mboundView12 and
        // mboundView13 both run messageCommand, and mboundView14 runs backCommand; with no model,
        // each receives a null command.
        cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.backImage, viewModelCloseCommand, false);
        cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelShowImageCommand, false);
        cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelMessageCommand, false);
        cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelMessageCommand, false);
        cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelBackCommand, false);
        // commentList takes the model's commentAdapter as is, and receives null when there is no
        // model.
        this.commentList.setAdapter(viewModelCommentAdapter);
    }
    if ((dirtyFlags & 0xc02L) != 0) {

        // extraLayout takes commentListVisibility and ownerLayout takes titleVisibility, both as
        // raw View visibility values.
        this.extraLayout.setVisibility(viewModelCommentListVisibilityGet);
    }
    if ((dirtyFlags & 0xc01L) != 0) {

        this.ownerLayout.setVisibility(viewModelTitleVisibilityGet);
    }
    if ((dirtyFlags & 0xc10L) != 0) {

        // mboundView1 loads imageUrl with 0 and null as the extra arguments, unlike avatarImage
        // above.
        ViewAdapter.setImageUrl(this.mboundView1, viewModelImageUrlGet, 0, (String) null);
    }
    if ((dirtyFlags & 0xc40L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView4, viewModelAddTimeGet);
    }
    if ((dirtyFlags & 0xc04L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView5, viewModelAddressGet);
    }
    // Tested only against 0x800, so the linear layout manager is installed on the first pass and
    // after invalidateAll, never on a model or field change.
    if ((dirtyFlags & 0x800L) != 0) {

        BindingRecyclerViewAdapters.setLayoutManager(this.commentList, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0xc80L) != 0) {

        // titleText shows commentLabel, priceText shows swName and dateText shows userName, each
        // written only when its own bit, 0x400 or 0x800 is set.
        TextViewBindingAdapter.setText(this.titleText, viewModelCommentLabelGet);
    }
    if ((dirtyFlags & 0xc20L) != 0) {

        TextViewBindingAdapter.setText(this.priceText, viewModelSwNameGet);
    }
    if ((dirtyFlags & 0xe00L) != 0) {

        TextViewBindingAdapter.setText(this.dateText, viewModelUserNameGet);
    }
    if ((dirtyFlags & 0xd00L) != 0) {

        // commentCountText's visibility follows noCommentVisibility; with no model it becomes 0,
        // which is visible.
        this.commentCountText.setVisibility(viewModelNoCommentVisibilityGet);
    }
  }
}
