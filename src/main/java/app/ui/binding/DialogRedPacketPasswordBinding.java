/*
 * Gives typed references to the root and five child views of R.layout.dialog_red_packet_password,
 * among them an EditText for the password. The inflate overloads build the tree and hand it to
 * bind. bind looks up each child by ID and builds the binding only when all five are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogRedPacketPasswordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ImageView openPacketIcon;

    @NonNull
    public final EditText passwordInput;

    /**
     * Stores the references unchecked; bind is what guarantees each one is non-null.
     */
    public DialogRedPacketPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarView, @NonNull TextView descView,
            @NonNull LinearLayout layoutContainer, @NonNull ImageView openPacketIcon,
            @NonNull EditText passwordInput) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.descView = descView;
        this.layoutContainer = layoutContainer;
        this.openPacketIcon = openPacketIcon;
        this.passwordInput = passwordInput;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRedPacketPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedPacketPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout parameters. attachToParent
        // true adds the root to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.dialog_red_packet_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedPacketPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its ID in id, so a break leaves the ID of the first missing
        // view for the message below. The order of the lookups decides which missing view is named
        // when several are absent.
        missingId: {
            id = R.id.avatar_iv;
            RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.desc_tv;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = R.id.layout_cl;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.open_red_packet_iv;
            ImageView openPacketIcon = ViewBindings.findChildViewById(rootView, id);
            if (openPacketIcon == null) {
                break missingId;
            }

            id = R.id.password_et;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast needs a ConstraintLayout as
            // the layout's top element.
            return new DialogRedPacketPasswordBinding((ConstraintLayout) rootView, avatarView,
                    descView, layoutContainer, openPacketIcon, passwordInput);
        }
        // getResourceName turns the failing ID into its full package:id/name form; for example, a
        // missing password_et is reported by that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
