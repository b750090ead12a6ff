/*
 * Exposes the views of one item layout as typed fields: two TextViews and a RoundedImageView under
 * a ConstraintLayout root. Both inflate methods route through bind, so every instance not built
 * with the public constructor has passed the same id checks. bind checks diamond_count_tv, then
 * the icon, then the name label, and throws on the first one that is missing.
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

import cn.lannenia.common.image.RoundedImageView;

public final class LantaRenDiscoInteractionBinding implements ViewBinding {
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final TextView diamondCountText;

@NonNull
public final RoundedImageView itemIcon;

@NonNull
public final TextView itemNameText;

@NonNull
public static LantaRenDiscoInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LantaRenDiscoInteractionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params while still
    // returning the item root.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.item_voice_room_disco_interaction, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public LantaRenDiscoInteractionBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull TextView diamondCountText, @NonNull RoundedImageView itemIcon,
        @NonNull TextView itemNameText) {
    this.rootLayout = rootLayout;
    this.diamondCountText = diamondCountText;
    this.itemIcon = itemIcon;
    this.itemNameText = itemNameText;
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
public static LantaRenDiscoInteractionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // Lookup order decides which id is reported when several are absent: with both the icon
        // and name views missing, only the icon's id appears in the message.
        id = cn.lannenia.sweet.R.id.diamond_count_tv;
        TextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
        if (diamondCountText == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.disco_interaction_item_icon_iv;
        RoundedImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
        if (itemIcon == null) {
            break missingId;
        }

        id = cn.lannenia.sweet.R.id.disco_interaction_item_name_tv;
        TextView itemNameText = ViewBindings.findChildViewById(rootView, id);
        if (itemNameText == null) {
            break missingId;
        }

        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here, after all three children were found.
        return new LantaRenDiscoInteractionBinding((ConstraintLayout) rootView, diamondCountText,
            itemIcon, itemNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
