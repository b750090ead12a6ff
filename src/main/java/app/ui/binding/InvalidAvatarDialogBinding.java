/*
 * Binds a dialog layout whose one required child is an avatar image inside a ConstraintLayout
 * root. inflate builds the tree and bind finds iv_avatar, throwing if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class InvalidAvatarDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public static InvalidAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvalidAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that parent only supplies layout parameters. A
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.include_invalid_avatar_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvalidAvatarDialogBinding bind(@NonNull View rootView) {
        // With only one required view, a plain if is enough; no labelled block is needed to share
        // the throw.
        int id = R.id.iv_avatar;
        RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            // The message holds the full package:type/entry name of iv_avatar.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new InvalidAvatarDialogBinding((ConstraintLayout) rootView, ivAvatar);
    }

    public InvalidAvatarDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivAvatar) {
        this.rootLayout = rootView;
        this.ivAvatar = ivAvatar;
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
}
