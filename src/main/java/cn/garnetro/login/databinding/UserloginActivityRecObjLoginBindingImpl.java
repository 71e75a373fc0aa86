/*
 * Keeps the phone login page in step with RecObjLoginViewModel through one dirty-flag word. Change
 * callbacks from the view model's six observables, setViewModel and invalidateAll only set bits
 * and request a rebind. executeBindings later takes and clears those bits, then re-reads and
 * re-registers just the observables whose own bit, the view-model bit or the all bit is set. After
 * that it pushes texts, enabled states, click commands and text-change commands onto the views.
 * The lock on this guards only the flag word; view writes happen outside it.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.viewmodel.RecObjLoginViewModel;

/**
 * Binds the phone login page to RecObjLoginViewModel: the phone and code fields, the SMS and
 * voice code buttons with their countdown labels, the login, WeChat, close and agreement clicks.
 */
public class UserloginActivityRecObjLoginBindingImpl extends UserloginActivityRecObjLoginBinding {

  /**
   * Neither included layouts nor id-only views exist here, so mapBindings fills the array from
   * binding tags alone.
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
   * Views with expressions but no id, kept private; each index matches its slot in the bindings
   * array.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final AppCompatTextView mboundView1;
  @NonNull
  private final AppCompatEditText mboundView2;
  @NonNull
  private final AppCompatEditText mboundView3;
  @NonNull
  private final AppCompatButton mboundView4;
  @NonNull
  private final AppCompatTextView mboundView5;
  @NonNull
  private final AppCompatButton mboundView6;
  @NonNull
  private final AppCompatTextView mboundView9;

  public UserloginActivityRecObjLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: 0 root, 1 to 9 the views tagged binding_1 to binding_9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  /**
   * Slots 7 and 8 are handed to the base class as its two view fields, which is why they are not
   * cast into private fields here.
   */
  private UserloginActivityRecObjLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six local fields: phone, code, smsButtonText, smsEnabled, voiceButtonText, voiceEnabled.
    super(bindingComponent, root, 6
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        );
    // Clearing the binding tags lets the views carry ordinary tags again once mapping is done.
    this.firstText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatEditText) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (AppCompatEditText) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (AppCompatTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (AppCompatButton) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView9 = (AppCompatTextView) bindings[9];
    this.mboundView9.setTag(null);
    this.secondText.setTag(null);
    // Links the root view to this binding so the binding can be found from the view later.
    setRootTag(root);
    // Schedules the first full pass; until it runs, no view shows view-model data.
    invalidateAll();
  }

  /**
   * Overwrites pending flags rather than OR-ing them, which loses nothing because the all bit
   * alone selects every update.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is the all-fields flag; every mask in executeBindings includes it.
        mDirtyFlags = 0x80L;
    }
    // requestRebind schedules executeBindings rather than running it now, so several invalidations
    // before a frame cost one pass.
    requestRebind();
  }

  /**
   * True from any change, setViewModel or invalidateAll until executeBindings takes the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Accepts only BR.viewModel; any other id returns false and leaves the binding untouched, so
   * callers can tell the layout has no such variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((RecObjLoginViewModel) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  /**
   * The 0x40 bit is part of every mask, so a new or null view model re-reads everything, moves the
   * six registrations to the new observables and rebinds all commands.
   */
  @Override
  public void setViewModel(@Nullable RecObjLoginViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    // Notifies this binding's own property observers before scheduling the pass that applies the
    // new model.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot passed to updateRegistration in executeBindings, so case n must stay
   * in step with that slot and with the flag mapping below. Returning true asks the base class to
   * schedule a rebind; false, for an unknown slot, schedules nothing.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModelCode((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeViewModelSmsButtonText((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeViewModelSmsEnabled((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeViewModelVoiceButtonText((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeViewModelVoiceEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the whole-value notification that ObservableField.set sends, marks the field;
   * any other id is ignored and returns false.
   */
  private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelCode(ObservableField<String> ViewModelCode, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  /**
   * A label change sets only 0x4, so the next pass rewrites the SMS button's text and leaves its
   * enabled state alone.
   */
  private boolean onChangeViewModelSmsButtonText(ObservableField<String> ViewModelSmsButtonText, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelSmsEnabled(ObservableBoolean ViewModelSmsEnabled, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelVoiceButtonText(ObservableField<String> ViewModelVoiceButtonText, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelVoiceEnabled(ObservableBoolean ViewModelVoiceEnabled, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are taken and cleared under the lock, so a change arriving while views are updated
    // sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableField<String> viewModelPhone = null;
    String viewModelPhoneGet = null;
    ObservableField<String> viewModelCode = null;
    String viewModelCodeGet = null;
    ObservableField<String> viewModelSmsButtonText = null;
    String viewModelSmsButtonTextGet = null;
    ObservableBoolean viewModelSmsEnabled = null;
    boolean viewModelSmsEnabledGet = false;
    ObservableField<String> viewModelVoiceButtonText = null;
    String viewModelVoiceButtonTextGet = null;
    ObservableBoolean viewModelVoiceEnabled = null;
    boolean viewModelVoiceEnabledGet = false;
    BindingCommand viewModelInputCommand = null;
    BindingCommand<String> viewModelPhoneChangedCommand = null;
    BindingCommand<String> viewModelCodeChangedCommand = null;
    BindingCommand viewModelSendSmsCommand = null;
    BindingCommand viewModelSendVoiceCommand = null;
    BindingCommand viewModelLoginCommand = null;
    BindingCommand viewModelWeixinLoginCommand = null;
    BindingCommand viewModelUserAgreementCommand = null;
    // Read once, so the whole pass works against one view model even if setViewModel runs
    // meanwhile.
    RecObjLoginViewModel viewModel = this.viewModel;

    // 0xff covers the six observables (0x1 to 0x20), viewModel (0x40) and all (0x80).
    if ((dirtyFlags & 0xffL) != 0) {


        // Worked case: after a phone change dirtyFlags is 0x1. 0x1 & 0xc1 is nonzero here, while
        // 0x1 & 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and 0xc0 are all zero, so only the phone field is
        // re-read and only mboundView2 gets new text.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Registering a null observable removes the listener on the slot's previous
                // object, so a dropped view model stops driving this binding.
                updateRegistration(0, viewModelPhone);


                // With no view model or a null observable the value stays null, and for the two
                // booleans false.
                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.code;
                }
                updateRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsButtonText
                    viewModelSmsButtonText = viewModel.smsButtonText;
                }
                updateRegistration(2, viewModelSmsButtonText);


                if (viewModelSmsButtonText != null) {
                    // read viewModel.smsButtonText.get()
                    viewModelSmsButtonTextGet = viewModelSmsButtonText.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.smsEnabled
                    viewModelSmsEnabled = viewModel.smsEnabled;
                }
                updateRegistration(3, viewModelSmsEnabled);


                if (viewModelSmsEnabled != null) {
                    // read viewModel.smsEnabled.get()
                    viewModelSmsEnabledGet = viewModelSmsEnabled.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voiceButtonText
                    viewModelVoiceButtonText = viewModel.voiceButtonText;
                }
                updateRegistration(4, viewModelVoiceButtonText);


                if (viewModelVoiceButtonText != null) {
                    // read viewModel.voiceButtonText.get()
                    viewModelVoiceButtonTextGet = viewModelVoiceButtonText.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voiceEnabled
                    viewModelVoiceEnabled = viewModel.voiceEnabled;
                }
                updateRegistration(5, viewModelVoiceEnabled);


                if (viewModelVoiceEnabled != null) {
                    // read viewModel.voiceEnabled.get()
                    viewModelVoiceEnabledGet = viewModelVoiceEnabled.get();
                }
        }
        // Commands are plain fields, reread only for a new view model or a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {

                // A null view model leaves every command null, and they are still passed to the
                // adapters below.
                if (viewModel != null) {
                    // read viewModel.inputCommand
                    viewModelInputCommand = viewModel.inputCommand;
                    // read viewModel.phoneChangedCommand
                    viewModelPhoneChangedCommand = viewModel.phoneChangedCommand;
                    // read viewModel.codeChangedCommand
                    viewModelCodeChangedCommand = viewModel.codeChangedCommand;
                    // read viewModel.sendSmsCommand
                    viewModelSendSmsCommand = viewModel.sendSmsCommand;
                    // read viewModel.sendVoiceCommand
                    viewModelSendVoiceCommand = viewModel.sendVoiceCommand;
                    // read viewModel.loginCommand
                    viewModelLoginCommand = viewModel.loginCommand;
                    // read viewModel.weixinLoginCommand
                    viewModelWeixinLoginCommand = viewModel.weixinLoginCommand;
                    // read viewModel.userAgreementCommand
                    viewModelUserAgreementCommand = viewModel.userAgreementCommand;
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0xc0L) != 0) {

        // Both agreement links open the user agreement, the only agreement command there is.
        ViewAdapter.onClickCommand(this.firstText, viewModelUserAgreementCommand, false);
        ViewAdapter.onClickCommand(this.mboundView1, viewModelInputCommand, false);
        // The text watchers are added here only, because each call adds one more watcher.
        cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.bindTextChanged(this.mboundView2, viewModelPhoneChangedCommand);
        cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.bindTextChanged(this.mboundView3, viewModelCodeChangedCommand);
        // mboundView4 and mboundView5 get a click command here and their text and enabled state
        // below, each under its own mask.
        ViewAdapter.onClickCommand(this.mboundView4, viewModelSendSmsCommand, false);
        ViewAdapter.onClickCommand(this.mboundView5, viewModelSendVoiceCommand, false);
        ViewAdapter.onClickCommand(this.mboundView6, viewModelLoginCommand, false);
        ViewAdapter.onClickCommand(this.mboundView9, viewModelWeixinLoginCommand, false);
        ViewAdapter.onClickCommand(this.secondText, viewModelUserAgreementCommand, false);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

        // TextViewBindingAdapter.setText skips the write when the text already matches, so echoing
        // a typed value back from phone does not rewrite the field that the text-changed command
        // just reported.
        TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGet);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView3, viewModelCodeGet);
    }
    if ((dirtyFlags & 0xc4L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView4, viewModelSmsButtonTextGet);
    }
    if ((dirtyFlags & 0xc8L) != 0) {

        // Enabled states depend only on their own bits and the view-model or all bits, so a label
        // change leaves the button's enabled state as it was.
        this.mboundView4.setEnabled(viewModelSmsEnabledGet);
    }
    if ((dirtyFlags & 0xd0L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView5, viewModelVoiceButtonTextGet);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        this.mboundView5.setEnabled(viewModelVoiceEnabledGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.phone
      flag 1 (0x2L): viewModel.code
      flag 2 (0x4L): viewModel.smsButtonText
      flag 3 (0x8L): viewModel.smsEnabled
      flag 4 (0x10L): viewModel.voiceButtonText
      flag 5 (0x20L): viewModel.voiceEnabled
      flag 6 (0x40L): viewModel
      flag 7 (0x80L): null
  flag mapping end*/
}
