/*
 * Binds the item_share_type layout: an icon, a name text, and the ConstraintLayout root. inflate
 * builds the tree and calls bind, which finds the two children by id, throws if either is missing,
 * and passes the cast root in twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Generated ViewBinding class for `item_share_type.xml`.
 */
public final class ItemShareTypeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Holds the same object as rootLayout. bind passes the cast root for both, so changes made
     * through either field affect one view.
     */
    @NonNull
    public final ConstraintLayout container;

    public ItemShareTypeBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView nameText,
            @NonNull ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemShareTypeBinding bind(@NonNull View view) {
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.iconIv;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, R.id.iconIv);
        if (iconImage != null) {
            missingId = R.id.nameTv;
            AppCompatTextView nameText = ViewBindings.findChildViewById(view, R.id.nameTv);
            if (nameText != null) {
                // The cast runs only after both children are found. A root that is not a
                // ConstraintLayout therefore fails here with ClassCastException, not with the
                // missing-view message.
                ConstraintLayout layout = (ConstraintLayout) view;
                return new ItemShareTypeBinding(
                        layout,
                        iconImage,
                        nameText,
                        layout
                );
            }
        }
        // If iconIv is found but nameTv is not, missingId is nameTv when control reaches here, and
        // that name goes into the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ItemShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShareTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added to parent only when attachToParent is true, which
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.item_share_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
