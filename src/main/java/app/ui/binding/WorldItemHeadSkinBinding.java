/*
 * Maps the world_item_head_skin layout to typed fields: a ConstraintLayout root, a
 * RoundedImageView, a plain View and an ImageView. Callers inflate through either inflate overload
 * or pass an existing tree to bind. bind checks the three child ids in order and, instead of
 * returning an incomplete holder, throws with the name of the first missing id.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WorldItemHeadSkinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView worldHeadSkinImage;

    /**
     * Typed as plain View, so any view class at worldHeadSkinView satisfies bind.
     */
    @NonNull
    public final View worldHeadSkinView;

    @NonNull
    public final ImageView worldSkinStateImage;

    /**
     * Assigns without checking; only bind verifies that each view exists.
     */
    public WorldItemHeadSkinBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RoundedImageView worldHeadSkinImage, @NonNull View worldHeadSkinView,
            @NonNull ImageView worldSkinStateImage) {
        this.rootLayout = rootLayout;
        this.worldHeadSkinImage = worldHeadSkinImage;
        this.worldHeadSkinView = worldHeadSkinView;
        this.worldSkinStateImage = worldSkinStateImage;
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
    public static WorldItemHeadSkinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorldItemHeadSkinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, not parent, and parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.world_item_head_skin, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldItemHeadSkinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked in order, so if worldHeadSkinIv and worldSkinStateIv are both absent, only
            // worldHeadSkinIv appears in the exception.
            id = R.id.worldHeadSkinIv;
            RoundedImageView worldHeadSkinImage = ViewBindings.findChildViewById(rootView, id);
            if (worldHeadSkinImage == null) {
                break missingId;
            }

            id = R.id.worldHeadSkinView;
            View worldHeadSkinView = ViewBindings.findChildViewById(rootView, id);
            if (worldHeadSkinView == null) {
                break missingId;
            }

            id = R.id.worldSkinStateIv;
            ImageView worldSkinStateImage = ViewBindings.findChildViewById(rootView, id);
            if (worldSkinStateImage == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a root of another type
            // throws ClassCastException here.
            return new WorldItemHeadSkinBinding((ConstraintLayout) rootView, worldHeadSkinImage,
                    worldHeadSkinView, worldSkinStateImage);
        }
        // The id left by the break is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
