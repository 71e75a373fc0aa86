/*
 * Keeps the phone binding page in step with a UserSupplementViewModel through a bit set of pending
 * changes. Each of the seven view-model observables has its own bit, set by its onChange handler,
 * and setViewModel sets one more for the view model itself. executeBindings takes and clears the
 * bits, re-reads only the observables they name and updates only the matching views. Commands and
 * text watchers are attached only when the view model changes or on a full pass. The included
 * title bar binding is invalidated, checked for pending work and executed along with this one.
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
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

/**
 * Binds the phone binding page to UserSupplementViewModel: user name, phone and code fields, the
 * SMS and voice code buttons with their countdown labels, submit and the agreement link. It also
 * drives the included title bar.
 */
public class UserloginActivityUserSuppleBindingImpl extends UserloginActivityUserSuppleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes base_layout_app_titlebar. That binding lands at index 9 of
        // the 10-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"},
            new int[] {9},
            new int[] {R.layout.base_layout_app_titlebar});
        // No view is looked up by id; every bound view comes from its tag or from the include.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatEditText mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final AppCompatEditText mboundView3;
    @NonNull
    private final AppCompatEditText mboundView4;
    @NonNull
    private final AppCompatButton mboundView5;
    @NonNull
    private final AppCompatTextView mboundView6;
    @NonNull
    private final AppCompatButton mboundView7;
    @NonNull
    private final TextView mboundView8;

    public UserloginActivityUserSuppleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root, 1 to 8 the tagged views, 9 the title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserSuppleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields: seven observables of the view model, then titleBar at 7.
        super(bindingComponent, root, 8
            , (BaseLayoutAppTitlebarBinding) bindings[9]
            );
        // Slots 1 to 8 follow the layout tags; the title bar at slot 9 was already passed up to
        // the base class.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so a later bind of that root returns it.
        setRootTag(root);
        // Replaces the all-ones start with 0x200, which every mask below contains, so the first
        // pass reads all seven observables, registers them and attaches every command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the all-fields flag.
                mDirtyFlags = 0x200L;
        }
        // The title bar is marked for a full rebind as well; executeBindingsOn at the end of each
        // pass then runs it.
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
        // Work pending only in the title bar also counts, so a caller waiting for this binding to
        // settle also waits for the title bar.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is handled; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((UserSupplementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSupplementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every mask below contains 0x100, so a new view model makes the next pass re-read all
            // seven observables, move each registration from the old object to the new one and
            // re-attach every command. Passing null unregisters all seven and writes null to each
            // text. It also disables both code buttons, because their booleans stay false.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that its view-model property changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 6 follow the order of the updateRegistration calls in executeBindings,
        // and 7 is the title bar; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerifyCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendCodeText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneCodeEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelVoiceCodeText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelVoiceCodeEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
        // Only field id 0, which ObservableField uses to report set(), marks the bit. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(ObservableField<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSendCodeText(ObservableField<String> ViewModelSendCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneCodeEnabled(ObservableBoolean ViewModelPhoneCodeEnabled, int fieldId) {
        // ObservableBoolean also reports set() with field id 0, so the enabled states follow the
        // same path as the text fields.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceCodeText(ObservableField<String> ViewModelVoiceCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceCodeEnabled(ObservableBoolean ViewModelVoiceCodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Tested by no mask below: title bar changes cause no view updates here.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set by a change during this pass
        // survive for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null or false; with a null view model or a null observable, these
        // defaults are what reach the views.
        ObservableField<String> viewModelUsername = null;
        String viewModelUsernameGet = null;
        ObservableField<String> viewModelPhone = null;
        String viewModelPhoneGet = null;
        ObservableField<String> viewModelVerifyCode = null;
        String viewModelVerifyCodeGet = null;
        ObservableField<String> viewModelSendCodeText = null;
        String viewModelSendCodeTextGet = null;
        ObservableBoolean viewModelPhoneCodeEnabled = null;
        boolean viewModelPhoneCodeEnabledGet = false;
        ObservableField<String> viewModelVoiceCodeText = null;
        String viewModelVoiceCodeTextGet = null;
        ObservableBoolean viewModelVoiceCodeEnabled = null;
        boolean viewModelVoiceCodeEnabledGet = false;
        BindingCommand<String> viewModelUsernameChangeCommand = null;
        BindingCommand viewModelClearUsernameCommand = null;
        BindingCommand<String> viewModelPhoneChangeCommand = null;
        BindingCommand<String> viewModelCodeChangeCommand = null;
        BindingCommand viewModelSendPhoneCodeCommand = null;
        BindingCommand viewModelSendVoiceCodeCommand = null;
        BindingCommand viewModelLoginCommand = null;
        BindingCommand viewModelUserAgreementCommand = null;
        UserSupplementViewModel viewModel = this.viewModel;

        // 0x37f is the seven observables (0x1 to 0x40), viewModel (0x100) and all (0x200).
        if ((dirtyFlags & 0x37fL) != 0) {


            // Each block below pairs one observable bit with 0x300, so it runs when that
            // observable changed, when the view model changed or on a full pass. Worked case:
            // sendCodeText.set("59s") leaves the flags at 0x8; only 0x8 & 0x308 is non-zero, so
            // only that label is re-read and written.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.username;
                    }
                    // Slot 0 is pointed at the current username observable, which removes the
                    // listener from an earlier one; null only unregisters.
                    updateRegistration(0, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        viewModelUsernameGet = viewModelUsername.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(1, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.verifyCode;
                    }
                    updateRegistration(2, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendCodeText
                        viewModelSendCodeText = viewModel.sendCodeText;
                    }
                    updateRegistration(3, viewModelSendCodeText);


                    if (viewModelSendCodeText != null) {
                        // read viewModel.sendCodeText.get()
                        viewModelSendCodeTextGet = viewModelSendCodeText.get();
                    }
            }
            // The SMS code button's enabled state has its own bit, apart from its label at 0x8, so
            // a countdown can change either one without touching the other.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneCodeEnabled
                        viewModelPhoneCodeEnabled = viewModel.phoneCodeEnabled;
                    }
                    updateRegistration(4, viewModelPhoneCodeEnabled);


                    if (viewModelPhoneCodeEnabled != null) {
                        // read viewModel.phoneCodeEnabled.get()
                        viewModelPhoneCodeEnabledGet = viewModelPhoneCodeEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceCodeText
                        viewModelVoiceCodeText = viewModel.voiceCodeText;
                    }
                    updateRegistration(5, viewModelVoiceCodeText);


                    if (viewModelVoiceCodeText != null) {
                        // read viewModel.voiceCodeText.get()
                        viewModelVoiceCodeTextGet = viewModelVoiceCodeText.get();
                    }
            }
            // The voice code pair mirrors the SMS one: text under 0x20 and enabled under 0x40,
            // both applied to mboundView6.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceCodeEnabled
                        viewModelVoiceCodeEnabled = viewModel.voiceCodeEnabled;
                    }
                    updateRegistration(6, viewModelVoiceCodeEnabled);


                    if (viewModelVoiceCodeEnabled != null) {
                        // read viewModel.voiceCodeEnabled.get()
                        viewModelVoiceCodeEnabledGet = viewModelVoiceCodeEnabled.get();
                    }
            }
            // Commands come only from the view model, so only 0x100 or 0x200 re-reads them;
            // changes to fields leave them as they are.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usernameChangeCommand
                        viewModelUsernameChangeCommand = viewModel.usernameChangeCommand;
                        // read viewModel.clearUsernameCommand
                        viewModelClearUsernameCommand = viewModel.clearUsernameCommand;
                        // read viewModel.phoneChangeCommand
                        viewModelPhoneChangeCommand = viewModel.phoneChangeCommand;
                        // read viewModel.codeChangeCommand
                        viewModelCodeChangeCommand = viewModel.codeChangeCommand;
                        // read viewModel.sendPhoneCodeCommand
                        viewModelSendPhoneCodeCommand = viewModel.sendPhoneCodeCommand;
                        // read viewModel.sendVoiceCodeCommand
                        viewModelSendVoiceCodeCommand = viewModel.sendVoiceCodeCommand;
                        // read viewModel.loginCommand
                        viewModelLoginCommand = viewModel.loginCommand;
                        // read viewModel.userAgreementCommand
                        viewModelUserAgreementCommand = viewModel.userAgreementCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            // The text watchers are added here only, because each call adds one more watcher.
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.bindTextChanged(this.mboundView1, viewModelUsernameChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUsernameCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.bindTextChanged(this.mboundView3, viewModelPhoneChangeCommand);
            cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter.bindTextChanged(this.mboundView4, viewModelCodeChangeCommand);
            // A disabled view does not deliver clicks, so whether these two commands fire also
            // depends on the setEnabled calls below.
            ViewAdapter.onClickCommand(this.mboundView5, viewModelSendPhoneCodeCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelSendVoiceCodeCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelLoginCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelUserAgreementCommand, false);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The text adapter skips the write when the field already shows equal text, so echoing
            // typed input back from the view model leaves the cursor in place.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // mboundView5 takes both the sendCodeText label here and the phoneCodeEnabled state
            // below.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Worked case: phoneCodeEnabled.set(false) alone leaves the flags at 0x10, so only
            // this call runs; the button is disabled and its label is left as it was.
            this.mboundView5.setEnabled(viewModelPhoneCodeEnabledGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelVoiceCodeTextGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.mboundView6.setEnabled(viewModelVoiceCodeEnabledGet);
        }
        // Runs the title bar's own pending bindings on every pass, whatever bits were set here,
        // after this binding's views are updated.
        executeBindingsOn(titleBar);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x200 before
     * any pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.username
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.verifyCode
        flag 3 (0x8L): viewModel.sendCodeText
        flag 4 (0x10L): viewModel.phoneCodeEnabled
        flag 5 (0x20L): viewModel.voiceCodeText
        flag 6 (0x40L): viewModel.voiceCodeEnabled
        flag 7 (0x80L): titleBar
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
