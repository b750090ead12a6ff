/*
 * Typed holder for the two child views of the view_command_world_god_item layout, whose root must
 * be a LinearLayout. inflate creates that layout and delegates to bind, which finds both children
 * by id and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class CommandWorldGodItemBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    public final LinearLayout rootLayout;

    // views.

    @NonNull
    public final RoundedImageView godAvatar;

    @NonNull
    public final TextView godNickNameTxt;

    @NonNull
    public static CommandWorldGodItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommandWorldGodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // When attachToRoot is true, addView attaches the root, and parent must then be non-null.
        View root = inflater.inflate(R.layout.view_command_world_god_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public CommandWorldGodItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull RoundedImageView godAvatar, @NonNull TextView godNickNameTxt) {
        this.rootLayout = rootLayout;
        this.godAvatar = godAvatar;
        this.godNickNameTxt = godNickNameTxt;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CommandWorldGodItemBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its resource name.
        int id = R.id.godAvatarIv;
        // Looked up by id godAvatarIv although the field is named godAvatar. A view there that is
        // not a RoundedImageView throws ClassCastException on assignment.
        RoundedImageView godAvatar = ViewBindings.findChildViewById(rootView, id);
        if (godAvatar != null) {
            id = R.id.godNickNameTxt;
            TextView godNickNameTxt = ViewBindings.findChildViewById(rootView, id);
            if (godNickNameTxt != null) {
                // rootView is cast to LinearLayout here, so a root of another type fails even when
                // both children exist.
                return new CommandWorldGodItemBinding((LinearLayout) rootView, godAvatar, godNickNameTxt);
            }
        }
        // id names the failed lookup, e.g. R.id.godNickNameTxt when the avatar was found but the
        // nickname was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
