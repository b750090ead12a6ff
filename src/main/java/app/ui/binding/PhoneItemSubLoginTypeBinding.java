/*
 * Holds typed references to the phone_item_sub_login_type layout: a ConstraintLayout root and two
 * image views found by id. inflate creates the layout and passes its root to bind. bind resolves
 * iconIv, then lastLoginIv, and throws a NullPointerException naming whichever one is missing
 * first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class PhoneItemSubLoginTypeBinding implements ViewBinding {
    /**
     * Holds the layout root that getRoot and getRootLayout return; the static bind parameter of
     * the same name is a separate variable.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetImageView icon;

    @NonNull
    public final ImageView lastLogin;

    public PhoneItemSubLoginTypeBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull NetImageView icon,
            @NonNull ImageView lastLogin) {
        this.rootView = rootView;
        this.icon = icon;
        this.lastLogin = lastLogin;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneItemSubLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneItemSubLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent by hand when asked, so the returned
        // value is always the layout root. parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.phone_item_sub_login_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneItemSubLoginTypeBinding bind(@NonNull View rootView) {
        int id;
        lookup: {
        id = R.id.iconIv;
        NetImageView icon = (NetImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            break lookup;
        }
        id = R.id.lastLoginIv;
        ImageView lastLogin = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (lastLogin == null) {
            break lookup;
        }

        // Reached only when both lookups succeed. A root that is not a ConstraintLayout throws
        // ClassCastException here.
        return new PhoneItemSubLoginTypeBinding((ConstraintLayout) rootView, icon, lastLogin);
        }
        // id still holds the failed lookup, for example R.id.lastLoginIv when only the icon was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
