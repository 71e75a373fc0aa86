/*
 * Keeps the code entry page's seven views in step with a UserYzmLoginViewModel through a dirty
 * mask. setViewModel and the five onChange handlers only set bits under the object lock and ask
 * for a rebind. executeBindings later takes and clears the mask in one step, rereads just the view
 * model members whose bits are set, moves its listeners onto the current observables, and writes
 * text, enabled state, click commands and adapters. The two grid layout managers are set only on a
 * full invalidate, not when the view model is replaced.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.login.view.adapter.YzmNumberInputAdatper;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds the code entry page to UserYzmLoginViewModel: the title, the four code cells, the SMS and
 * voice resend labels with their countdowns, the keypad and the back button.
 */
public class UserloginActivityUserYzmLoginBindingImpl extends UserloginActivityUserYzmLoginBinding {

  /**
   * With no included layouts and no id'd views, mapBindings collects the views only by their
   * binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Slots map to views as follows: 1 takes the back command, 2 the title, 3 the code cells, 4 and
   * 5 the SMS and voice labels, 6 the keypad.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final RecyclerView mboundView3;
  @NonNull
  private final AppCompatTextView mboundView4;
  @NonNull
  private final AppCompatTextView mboundView5;
  @NonNull
  private final RecyclerView mboundView6;

  public UserloginActivityUserYzmLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 root, 1 to 6 the views tagged binding_1 to binding_6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private UserloginActivityUserYzmLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five local fields: titleText, phoneCodeText, phoneCodeEnabled, voiceCodeText,
    // voiceCodeEnabled.
    super(bindingComponent, root, 5
        );
    // Each view's binding tag is cleared once the field holds the view; the root instead gets this
    // binding as its tag through setRootTag.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (RecyclerView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags with the full-bind flag and schedules the
    // first bind, so the views are filled even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is the all-fields flag. It alone also sets up the two grid layout managers.
        mDirtyFlags = 0x40L;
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
    // Only the viewModel variable is known here; any other id returns false and leaves the binding
    // unchanged.
    if (BR.viewModel == variableId) {
        setViewModel((UserYzmLoginViewModel) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserYzmLoginViewModel ViewModel) {
    // The field is written before the flag is set, so executeBindings, which reads this.viewModel
    // after taking the mask, sees the new object.
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x20 is in every read mask (0x61, 0x62, 0x64, 0x68, 0x70, 0x60), so a new view model
        // rereads all five observables, the three commands and both adapters, but leaves the
        // layout managers alone.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings, 0 for titleText up
    // to 4 for voiceCodeEnabled; an unknown slot returns false and marks nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTitleText((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelPhoneCodeText((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelPhoneCodeEnabled((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeViewModelVoiceCodeText((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeViewModelVoiceCodeEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitleText(ObservableField<String> ViewModelTitleText, int fieldId) {
    // fieldId 0 means the whole observable changed, as ObservableField.set and
    // ObservableBoolean.set report; returning true lets the base class request a rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhoneCodeText(ObservableField<String> ViewModelPhoneCodeText, int fieldId) {
    // Marks 0x2, so only the phoneCodeText block runs and mboundView4's text is reset.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelPhoneCodeEnabled(ObservableBoolean ViewModelPhoneCodeEnabled, int fieldId) {
    // Marks 0x4, so only mboundView4's enabled state is rewritten.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelVoiceCodeText(ObservableField<String> ViewModelVoiceCodeText, int fieldId) {
    // Marks 0x8, so only mboundView5's text is reset.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelVoiceCodeEnabled(ObservableBoolean ViewModelVoiceCodeEnabled, int fieldId) {
    // Marks 0x10, so only mboundView5's enabled state is rewritten.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is taken and zeroed in one locked step, so a change that lands mid-bind sets fresh
    // bits and brings another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableField<String> viewModelTitleText = null;
    String viewModelTitleTextGet = null;
    ObservableField<String> viewModelPhoneCodeText = null;
    String viewModelPhoneCodeTextGet = null;
    ObservableBoolean viewModelPhoneCodeEnabled = null;
    boolean viewModelPhoneCodeEnabledGet = false;
    ObservableField<String> viewModelVoiceCodeText = null;
    String viewModelVoiceCodeTextGet = null;
    ObservableBoolean viewModelVoiceCodeEnabled = null;
    boolean viewModelVoiceCodeEnabledGet = false;
    BindingCommand viewModelBackCommand = null;
    BindingCommand viewModelCreatePhoneCodeCommand = null;
    BindingCommand viewModelVoiceCodeCommand = null;
    YzmNumberAdapter viewModelPinAdapter = null;
    YzmNumberInputAdatper viewModelKeypadAdapter = null;
    // Read once into a local so every member below comes from the same view model, even if
    // setViewModel runs during the bind.
    UserYzmLoginViewModel viewModel = this.viewModel;

    // 0x7f is the five observables (0x1 to 0x10), viewModel (0x20) and all (0x40).
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x61 is titleText 0x1 plus viewModel 0x20 plus all 0x40.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                // Moves slot 0's listener to the current titleText, dropping any earlier one; with
                // a null view model the slot is unregistered and the title is written from null.
                updateRegistration(0, viewModelTitleText);


                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
        }
        // Example: phoneCodeText.set("59s") marks 0x2; 0x2 & 0x62 is nonzero, so this block
        // rereads the text and the write below puts "59s" on mboundView4, while 0x61, 0x64, 0x68
        // and 0x70 all miss.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneCodeText
                    viewModelPhoneCodeText = viewModel.phoneCodeText;
                }
                updateRegistration(1, viewModelPhoneCodeText);


                if (viewModelPhoneCodeText != null) {
                    // read viewModel.phoneCodeText.get()
                    viewModelPhoneCodeTextGet = viewModelPhoneCodeText.get();
                }
        }
        // 0x64 is phoneCodeEnabled 0x4 plus viewModel and all.
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneCodeEnabled
                    viewModelPhoneCodeEnabled = viewModel.phoneCodeEnabled;
                }
                updateRegistration(2, viewModelPhoneCodeEnabled);


                if (viewModelPhoneCodeEnabled != null) {
                    // read viewModel.phoneCodeEnabled.get()
                    viewModelPhoneCodeEnabledGet = viewModelPhoneCodeEnabled.get();
                }
        }
        // 0x68 is voiceCodeText 0x8 plus viewModel and all.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voiceCodeText
                    viewModelVoiceCodeText = viewModel.voiceCodeText;
                }
                updateRegistration(3, viewModelVoiceCodeText);


                if (viewModelVoiceCodeText != null) {
                    // read viewModel.voiceCodeText.get()
                    viewModelVoiceCodeTextGet = viewModelVoiceCodeText.get();
                }
        }
        // 0x70 is voiceCodeEnabled 0x10 plus viewModel and all.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voiceCodeEnabled
                    viewModelVoiceCodeEnabled = viewModel.voiceCodeEnabled;
                }
                updateRegistration(4, viewModelVoiceCodeEnabled);


                if (viewModelVoiceCodeEnabled != null) {
                    // read viewModel.voiceCodeEnabled.get()
                    viewModelVoiceCodeEnabledGet = viewModelVoiceCodeEnabled.get();
                }
        }
        // Commands and adapters are plain fields with no listener, so they are reread only when
        // the view model is replaced or on a full bind; reassigning them inside the view model
        // later does not reach the views.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                    // read viewModel.createPhoneCodeCommand()
                    viewModelCreatePhoneCodeCommand = viewModel.createPhoneCodeCommand();
                    // read viewModel.voiceCodeCommand
                    viewModelVoiceCodeCommand = viewModel.voiceCodeCommand;
                    // read viewModel.pinAdapter
                    viewModelPinAdapter = viewModel.pinAdapter;
                    // read viewModel.keypadAdapter
                    viewModelKeypadAdapter = viewModel.keypadAdapter;
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x60L) != 0) {

        // The SMS resend label uses the command from createPhoneCodeCommand(), which sends the SMS.
        ViewAdapter.onClickCommand(this.mboundView1, viewModelBackCommand, false);
        // With a null view model both RecyclerViews get a null adapter.
        this.mboundView3.setAdapter(viewModelPinAdapter);
        ViewAdapter.onClickCommand(this.mboundView4, viewModelCreatePhoneCodeCommand, false);
        ViewAdapter.onClickCommand(this.mboundView5, viewModelVoiceCodeCommand, false);
        this.mboundView6.setAdapter(viewModelKeypadAdapter);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Four code cells in one row, twelve keys in four rows of three.
        BindingRecyclerViewAdapters.setLayoutManager(this.mboundView3, LayoutManagers.grid(4));
        BindingRecyclerViewAdapters.setLayoutManager(this.mboundView6, LayoutManagers.grid(3));
    }
    if ((dirtyFlags & 0x61L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleTextGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        // mboundView4 takes its text and its enabled state from separate observables, so a
        // countdown can change the label without touching whether it is clickable.
        TextViewBindingAdapter.setText(this.mboundView4, viewModelPhoneCodeTextGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        this.mboundView4.setEnabled(viewModelPhoneCodeEnabledGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView5, viewModelVoiceCodeTextGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // mboundView5 follows the same split as mboundView4, driven by the voice observables.
        this.mboundView5.setEnabled(viewModelVoiceCodeEnabledGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.titleText
      flag 1 (0x2L): viewModel.phoneCodeText
      flag 2 (0x4L): viewModel.phoneCodeEnabled
      flag 3 (0x8L): viewModel.voiceCodeText
      flag 4 (0x10L): viewModel.voiceCodeEnabled
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
  flag mapping end*/
}
