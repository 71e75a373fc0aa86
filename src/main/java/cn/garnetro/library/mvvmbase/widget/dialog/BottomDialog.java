/*
 * Shows a layout resource in a DialogFragment docked to the screen bottom. Callers chain create,
 * the setters and show; the setters only store values, which onCreateView applies when the view is
 * inflated and onStart applies to the window.
 */
package cn.garnetro.library.mvvmbase.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.garnetro.library.mvvmbase.R;

/**
 * A full-width dialog at the bottom of the screen showing a layout resource. The view listener
 * wires the inflated view each time it is created.
 */
public class BottomDialog extends DialogFragment {

    public interface ViewListener {
        void bindView(View view);
    }

    /**
     * Set only by create and read only by show.
     */
    private FragmentManager fragmentManager;
    private int layoutRes;
    private boolean cancelOutside = true;
    /**
     * Window height used by onStart; stays WRAP_CONTENT unless setHeight is called.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ViewListener viewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    /**
     * Height in px.
     */
    public BottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        return this;
    }

    public BottomDialog show() {
        show(fragmentManager, "BottomDialog");
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it is set here rather than later.
        setStyle(STYLE_NO_TITLE, R.style.base_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(cancelOutside);
        // layoutRes must be set before show; passing the container without attaching lets the
        // root's layout attributes be resolved.
        View view = inflater.inflate(layoutRes, container, false);
        if (viewListener != null) {
            // Runs before the view is returned, so the bindings exist when it first shows.
            viewListener.bindView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, and on every start, so full width, the
        // set height and bottom gravity replace the style's window size.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
