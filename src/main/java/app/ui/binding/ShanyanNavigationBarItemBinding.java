/*
 * Binds the layout_shanyan_navigationbar_item layout, whose root is a RelativeLayout. inflate
 * creates the tree and calls bind, which requires four children by ID. It then uses the root view
 * itself for both rootLayout and shanyanViewNavigationbarLayout. The resulting holder has final
 * fields, and if any child is absent bind throws with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * 闪验导航条子项绑定器.
 */
public final class ShanyanNavigationBarItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView ivCustomClose;

    @NonNull
    public final ImageView shanyanViewNavigationbarBack;

    /**
     * Found among the root's descendants by ID, unlike the root itself.
     */
    @NonNull
    public final RelativeLayout shanyanViewNavigationbarBackRoot;

    @NonNull
    public final TextView shanyanViewNavigationbarTitle;

    /** 与根布局为同一个视图. */
    @NonNull
    public final RelativeLayout shanyanViewNavigationbarLayout;

    @NonNull
    public static ShanyanNavigationBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShanyanNavigationBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params because attachToRoot is false; attachment happens in
        // the next step, which calls addView on parent and so needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_shanyan_navigationbar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ShanyanNavigationBarItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivCustomClose,
            @NonNull ImageView shanyanViewNavigationbarBack,
            @NonNull RelativeLayout shanyanViewNavigationbarBackRoot,
            @NonNull TextView shanyanViewNavigationbarTitle,
            @NonNull RelativeLayout shanyanViewNavigationbarLayout) {
        this.rootLayout = rootLayout;
        this.ivCustomClose = ivCustomClose;
        this.shanyanViewNavigationbarBack = shanyanViewNavigationbarBack;
        this.shanyanViewNavigationbarBackRoot = shanyanViewNavigationbarBackRoot;
        this.shanyanViewNavigationbarTitle = shanyanViewNavigationbarTitle;
        this.shanyanViewNavigationbarLayout = shanyanViewNavigationbarLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShanyanNavigationBarItemBinding bind(@NonNull View view) {
        // Each lookup sets id first, so a break out of the labelled block leaves id on the missing
        // child and the throw below names it.
        int id = R.id.iv_custom_close;
        missingId: {
        ImageView ivCustomClose = ViewBindings.findChildViewById(view, id);
        if (ivCustomClose == null) {
            break missingId;
        }

        id = R.id.shanyan_view_navigationbar_back;
        ImageView shanyanViewNavigationbarBack = ViewBindings.findChildViewById(view, id);
        if (shanyanViewNavigationbarBack == null) {
            break missingId;
        }

        id = R.id.shanyan_view_navigationbar_back_root;
        RelativeLayout shanyanViewNavigationbarBackRoot = ViewBindings.findChildViewById(view, id);
        if (shanyanViewNavigationbarBackRoot == null) {
            break missingId;
        }

        id = R.id.shanyan_view_navigationbar_title;
        TextView shanyanViewNavigationbarTitle = ViewBindings.findChildViewById(view, id);
        if (shanyanViewNavigationbarTitle == null) {
            break missingId;
        }

        // The navigation bar container is the root itself, so it is taken by cast rather than
        // searched for; a root that is not a RelativeLayout throws ClassCastException here.
        RelativeLayout shanyanViewNavigationbarLayout = (RelativeLayout) view;
        // The same RelativeLayout is passed twice, once as the root and once as the named
        // container field.
        return new ShanyanNavigationBarItemBinding(shanyanViewNavigationbarLayout, ivCustomClose,
                shanyanViewNavigationbarBack, shanyanViewNavigationbarBackRoot, shanyanViewNavigationbarTitle,
                shanyanViewNavigationbarLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        // Typed accessor for the same view getRoot returns.
        return this.rootLayout;
    }
}
