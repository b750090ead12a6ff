/*
 * Wraps the layout_custom_login_phone layout. Its root ConstraintLayout is exposed as both
 * rootLayout and container, and its only looked-up child is the TextView under
 * R.id.tv_phone_login. inflate builds the tree and passes it to bind, which throws if that child
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Binding class for the custom phone-login layout.
 */
public final class CustomLoginPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView phoneLoginText;
    /**
     * Same object as rootLayout; bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    public CustomLoginPhoneBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView phoneLoginText,
            @NonNull ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.phoneLoginText = phoneLoginText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CustomLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; the addView below does the attaching, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_login_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomLoginPhoneBinding bind(@NonNull View root) {
        int id = R.id.tv_phone_login;
        TextView phoneLoginText = (TextView) ViewBindings.findChildViewById(root, id);
        // With a single required child, the check is one early throw instead of a nested chain;
        // the message names tv_phone_login.
        if (phoneLoginText == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast happens only after the child is found, so a root that is not a ConstraintLayout
        // throws ClassCastException here.
        ConstraintLayout container = (ConstraintLayout) root;
        return new CustomLoginPhoneBinding(container, phoneLoginText, container);
    }
}
