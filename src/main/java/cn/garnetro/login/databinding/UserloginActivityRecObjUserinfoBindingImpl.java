/*
 * Keeps the profile page in step with RecObjUserInfoViewModel and its included title bar. The four
 * string observables, setViewModel and invalidateAll set bits in one flag word and request a
 * rebind. executeBindings takes and clears the bits, re-reads and re-registers only the affected
 * observables, and updates the avatar image and three texts. On a view-model or full change it
 * also rebinds the three row clicks, and on every pass it lets the title bar binding run its own
 * pending work.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.RecObjUserInfoViewModel;

/**
 * Binds the profile page to RecObjUserInfoViewModel: avatar, nick name, sex and birthday, and the
 * avatar, nick name and sex rows as click targets. It also drives the included title bar.
 */
public class UserloginActivityRecObjUserinfoBindingImpl extends UserloginActivityRecObjUserinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes base_layout_app_titlebar. That binding lands at index 8 of
        // the 9-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"},
            new int[] {8},
            new int[] {R.layout.base_layout_app_titlebar});
        // Only the include and binding tags locate views; none is found by id alone.
        sViewsWithIds = null;
    }
    /**
     * Rows 1, 3 and 5 take the avatar, nick name and sex clicks; 2 shows the avatar, and 4, 6 and
     * 7 show the nick name, sex and birthday, matching their slots in the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final AppCompatImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    public UserloginActivityRecObjUserinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 to 7 the tagged views, 8 the title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserloginActivityRecObjUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: 0 avatar, 1 nickName, 2 sex, 3 birthday, 4 titleBar.
        super(bindingComponent, root, 5
            , (BaseLayoutAppTitlebarBinding) bindings[8]
            );
        // Only the eight own views are cast here; slot 8 already went to the base class as
        // titleBar.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Links the root to this binding; invalidateAll then schedules the first full pass for
        // this binding and the title bar.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites pending bits with the all bit, which alone selects every update in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the all-fields flag.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        titleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Also asks the title bar, since its pending work runs inside this binding's pass even when
     * this binding's own bits are clear.
     */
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

    /**
     * Accepts only BR.viewModel and returns false for any other id without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RecObjUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The 0x20 bit is in every mask that reads the view model, so a new or null model re-reads and
     * re-registers all four observables and rebinds the three clicks.
     */
    @Override
    public void setViewModel(@Nullable RecObjUserInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId matches the slot given to updateRegistration, and case n must stay in step with
     * the flag mapping below; a true result makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatar((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSex((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBirthday((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value notification sent by ObservableField.set, counts; any other
     * id returns false and sets nothing.
     */
    private boolean onChangeViewModelAvatar(ObservableField<String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(ObservableField<String> ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSex(ObservableField<String> ViewModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(ObservableField<String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Tested by no mask below: title bar changes cause no view updates here.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock lets changes that arrive during the view
        // updates set fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelAvatar = null;
        String viewModelAvatarGet = null;
        ObservableField<String> viewModelNickName = null;
        String viewModelNickNameGet = null;
        ObservableField<String> viewModelSex = null;
        String viewModelSexGet = null;
        ObservableField<String> viewModelBirthday = null;
        String viewModelBirthdayGet = null;
        BindingCommand viewModelOnAvatarClick = null;
        BindingCommand viewModelOnNickClick = null;
        BindingCommand viewModelOnSexClick = null;
        // Read once, so every expression in this pass uses the same model even if setViewModel
        // runs meanwhile.
        RecObjUserInfoViewModel viewModel = this.viewModel;

        // 0x6f is avatar, nickName, sex, birthday, viewModel and all together.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Worked case: a nick name change leaves dirtyFlags at 0x2. 0x2 & 0x6f passes and 0x2
            // & 0x62 passes, while 0x61, 0x64, 0x68 and 0x60 all give zero, so only mboundView4
            // gets new text before the title bar runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.avatar;
                    }
                    // A null observable unregisters whatever was in slot 0 before, so a replaced
                    // view model no longer triggers updates here.
                    updateRegistration(0, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.nickName;
                    }
                    updateRegistration(1, viewModelNickName);


                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameGet = viewModelNickName.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sex
                        viewModelSex = viewModel.sex;
                    }
                    updateRegistration(2, viewModelSex);


                    if (viewModelSex != null) {
                        // read viewModel.sex.get()
                        viewModelSexGet = viewModelSex.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.birthday
                        viewModelBirthday = viewModel.birthday;
                    }
                    updateRegistration(3, viewModelBirthday);


                    if (viewModelBirthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet = viewModelBirthday.get();
                    }
            }
            // Commands are plain fields, read only when the view model is replaced or everything
            // is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onAvatarClick
                        viewModelOnAvatarClick = viewModel.onAvatarClick;
                        // read viewModel.onNickClick
                        viewModelOnNickClick = viewModel.onNickClick;
                        // read viewModel.onSexClick
                        viewModelOnSexClick = viewModel.onSexClick;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // With a null view model all three commands are null and are still passed to the
            // adapter.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnAvatarClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnNickClick, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelOnSexClick, false);
        }
        // Only the avatar bit or a model or full change reloads the image, so nick name edits
        // never trigger an image load.
        if ((dirtyFlags & 0x61L) != 0) {

            // An empty or missing avatar shows the grey default circle.
            cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter.setImageUrl(this.mboundView2, viewModelAvatarGet, R.drawable.userlogin_default_avatar, (String) null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelNickNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelSexGet);
        }
        // Each text view updates under its own bit plus 0x60, so one field's change leaves the
        // others untouched.
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelBirthdayGet);
        }
        // Runs outside every mask, so the title bar's own pending bindings are applied on each
        // pass of this binding.
        executeBindingsOn(titleBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.avatar
        flag 1 (0x2L): viewModel.nickName
        flag 2 (0x4L): viewModel.sex
        flag 3 (0x8L): viewModel.birthday
        flag 4 (0x10L): titleBar
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
