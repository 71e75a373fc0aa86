/*
 * Declares the binding for the fragment_rec_obj_mine layout: seven public view handles (a
 * background image and its layout, the avatar, a message icon, the user row, the header and a text
 * view) plus a bindable view model slot. Construction only stores the views passed in, in the same
 * order as the fields. The static inflate and bind overloads all resolve to a DataBindingUtil or
 * ViewDataBinding call with R.layout.fragment_rec_obj_mine, using the default component when none
 * is given, and the subclass implements setViewModel.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.MineFragmentViewModel;

public abstract class FragmentRecObjMineBinding extends android.databinding.ViewDataBinding {

    /**
     * Set only by the subclass's setViewModel, which also flags the change and requests a rebind;
     * getViewModel reads it back.
     */
    @android.databinding.Bindable
    protected MineFragmentViewModel mViewModel;

    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivBackground;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivMessage;
    @NonNull
    public final android.widget.LinearLayout llUser;
    @NonNull
    public final android.widget.RelativeLayout rlHeader;
    @NonNull
    public final android.widget.RelativeLayout rlBackground;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvMine;

    protected FragmentRecObjMineBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatImageView ivBackground
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar
        , android.support.v7.widget.AppCompatImageView ivMessage
        , android.widget.LinearLayout llUser
        , android.widget.RelativeLayout rlHeader
        , android.widget.RelativeLayout rlBackground
        , android.support.v7.widget.AppCompatTextView tvMine
    ) {
        // localFieldCount sets how many observables the subclass may watch; the subclass passes 7.
        super(bindingComponent, root, localFieldCount);
        this.ivBackground = ivBackground;
        this.ivAvatar = ivAvatar;
        this.ivMessage = ivMessage;
        this.llUser = llUser;
        this.rlHeader = rlHeader;
        this.rlBackground = rlBackground;
        this.tvMine = tvMine;
    }
    /**
     * FragmentRecObjMineBindingImpl's version also marks a dirty bit and requests a rebind, beyond
     * storing the value.
     */
    public abstract void setViewModel(@Nullable MineFragmentViewModel viewModel);

    @Nullable
    public MineFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecObjMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies layout parameters and becomes the parent only when attachToRoot is true.
        return (FragmentRecObjMineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecObjMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null root with no attachment returns a detached view.
        return (FragmentRecObjMineBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj_mine, null, false, bindingComponent);
    }

    public static FragmentRecObjMineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecObjMineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must have been inflated from fragment_rec_obj_mine for the cast to hold.
        return (FragmentRecObjMineBinding)bind(bindingComponent, view, R.layout.fragment_rec_obj_mine);
    }

}
