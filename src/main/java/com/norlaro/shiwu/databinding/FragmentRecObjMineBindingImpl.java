/*
 * Implements the mine layout binding over a sixteen-slot view array and drives it from a
 * MineFragmentViewModel. Seven observables of the model take local field ids 0 to 6, and each one
 * owns dirty bit 1 << id; setting the model sets 0x80, and invalidateAll sets 0x100. When an
 * observable changes, onFieldChange sets its bit. executeBindings then snapshots the flags,
 * re-reads only the model members whose mask matches, re-registers listeners on them and writes
 * the results to the views under the same masks. Every mask includes 0x180, so a new model or a
 * full rebind refreshes everything.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.shiwu.R;

public class FragmentRecObjMineBindingImpl extends FragmentRecObjMineBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with no binding expression are listed here, in slots 11 to 15. Slots 1 to 10
        // hold the bound views, which mapBindings finds by their tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.rl_background, 11);
        sViewsWithIds.put(R.id.iv_background, 12);
        sViewsWithIds.put(R.id.iv_msg, 13);
        sViewsWithIds.put(R.id.tv_wode, 14);
        sViewsWithIds.put(R.id.ll_user, 15);
    }
    /**
     * Root of the layout, slot 0; it has no public handle.
     */
    @NonNull
    private final cn.garnetro.library.mvvmbase.widget.scrollbiew.OverScrollView scrollView;
    /**
     * The private handles below are bound views reached only from executeBindings, in slots 10 and
     * 3 to 9.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatButton loginButton;
    @NonNull
    private final android.support.v7.widget.AppCompatImageView userImage;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView userNameText;
    @NonNull
    private final android.widget.LinearLayout appraisalLayout;
    @NonNull
    private final android.widget.LinearLayout collectLayout;
    @NonNull
    private final android.widget.LinearLayout rateLayout;
    @NonNull
    private final android.widget.LinearLayout clearCacheLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView cacheSizeText;

    public FragmentRecObjMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 through slot 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentRecObjMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields give the observables ids 0 to 6. The casts follow the superclass
        // parameter order, so slot 12 goes first as ivBackground.
        super(bindingComponent, root, 7
            , (android.support.v7.widget.AppCompatImageView) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            );
        // The mapping tag of each bound view is cleared here, including those of the inherited
        // ivAvatar and rlHeader handles.
        this.ivAvatar.setTag(null);
        this.scrollView = (cn.garnetro.library.mvvmbase.widget.scrollbiew.OverScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.loginButton = (android.support.v7.widget.AppCompatButton) bindings[10];
        this.loginButton.setTag(null);
        this.userImage = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.userImage.setTag(null);
        this.userNameText = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.userNameText.setTag(null);
        this.appraisalLayout = (android.widget.LinearLayout) bindings[5];
        this.appraisalLayout.setTag(null);
        this.collectLayout = (android.widget.LinearLayout) bindings[6];
        this.collectLayout.setTag(null);
        this.rateLayout = (android.widget.LinearLayout) bindings[7];
        this.rateLayout.setTag(null);
        this.clearCacheLayout = (android.widget.LinearLayout) bindings[8];
        this.clearCacheLayout.setTag(null);
        this.cacheSizeText = (android.support.v7.widget.AppCompatTextView) bindings[9];
        this.cacheSizeText.setTag(null);
        this.rlHeader.setTag(null);
        setRootTag(root);
        // The first full pass is requested only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 on its own still matches every mask in executeBindings, since each mask
                // includes 0x180.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // 2 is the view model's variable id; other ids return false and store nothing.
            setViewModel((com.norlaro.shiwu.viewmodel.MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norlaro.shiwu.viewmodel.MineFragmentViewModel ViewModel) {
        // The model is stored before the flag is raised, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 makes the next pass re-read every model member and re-register all seven
            // observables.
            mDirtyFlags |= 0x80L;
        }
        // Tells listeners of this binding that property 2, the view model, changed before the
        // rebind is requested.
        notifyPropertyChanged(2);
        // Calls the superclass version directly; the rebind is scheduled rather than run here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field ids match the updateRegistration calls in executeBindings; an unknown id
            // returns false.
            case 0 :
                return onChangeViewModelMessageBadgeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelLoginButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhotoUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoggedIn((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLogoutVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelCacheSize((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessageBadgeVisibility(android.databinding.ObservableInt ViewModelMessageBadgeVisibility, int fieldId) {
        // fieldId 0 is the catch-all property id. Only then is bit 0x1 set and true returned,
        // which lets the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This follows the same pattern as above with bit 0x2 for local id 1. userName, photoUrl,
     * isLoggedIn, logoutVisibility and cacheSize follow with 0x4 through 0x40.
     */
    private boolean onChangeViewModelLoginButtonText(android.databinding.ObservableField<java.lang.String> ViewModelLoginButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(android.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoUrl(android.databinding.ObservableField<java.lang.String> ViewModelPhotoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(android.databinding.ObservableBoolean ViewModelIsLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLogoutVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelLogoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCacheSize(android.databinding.ObservableField<java.lang.String> ViewModelCacheSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            // The flags are taken and cleared under the lock, so a change raised while views are
            // being written sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or an observable is null:
        // false, 0, and null for text and commands.
        java.lang.Integer viewModelLogoutVisibilityGet = null;
        boolean viewModelIsLoggedInGet = false;
        int viewModelMessageBadgeVisibilityGet = 0;
        android.graphics.drawable.Drawable loginButtonComBaseshape = null;
        int viewModelLogoutVisibilityViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelPhotoUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelLoginButtonText = null;
        java.lang.String viewModelLoginButtonTextGet = null;
        android.databinding.ObservableInt viewModelMessageBadgeVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelCacheSize = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelLogoutVisibility = null;
        android.databinding.ObservableBoolean viewModelIsLoggedIn = null;
        int viewModeslIsLoggedInViewTextColorGetResourcesGetColorBaseColorText34ViewTextColorGetResourcesGetColorBaseColorWhite = 0;
        java.lang.String viewModelCacheSizeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelPhotoUrlGet = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelLoginLogoutCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelRateCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelClearCacheCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelMessageCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelCollectCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelAppraisalCommand = null;
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelUserInfoCommand = null;
        // Read once, so every block below uses the same model instance.
        com.norlaro.shiwu.viewmodel.MineFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelUserNameGet = null;

        // 0x1ff is the union of bits 0x1 through 0x100. If none is set, no member is read, though
        // the view-writing checks below still run against the same flags.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the observable's own bit plus 0x180. For example, if only userName
            // changed, the flags are 0x4; 0x4 & 0x181 is 0, so this block is skipped, while the
            // 0x184 block below runs.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.messageBadgeVisibility
                        viewModelMessageBadgeVisibility = viewModel.messageBadgeVisibility;
                    }
                    // Moves the listener for local id 0 to the current observable and drops the
                    // old one; a null observable only unregisters.
                    updateRegistration(0, viewModelMessageBadgeVisibility);


                    if (viewModelMessageBadgeVisibility != null) {
                        // read viewModel.messageBadgeVisibility.get()
                        viewModelMessageBadgeVisibilityGet = viewModelMessageBadgeVisibility.get();
                    }
            }
            // Bit 0x2 belongs to loginButtonText; a null model leaves the text null.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginButtonText
                        viewModelLoginButtonText = viewModel.loginButtonText;
                    }
                    updateRegistration(1, viewModelLoginButtonText);


                    if (viewModelLoginButtonText != null) {
                        // read viewModel.loginButtonText.get()
                        viewModelLoginButtonTextGet = viewModelLoginButtonText.get();
                    }
            }
            // Bit 0x4 belongs to userName, which is read the same way.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // Bit 0x8 belongs to photoUrl; a null value is still passed to setImageUrl below.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.photoUrl
                        viewModelPhotoUrl = viewModel.photoUrl;
                    }
                    updateRegistration(3, viewModelPhotoUrl);


                    if (viewModelPhotoUrl != null) {
                        // read viewModel.photoUrl.get()
                        viewModelPhotoUrlGet = viewModelPhotoUrl.get();
                    }
            }

            // The commands are plain fields, not observables, so they are re-read only when the
            // model is replaced or everything is rebound.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginLogoutCommand
                        viewModelLoginLogoutCommand = viewModel.loginLogoutCommand;
                        // read viewModel.rateCommand
                        viewModelRateCommand = viewModel.rateCommand;
                        // read viewModel.clearCacheCommand
                        viewModelClearCacheCommand = viewModel.clearCacheCommand;
                        // read viewModel.messageCommand
                        viewModelMessageCommand = viewModel.messageCommand;
                        // read viewModel.collectCommand
                        viewModelCollectCommand = viewModel.collectCommand;
                        // read viewModel.appraisalCommand
                        viewModelAppraisalCommand = viewModel.appraisalCommand;
                        // read viewModel.userInfoCommand
                        viewModelUserInfoCommand = viewModel.userInfoCommand;
                    }
            }
            // When the model or its isLoggedIn is null, the value stays false, which picks
            // mine_btn_login_shape and base_colorWhite; true picks mine_btn_unlogin_shape and
            // base_colorText34.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoggedIn
                        viewModelIsLoggedIn = viewModel.isLoggedIn;
                    }
                    // Local id 4 now tracks whichever ObservableBoolean the model holds.
                    updateRegistration(4, viewModelIsLoggedIn);


                    if (viewModelIsLoggedIn != null) {
                        // read viewModel.isLoggedIn.get()
                        viewModelIsLoggedInGet = viewModelIsLoggedIn.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    // For example, when the user logs in, isLoggedIn fires, bit 0x10 is set and
                    // this branch takes the true side.
                    if(viewModelIsLoggedInGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isLoggedIn.get() ? mine_btn_unlogin_shape : mine_btn_login_shape
                    loginButtonComBaseshape = viewModelIsLoggedInGet ? getDrawableFromResource(loginButton, R.drawable.mine_btn_unlogin_shape) : getDrawableFromResource(loginButton, R.drawable.mine_btn_login_shape);

                    // read viewModel.isLoggedIn.get() ? base_colorText34 : base_colorWhite
                    viewModeslIsLoggedInViewTextColorGetResourcesGetColorBaseColorText34ViewTextColorGetResourcesGetColorBaseColorWhite = viewModelIsLoggedInGet ? getColorFromResource(loginButton, R.color.base_colorText34) : getColorFromResource(loginButton, R.color.base_colorWhite);
            }
            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so a missing
            // logoutVisibility leaves the appraisal layout shown.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.logoutVisibility
                        viewModelLogoutVisibility = viewModel.logoutVisibility;
                    }
                    updateRegistration(5, viewModelLogoutVisibility);


                    if (viewModelLogoutVisibility != null) {
                        // read viewModel.logoutVisibility.get()
                        viewModelLogoutVisibilityGet = viewModelLogoutVisibility.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.logoutVisibility.get())
                    viewModelLogoutVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelLogoutVisibilityGet);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cacheSize
                        viewModelCacheSize = viewModel.cacheSize;
                    }
                    // Bit 0x40 belongs to cacheSize, local id 6.
                    updateRegistration(6, viewModelCacheSize);


                    if (viewModelCacheSize != null) {
                        // read viewModel.cacheSize.get()
                        viewModelCacheSizeGet = viewModelCacheSize.get();
                    }
            }
        }
        // A null model leaves the value at 0, which is View.VISIBLE, so the avatar stays visible.
        if ((dirtyFlags & 0x181L) != 0) {

            // The visibility comes straight from the ObservableInt, so it must hold a View
            // constant such as VISIBLE, INVISIBLE or GONE.
            this.ivAvatar.setVisibility(viewModelMessageBadgeVisibilityGet);
        }
        // This matches the isLoggedIn mask, so background and color are rewritten only when the
        // login state, the model or everything changed.
        if ((dirtyFlags & 0x190L) != 0) {

            // Background and text color change together, and both are resolved with the login
            // button's own context.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.loginButton, loginButtonComBaseshape);
            this.loginButton.setTextColor(viewModeslIsLoggedInViewTextColorGetResourcesGetColorBaseColorText34ViewTextColorGetResourcesGetColorBaseColorWhite);
        }
        // The text is written separately from the background, under the loginButtonText bit.
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginButton, viewModelLoginButtonTextGet);
        }
        // One block wires all the click handlers. userImage and userNameText share the user info
        // command, and rlHeader gets the message command.
        if ((dirtyFlags & 0x180L) != 0) {

            // With a null model, every command is null and is passed as such to onClickCommand.
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.loginButton, viewModelLoginLogoutCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userImage, viewModelUserInfoCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.userNameText, viewModelUserInfoCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.appraisalLayout, viewModelAppraisalCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.collectLayout, viewModelCollectCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rateLayout, viewModelRateCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clearCacheLayout, viewModelClearCacheCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlHeader, viewModelMessageCommand, false);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The image source is the photoUrl value, and wode_moren is passed alongside it.
            cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter.setImageUrl(this.userImage, viewModelPhotoUrlGet, R.drawable.wode_moren, String.valueOf(0));
        }
        // Same mask as the userName read above, so the text updates only when it was re-read.
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, viewModelUserNameGet);
        }
        // appraisalLayout is the only view whose visibility follows logoutVisibility.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.appraisalLayout.setVisibility(viewModelLogoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // A null cacheSize, or a null model, writes null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cacheSizeText, viewModelCacheSizeGet);
        }
    }
    // 0x1..0x40: the view model's observables (registration ids 0..6), 0x80: view model, 0x100: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
