/*
 * Binds one item layout with an ImageView and a TextView under a ConstraintLayout root. inflate
 * builds the tree and calls bind, which resolves the two children by id. bind then either returns
 * a binding or throws NullPointerException naming the first id it did not find.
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

public final class LantaRenSetBinding3 implements ViewBinding {
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ImageView iconImage;

@NonNull
public final TextView nameText;

@NonNull
public static LantaRenSetBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static LantaRenSetBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation, so bind gets the item root rather than parent,
    // while parent still supplies layout params.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.item_voice_room_set, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

public LantaRenSetBinding3(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
        @NonNull TextView nameText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.nameText = nameText;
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
public static LantaRenSetBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
        // This id comes from the cn.dorlalin.rtc R class, unlike tv_name. The lookup matches only the
        // integer value, so it must equal the id used in the inflated layout.
        id = cn.dorlalin.rtc.R.id.iv_icon;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            break missingId;
        }

        // Reached only when iv_icon was found; if tv_name is then missing, id has just been
        // overwritten, so the message names tv_name.
        id = cn.lannenia.sweet.R.id.tv_name;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            break missingId;
        }

        // rootView must be a ConstraintLayout or this cast throws ClassCastException; its type is
        // not checked anywhere before this point.
        return new LantaRenSetBinding3((ConstraintLayout) rootView, iconImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
