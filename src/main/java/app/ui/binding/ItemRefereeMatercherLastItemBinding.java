/*
 * Binds item_referee_matercher_last_item, exposing only its ConstraintLayout root and no child
 * views. inflate inflates the layout and passes its root to bind. bind does no id lookups: it
 * throws a NullPointerException with the message rootView on a null view and otherwise casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_referee_matercher_last_item}.
 */
public final class ItemRefereeMatercherLastItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public static ItemRefereeMatercherLastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRefereeMatercherLastItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the item root. Attaching by addView follows
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_referee_matercher_last_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemRefereeMatercherLastItemBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ItemRefereeMatercherLastItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemRefereeMatercherLastItemBinding((ConstraintLayout) rootView);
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
