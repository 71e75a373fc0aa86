/*
 * Gives typed access to the comment item layout: an avatar, a like icon and the like-count
 * TextView as public fields, plus one bindable CommentEntity. Every static factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.layout_item_comment, and the
 * default component is used when none is given. A subclass hands in the views through the
 * protected constructor and implements setComment; getComment returns the stored field.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.CommentEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutItemCommentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView likeCount;

    @Bindable
    protected CommentEntity comment;

    /**
     * likeCount is public here, and it is also the view that the subclass fills with formatted
     * text.
     */
    protected LayoutItemCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarView, ImageView likeIcon, TextView likeCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.likeIcon = likeIcon;
        this.likeCount = likeCount;
    }

    /**
     * Null is accepted; applying the comment to the views is left to the subclass.
     */
    public abstract void setComment(@Nullable CommentEntity comment);

    @Nullable
    public CommentEntity getComment() {
        return comment;
    }

    @NonNull
    public static LayoutItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutItemCommentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_item_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is created with no parent and is not attached, so the caller must place the
        // root view itself.
        return (LayoutItemCommentBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_item_comment, null, false, bindingComponent);
    }
    public static LayoutItemCommentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutItemCommentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from layout_item_comment, since that layout id is passed along.
        return (LayoutItemCommentBinding)bind(bindingComponent, view, R.layout.layout_item_comment);
    }
}
