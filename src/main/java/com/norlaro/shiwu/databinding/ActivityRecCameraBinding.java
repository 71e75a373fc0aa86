/*
 * Holds typed references to the views of the activity_rec_camera layout, plus the bindable
 * RecCameraViewModel. The views are a CameraView, four AppCompatImageViews, a RelativeLayout, a
 * TabLayout and a VerticalRangeSeekBar. Static factories inflate or bind that layout through
 * DataBindingUtil; those without a component pass the default one, and all of them cast the result
 * to this type. The layout has no included binding, so the constructor only stores the views.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecCameraViewModel;
import com.otaliastudios.cameraview.CameraView;

public abstract class ActivityRecCameraBinding extends ViewDataBinding {

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final AppCompatImageView ivFlash;

    @NonNull
    public final AppCompatImageView ivSwitchCamera;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivAlbum;

    @NonNull
    public final RelativeLayout layoutControls;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final VerticalRangeSeekBar seekBar;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected RecCameraViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; each view is stored
     * exactly as it is passed.
     */
    protected ActivityRecCameraBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CameraView cameraView, AppCompatImageView ivFlash, AppCompatImageView ivSwitchCamera,
                                       AppCompatImageView ivRecord, AppCompatImageView ivAlbum, RelativeLayout layoutControls, TabLayout tabLayout,
                                       VerticalRangeSeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.ivFlash = ivFlash;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivRecord = ivRecord;
        this.ivAlbum = ivAlbum;
        this.layoutControls = layoutControls;
        this.tabLayout = tabLayout;
        this.seekBar = seekBar;
    }

    /**
     * Left to a subclass, which decides how a new model reaches the views.
     */
    public abstract void setViewModel(@Nullable RecCameraViewModel viewModel);

    @Nullable
    public RecCameraViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityRecCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on this layout id mapping to this binding type; with attachToRoot true
        // the view is also added to root.
        return (ActivityRecCameraBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_camera, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (ActivityRecCameraBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_camera, null, false, component);
    }

    public static ActivityRecCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated view tree of this layout instead of inflating a new one.
        return (ActivityRecCameraBinding)bind(component, view, R.layout.activity_rec_camera);
    }
}
