/*
 * Inflates item_profile_user_sound_ray and binds its ConstraintLayout root with one required
 * NetImageView child. Either inflate overload ends in bind, which finds the child by id and throws
 * NullPointerException carrying its resource name if it is absent.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ProfileUserSoundRayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetImageView soundIv;

    /**
     * Stores both views unchecked; bind is the path that verifies the child.
     */
    public ProfileUserSoundRayBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView soundIv) {
        this.rootView = rootView;
        this.soundIv = soundIv;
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
    public static ProfileUserSoundRayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileUserSoundRayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent resolves the root's layout attributes, while addView does the attaching and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_profile_user_sound_ray, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileUserSoundRayBinding bind(@NonNull View rootView) {
        int id = R.id.soundIv;
        // Searches only below the root, so the root itself never matches this id.
        NetImageView soundIv = ViewBindings.findChildViewById(rootView, id);
        if (soundIv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        return new ProfileUserSoundRayBinding((ConstraintLayout) rootView, soundIv);
    }
}
