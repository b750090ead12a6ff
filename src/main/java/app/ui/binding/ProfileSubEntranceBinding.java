/*
 * Holds typed references to the views of one item layout: an image, a lock icon, the texts found
 * as descTv, nameTv and newTv, and the content container. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up five children by id and throws on the first
 * missing one. The content container needs no lookup because it is the root itself.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ProfileSubEntranceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetImageView backgroundImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TypeFontTextView nameText;

    @NonNull
    public final TextView newText;

    @NonNull
    public final ConstraintLayout contentLayout;

    public ProfileSubEntranceBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull NetImageView backgroundImage, @NonNull TextView descText,
            @NonNull ImageView lockIcon, @NonNull TypeFontTextView nameText,
            @NonNull TextView newText, @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.descText = descText;
        this.lockIcon = lockIcon;
        this.nameText = nameText;
        this.newText = newText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileSubEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSubEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item root, and the parent, if any, only
        // gives layout params.
        View root = inflater.inflate(R.layout.item_profile_sub_entrance, parent, false);
        // Attaching by hand calls parent.addView, so true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileSubEntranceBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error below.
        int id;
        // On a miss, id holds the id just tried. For example, a missing lockIv ends the block with
        // R.id.lockIv, and the message names that id.
        missingId: {
            id = R.id.bgIv;
            NetImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.descTv;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.lockIv;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TypeFontTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.newTv;
            TextView newText = ViewBindings.findChildViewById(rootView, id);
            if (newText == null) {
                break missingId;
            }

            // rootLayout and contentLayout end up as one object, so changes made through either
            // field affect the same view.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The root must be a ConstraintLayout; any other type throws ClassCastException at
            // this cast.
            return new ProfileSubEntranceBinding((ConstraintLayout) rootView, backgroundImage,
                    descText, lockIcon, nameText, newText, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Gets the root {@link ConstraintLayout}.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        // Same reference as getRoot and as contentLayout, typed as ConstraintLayout.
        return rootLayout;
    }
}
