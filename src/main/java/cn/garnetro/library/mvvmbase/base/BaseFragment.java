/*
 * Base Fragment for the MVVM pattern: onCreateView inflates the layout with data binding, gets a
 * fragment-scoped view model and binds it. The view model's UI events are routed to a loading
 * dialog, a progress wheel and the host Activity's finish and back handling. initData waits behind
 * a lazy-load gate: it runs once the view exists and the fragment has been reported visible, and
 * again only after setForceLoad. initViewObservable and registerRxBus follow in onViewCreated, and
 * onDestroy undoes the view model wiring and unbinds the layouts.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.bus.Messenger;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.widget.mdui.ProgressWheel;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * VM is read by reflection as the second type argument of the direct superclass when
 * createViewModel returns null.
 */
public abstract class BaseFragment<VB extends ViewDataBinding, VM extends BaseViewModel>
        extends RxFragment implements IBaseView {

    protected VB binding;
    protected VM viewModel;
    private int variableId;
    private Dialog loadingDialog;
    private ProgressWheel progressWheel;
    protected BaseLayoutAppTitlebarBinding titleBarBinding;

    /**
     * Set at the end of onCreateView and not reset afterwards.
     */
    private boolean viewCreated;//View是否已经生成
    /**
     * Cleared by the first initData run through lazyLoadData.
     */
    private boolean firstLoad = true;//是否首次加载
    /**
     * Starts false and, in this class, is changed only by setUserVisibleHint and onHiddenChanged,
     * so without one of them reporting visible, lazyLoadData never calls initData.
     */
    private boolean visibleToUser;//Fragment是否可见
    /**
     * One-shot request from setForceLoad, reset when the load runs.
     */
    private boolean forceLoad = false;//强制加载

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initArguments is skipped for a missing or empty bundle, so subclasses can count on at
        // least one entry.
        if (bundle != null && bundle.size() > 0) {
            initArguments(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        variableId = initVariableId();
        viewModel = createViewModel();
        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class<VM> vmClass = (Class<VM>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : BaseViewModel.class);
            // Scoped to this fragment, so each fragment instance gets its own view model, kept
            // across configuration changes.
            viewModel = getViewModel(this, vmClass);
        }
        binding.setVariable(variableId, viewModel);
        getLifecycle().addObserver(viewModel);
        viewModel.setLifecycleProvider(this);
        initTitleBar();
        initProgressWheel();
        observeLiveData();
        initParam();
        // Marked before lazyLoadData so a fragment already reported visible loads now. Example:
        // setUserVisibleHint(true) arriving before onCreateView only sets visibleToUser, and this
        // call then runs initData.
        this.viewCreated = true;
        lazyLoadData();
        return binding.getRoot();
    }


    private void initTitleBar() {
        // Searched inside the inflated root because the view is not yet attached to the fragment
        // at this point.
        View view = binding.getRoot().findViewById(R.id.title_bar);
        if (view == null) return;
        titleBarBinding = DataBindingUtil.bind(view);
        if (titleBarBinding != null) {
            titleBarBinding.ivBack.setOnClickListener(this::onTitleBarClick);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The title comes from the "view.Title" argument, matching the extra the Activity
                // reads.
                String title = arguments.getString("view.Title");
                if (title != null) {
                    titleBarBinding.tvTitlebarTitle.setText(title);
                }
            }
        }
    }

    private void onTitleBarClick(View view) {
        viewModel.finishPage();
    }

    private void initProgressWheel() {
        // Unlike in the Activity, progress_bar here is a container and the wheel is its
        // progress_wheel child.
        View view = binding.getRoot().findViewById(R.id.progress_bar);
        if (view != null) {
            progressWheel = view.findViewById(R.id.progress_wheel);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the root, so subclasses can subscribe with the
        // views in place.
        initViewObservable();
        viewModel.registerRxBus();
    }


    private void observeLiveData() {
        // Tied to the view lifecycle owner, so these observers are removed when the fragment's
        // view is destroyed.
        viewModel.getUiChangeLiveData().getShowDialogEvent().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showDialogMessage(s);
            }
        });
        viewModel.getUiChangeLiveData().getDismissDialogEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                dismissLoadingDialog();
            }
        });
        // The finish event ends the host Activity, which must be a BaseActivity for the cast
        // below.
        viewModel.getUiChangeLiveData().getFinishEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                ((BaseActivity)getActivity()).finishWithAnim();
            }
        });
        viewModel.getUiChangeLiveData().getBackPressedEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                // Back is handed to the host, so a BaseActivity host finishes with its animation.
                getActivity().onBackPressed();
            }
        });
        viewModel.getUiChangeLiveData().getShowProgressEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                if (progressWheel != null) progressWheel.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getUiChangeLiveData().getHideProgressEvent().observe(getViewLifecycleOwner(), new Observer<Void>() {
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
     * Same reuse rule as the Activity: cancelable counts only when the dialog is created. Null is
     * returned when there is no host or it is finishing.
     */
    public Dialog showDialog(String message, boolean cancelable) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createCancelableLoadingDialog(getActivity(), message, cancelable);
            }
            if (loadingDialog != null) {
                AppCompatTextView tvMsg = loadingDialog.findViewById(R.id.tv_loading);
                tvMsg.setText(message);
                if (getActivity() != null && !getActivity().isFinishing()) {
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
        // The field is cleared even when dismiss throws, so the next showDialog builds a new
        // dialog.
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

    /**
     * 重新绑定ViewModel
     */
    public void refreshBinding() {
        // Does nothing once onDestroy has nulled the view model.
        if (viewModel != null) {
            binding.setVariable(variableId, viewModel);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, then routes to the same handlers as
        // onHiddenChanged.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide transactions, which do not go through setUserVisibleHint.
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        this.visibleToUser = true;
        // Each visible report retries the load, and the gate in lazyLoadData decides whether
        // initData runs.
        lazyLoadData();
    }

    protected void onInvisible() {
        this.visibleToUser = false;
    }

    protected void lazyLoadData() {
        if (isViewCreated()) {
            if (isVisibleToUser()) {
                // Example: the first visible report loads and clears firstLoad, and later reports
                // skip. After setForceLoad(true), the next visible report loads again and clears
                // forceLoad.
                if (forceLoad || isFirstLoad()) {
                    forceLoad = false;
                    firstLoad = false;
                    initData();
                }
            }
        }
    }

    public boolean useLazyLoad() {
        return false;
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * Takes effect on the next onVisible or onCreateView, not immediately.
     */
    public void setForceLoad(boolean forceLoad) {
        this.forceLoad = forceLoad;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    public <T extends ViewModel> T getViewModel(@NonNull Fragment fragment, @NonNull Class<T> modelClass) {
        ViewModelProvider viewModelProvider = ViewModelProviders.of(fragment);
        return viewModelProvider.get(modelClass);
    }

    /**
     * 初始化根布局
     *
     * @return 布局layoutId
     */
    public abstract
    @LayoutRes
    int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化Fragment获取参数
     */
    public void initArguments(Bundle bundle) {

    }

    /**
     * 初始化Param
     */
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
        // Null here selects the reflective view model lookup in onCreateView.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the view model from the Messenger and from this fragment's lifecycle before the
        // reference is dropped.
        Messenger.getInstance().unregister(viewModel);
        getLifecycle().removeObserver(viewModel);
        //解除订阅,不能解除则Activity无法释放
        viewModel.unregisterRxBus();
        viewModel = null;
        binding.unbind();//解除ViewDataBinding绑定
        if (titleBarBinding != null) {
            titleBarBinding.unbind();
        }
    }

}
