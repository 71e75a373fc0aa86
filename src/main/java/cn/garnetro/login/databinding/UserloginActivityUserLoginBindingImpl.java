/*
 * Keeps the login page's views in step with a UserLoginViewModel through a bit set of pending
 * changes. setViewModel and the phone field's change callback only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits and updates just the views they
 * cover. Click commands and the text watcher are attached only when the view model itself changes
 * or on a full pass, while the phone text is also rewritten whenever the phone observable changes.
 * The constructor maps the tagged views, then calls invalidateAll so the first pass binds
 * everything.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.viewmodel.UserLoginViewModel;

/**
 * Binds the phone-first login page to UserLoginViewModel: the phone field with its clear button,
 * "next", close, the agreement link and the three third-party buttons.
 */
public class UserloginActivityUserLoginBindingImpl extends UserloginActivityUserLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final AppCompatEditText mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final AppCompatButton mboundView4;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final TextView mboundView7;
  @NonNull
  private final TextView mboundView8;

  public UserloginActivityUserLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 root, 1 to 8 the views tagged binding_1 to binding_8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private UserloginActivityUserLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: viewModel.phone.
    super(bindingComponent, root, 1
        , (TextView) bindings[5]
        );
    // Each view is cast from its slot in the mapped array; slot 5 already went to the base class
    // as underlineText, and its tag is cleared with the rest below.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatEditText) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (AppCompatButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.underlineText.setTag(null);
    // Stores this binding on the root view, so a later bind of that root returns this binding
    // instead of building another.
    setRootTag(root);
    // Replaces the all-ones starting value with the single all-fields bit, which both masks in
    // executeBindings contain, so the first pass reads the phone, registers for its changes and
    // attaches all commands.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the all-fields flag.
        mDirtyFlags = 0x4L;
    }
    // The rebind is scheduled rather than run here, so several flag changes made before it are
    // handled in one executeBindings pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including one added by a change that arrived while a pass
        // was running.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is known here; any other id leaves the binding unchanged and
    // returns false, so the caller can tell it was not applied.
    if (BR.viewModel == variableId) {
        setViewModel((UserLoginViewModel) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserLoginViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 falls in both the 0x6 and 0x7 masks, so the next pass re-reads the phone field
        // and re-attaches every command. Passing null then drops the phone registration and hands
        // null commands to the adapters.
        mDirtyFlags |= 0x2L;
    }
    // Tells listeners on this binding that its view-model property changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the phone observable registered in executeBindings; no other id is tracked,
    // so the rest return false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
    // An ObservableField reports set() with field id 0, and only that marks the phone bit.
    // Returning true makes the base class schedule a rebind.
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
    // Taking and clearing the flags under the lock means a change during this pass sets fresh bits
    // and gets its own later pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    ObservableField<String> viewModelPhone = null;
    String viewModelPhoneGet = null;
    BindingCommand viewModelOnFinishClick = null;
    BindingCommand<String> viewModelOnPhoneChanged = null;
    BindingCommand viewModelOnClearClick = null;
    BindingCommand viewModelOnPhoneLoginClick = null;
    BindingCommand viewModelOnAgreementClick = null;
    BindingCommand viewModelOnWeChatLoginClick = null;
    BindingCommand viewModelOnQqLoginClick = null;
    BindingCommand viewModelOnWeiboLoginClick = null;
    UserLoginViewModel viewModel = this.viewModel;

    // Worked case: phone.set("138") alone leaves the flags at 0x1. Since 0x1 & 0x7 is non-zero,
    // the phone is read and written to the field. Since 0x1 & 0x6 is zero, no command or watcher
    // is attached again.
    if ((dirtyFlags & 0x7L) != 0) {


        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                // Slot 0 is pointed at the current phone observable, which removes the listener
                // from any earlier one; with a null view model it only unregisters.
                updateRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
        }
        // Commands are read only when the view model changed or on a full pass, since a phone
        // change alone cannot change them.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onFinishClick
                    viewModelOnFinishClick = viewModel.onFinishClick;
                    // read viewModel.onPhoneChanged
                    viewModelOnPhoneChanged = viewModel.onPhoneChanged;
                    // read viewModel.onClearClick
                    viewModelOnClearClick = viewModel.onClearClick;
                    // read viewModel.onPhoneLoginClick
                    viewModelOnPhoneLoginClick = viewModel.onPhoneLoginClick;
                    // read viewModel.onAgreementClick
                    viewModelOnAgreementClick = viewModel.onAgreementClick;
                    // read viewModel.onWeChatLoginClick
                    viewModelOnWeChatLoginClick = viewModel.onWeChatLoginClick;
                    // read viewModel.onQqLoginClick
                    viewModelOnQqLoginClick = viewModel.onQqLoginClick;
                    // read viewModel.onWeiboLoginClick
                    viewModelOnWeiboLoginClick = viewModel.onWeiboLoginClick;
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        // Runs only on a new view model or a full pass; each call wires its view to the command
        // object just read, which is null if the view model is null.
        ViewAdapter.onClickCommand(this.mboundView1, viewModelOnFinishClick, false);
        // Added only here, because each call adds one more watcher.
        cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.bindTextChanged(this.mboundView2, viewModelOnPhoneChanged);
        ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClearClick, false);
        ViewAdapter.onClickCommand(this.mboundView4, viewModelOnPhoneLoginClick, false);
        ViewAdapter.onClickCommand(this.mboundView6, viewModelOnWeChatLoginClick, false);
        ViewAdapter.onClickCommand(this.mboundView7, viewModelOnQqLoginClick, false);
        ViewAdapter.onClickCommand(this.mboundView8, viewModelOnWeiboLoginClick, false);
        ViewAdapter.onClickCommand(this.underlineText, viewModelOnAgreementClick, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The text adapter skips the write when the field already shows equal text, so echoing
        // typed text back from the view model leaves the cursor in place; a null value empties the
        // field.
        TextViewBindingAdapter.setText(this.mboundView2, viewModelPhoneGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.phone
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
  flag mapping end*/
}
