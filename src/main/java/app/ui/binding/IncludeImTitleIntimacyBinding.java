/*
 * Gives typed access to the views of the include_im_title_intimacy layout: a ConstraintLayout
 * holding two rounded avatar images, two image views and three text views. The inflate overloads
 * inflate the layout and pass it to bind. bind finds each child id in a fixed order and builds the
 * holder only when all seven are present; otherwise it throws with the name of the first one
 * missing. The root is exposed both as a ConstraintLayout and, through getRoot, as a View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class IncludeImTitleIntimacyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView avatarFromImage;

    @NonNull
    public final RoundedImageView avatarToImage;

    @NonNull
    public final ImageView heartImage;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView intimateCountText;

    @NonNull
    public final TextView statusText;

    /**
     * Bound from R.id.tv_voice_room_tag, so the id in the layout does not match this field's name.
     */
    @NonNull
    public final TextView lantaRenTagText;

    /**
     * Assigns the given views with no null or type checks; the lookups that guarantee non-null
     * children live in bind.
     */
    public IncludeImTitleIntimacyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView avatarFromImage, @NonNull RoundedImageView avatarToImage,
            @NonNull ImageView heartImage, @NonNull ImageView statusImage,
            @NonNull TextView intimateCountText, @NonNull TextView statusText,
            @NonNull TextView lantaRenTagText) {
        this.rootLayout = rootLayout;
        this.avatarFromImage = avatarFromImage;
        this.avatarToImage = avatarToImage;
        this.heartImage = heartImage;
        this.statusImage = statusImage;
        this.intimateCountText = intimateCountText;
        this.statusText = statusText;
        this.lantaRenTagText = lantaRenTagText;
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
    public static IncludeImTitleIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false is the only combination that is valid without a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeImTitleIntimacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind needs, not the
        // parent it may later be added to.
        View root = inflater.inflate(R.layout.include_im_title_intimacy, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeImTitleIntimacyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order and the first null ends the block, so if iv_heart and
            // tv_status are both absent, only iv_heart is reported.
            id = R.id.iv_avatar_from;
            RoundedImageView avatarFromImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarFromImage == null) {
                break missingId;
            }

            id = R.id.iv_avatar_to;
            RoundedImageView avatarToImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarToImage == null) {
                break missingId;
            }

            id = R.id.iv_heart;
            ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
            if (heartImage == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.tv_intimate_count;
            TextView intimateCountText = ViewBindings.findChildViewById(rootView, id);
            if (intimateCountText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_voice_room_tag;
            TextView lantaRenTagText = ViewBindings.findChildViewById(rootView, id);
            if (lantaRenTagText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes after every child is found, so a root of another
            // type throws ClassCastException here instead of the missing-view error.
            return new IncludeImTitleIntimacyBinding((ConstraintLayout) rootView, avatarFromImage,
                    avatarToImage, heartImage, statusImage, intimateCountText, statusText,
                    lantaRenTagText);
        }
        // The id left by the break is turned into its resource name for the message; throwing
        // keeps a holder with null fields from ever being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
