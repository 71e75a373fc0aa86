// Stand-in for EasyPopup 1.1 (com.zyyoona7.popup.EasyPopup), backed by a PopupWindow: a content
// layout, size, animation, outside-tap dismissal, an optional dimmed backdrop over the anchor's
// window, and showAtAnchorView placing it against an anchor view.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private int animationStyle = -1;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = 0xff000000;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private ViewGroup dimParent;
    private ColorDrawable dimDrawable;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        this.dimColor = dimColor;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    /** Builds the PopupWindow from the settings above. */
    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimParent != null) {
                    dimParent.getOverlay().remove(dimDrawable);
                    dimParent = null;
                }
            }
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /**
     * yGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom; xGravity: 0 centre, 1 left of,
     * 2 right of, 3 align left, 4 align right; x and y are added offsets in px.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = width > 0 ? width : contentView.getMeasuredWidth();
        int h = height > 0 ? height : contentView.getMeasuredHeight();
        int[] xOffsets = {(anchor.getWidth() - w) / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
        int[] yOffsets = {-(anchor.getHeight() + h) / 2, -(anchor.getHeight() + h), 0, -anchor.getHeight(), -h};
        if (backgroundDimEnable && dimParent == null) {
            dimParent = (ViewGroup) anchor.getRootView();
            dimDrawable = new ColorDrawable(dimColor);
            dimDrawable.setBounds(0, 0, dimParent.getWidth(), dimParent.getHeight());
            dimDrawable.setAlpha((int) (255 * dimValue));
            dimParent.getOverlay().add(dimDrawable);
        }
        popupWindow.showAsDropDown(anchor, xOffsets[xGravity] + x, yOffsets[yGravity] + y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
