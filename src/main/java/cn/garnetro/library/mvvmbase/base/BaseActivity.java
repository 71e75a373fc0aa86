/*
 * Base Activity for the MVVM pattern: it inflates the layout through data binding, obtains a view
 * model, binds it to a layout variable and wires the view model's UI events to dialog, progress,
 * finish and back handling. onCreate runs in a fixed order, binding and view model first because
 * observeLiveData, the hook methods and registerRxBus all use viewModel, then status bar,
 * initParam, initData and initViewObservable. One loading dialog is created on demand and reused
 * until it is dismissed. onDestroy removes the view model from the Messenger and the lifecycle,
 * drops the reference and unbinds the layouts.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.bus.Messenger;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.widget.mdui.ProgressWheel;

import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * VB is the generated binding of the subclass layout and VM its view model; when createViewModel
 * returns null, VM is read by reflection as the second type argument, so a direct subclass should
 * declare both.
 */
public abstract class BaseActivity<VB extends ViewDataBinding, VM extends BaseViewModel>
        extends RxAppCompatActivity implements IBaseView {

    protected Context context;
    protected VB binding;
    protected VM viewModel;
    /**
     * BR id returned by initVariableId, kept so refreshBinding can set the same layout variable
     * again.
     */
    private int variableId;
    private ProgressWheel progressWheel;
    protected BaseLayoutAppTitlebarBinding titleBarBinding;

    /* Dialog用操作 */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initViewDataBinding(savedInstanceState);
        observeLiveData();
        setStatusBar();
        initParam();
        initData();
        initViewObservable();
        // Runs last, after the subclass hooks, so the view model registers for bus events only
        // once the screen is set up.
        viewModel.registerRxBus();
    }

    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the status bar is white with alpha argument 0, and light mode
            // switches its icons to dark.
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_colorWhite), 0);
            StatusBarUtil.setLightMode(this);
        } else {
            // Light mode is not applied below API 23; the same white is used with 68 as the alpha
            // argument.
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_colorWhite), 68);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also clears the field, so a dialog still showing does not outlive the
        // Activity.
        dismissLoadingDialog();
        Messenger.getInstance().unregister(viewModel);
        getLifecycle().removeObserver(viewModel);
        //解除订阅,不能解除则Activity无法释放
        viewModel.unregisterRxBus();
        // Nulling the field makes refreshBinding a no-op after destruction; the ViewModelProvider
        // still owns the instance itself.
        viewModel = null;
        binding.unbind();//解除ViewDataBinding绑定
        if (titleBarBinding != null) {
            titleBarBinding.unbind();
        }
    }

    /**
     * 初始化根布局
     */
    public abstract
    @LayoutRes
    int getLayoutId(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public abstract int initVariableId();

    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public VM createViewModel() {
        // Returning null selects the reflective lookup in initViewDataBinding; override to
        // construct the view model directly.
        return null;
    }

    /**
     * 初始化ViewDataBinding
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        //DataBindingUtil类需要在project的build中配置 dataBinding {enabled true }, 同步后会自动关联android.databinding包
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        variableId = initVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
            // Only the direct superclass is inspected. For MainActivity extends
            // BaseActivity<ActivityMainBinding, MainViewModel>, index 1 gives MainViewModel. A
            // subclass of MainActivity sees a plain Class and falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            Class<VM> vmClass = (Class<VM>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class);
            // ViewModelProviders scopes the instance to this Activity, so the same view model
            // comes back after a configuration change.
            viewModel = getViewModel(this, vmClass);
        }
        // The layout must declare a variable with the BR id from initVariableId; otherwise
        // setVariable binds nothing.
        binding.setVariable(variableId, viewModel);
        // Makes the view model a lifecycle observer of this Activity; onDestroy removes it again.
        getLifecycle().addObserver(viewModel);
        viewModel.setLifecycleProvider(this);
        // Runs after setContentView because both lookups search the inflated content.
        initTitleBar();
        initProgressWheel();
    }

    private void initTitleBar() {
        View view = findViewById(R.id.title_bar);
        // Layouts without the shared title bar are allowed; titleBarBinding then stays null, which
        // onDestroy checks.
        if (view == null) return;
        titleBarBinding = DataBindingUtil.bind(view);
        if (titleBarBinding != null) {
            titleBarBinding.ivBack.setOnClickListener(this::onTitleBarClick);
            // Callers pass the title as the "view.Title" extra; without it the layout's own text
            // remains.
            String title = getIntent().getStringExtra("view.Title");
            if (title != null) {
                titleBarBinding.tvTitlebarTitle.setText(title);
            }
        }
    }

    private void onTitleBarClick(View view) {
        // The back arrow goes through the view model's finish event, which observeLiveData turns
        // into finishWithAnim.
        viewModel.finishPage();
    }

    private void initProgressWheel() {
        // Null when the layout has no progress_bar view; the progress observers check for that.
        progressWheel = findViewById(R.id.progress_bar);
    }

    public void refreshBinding() {
        // Sets the view model on the binding again; does nothing once onDestroy has nulled it.
        if (viewModel != null) {
            binding.setVariable(variableId, viewModel);
        }
    }

    private void observeLiveData() {
        // Observing with this Activity as owner ties each observer to its lifecycle, so they are
        // removed when it is destroyed.
        viewModel.getUiChangeLiveData().getShowDialogEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showDialogMessage(s);
            }
        });
        viewModel.getUiChangeLiveData().getDismissDialogEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                dismissLoadingDialog();
            }
        });
        viewModel.getUiChangeLiveData().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                finishWithAnim();
            }
        });
        viewModel.getUiChangeLiveData().getBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                onBackPressed();
            }
        });
        viewModel.getUiChangeLiveData().getShowProgressEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (progressWheel != null) progressWheel.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getUiChangeLiveData().getHideProgressEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (progressWheel != null) progressWheel.setVisibility(View.GONE);
            }
        });
    }


    public Dialog showLoadingDialog() {
        return showDialogResId(R.string.base_loading);
    }

    public Dialog showDialogResId(@StringRes int tip) {
        return showDialogMessage(getString(tip));
    }

    public Dialog showDialogMessage(String message) {
        return showDialog(message, false);
    }

    /**
     * Only the first call after a dismiss creates the dialog, so cancelable applies only then;
     * later calls just replace the tv_loading text and show the same dialog again. Returns null
     * while the Activity is finishing.
     */
    public Dialog showDialog(String message, boolean cancelable) {
        if (!isFinishing()) {

            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCancelableLoadingDialog(this, message, cancelable);
            }
            if (loadingDialog != null) {
                AppCompatTextView tvMsg = loadingDialog.findViewById(R.id.tv_loading);
                tvMsg.setText(message);
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }
            return loadingDialog;
        }
        return null;
    }


    /**
     * 隐藏dialog
     */
    public void dismissLoadingDialog() {
        // Clearing the field forces showDialog to build a fresh dialog next time; if dismiss
        // throws, the field is cleared anyway and the error is only logged.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            loadingDialog = null;
            LogUtils.error("mLoadingDialog dismiss error : " + e.getMessage());
        }
    }

    public void finishWithAnim() {
        finish();
        // Called right after finish so these enter and exit animations replace the default
        // transition.
        overridePendingTransition(R.anim.base_anim_enter2, R.anim.base_anim_exit2);
    }

    public boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this Activity with the animation; the default handler is not
        // called.
        finishWithAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent sees each resumed period of this Activity.
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    /**
     * Lets subclasses fetch other Activity-scoped view models from the same provider.
     */
    public <T extends ViewModel> T getViewModel(@NonNull FragmentActivity activity, @NonNull Class<T> modelClass) {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(activity);
        return viewModelProvider.get(modelClass);
    }


    @Override
    public void initParam() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * ViewModel订阅响应
     */
    @Override
    public void initViewObservable() {

    }


}
