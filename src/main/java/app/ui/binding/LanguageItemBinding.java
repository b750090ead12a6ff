/*
 * Binds the language list item layout: an icon and a text view under a ConstraintLayout root.
 * inflate builds the tree and hands its root to bind, which looks up both children and throws if
 * either is absent.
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

import cn.lannenia.sweet.R;

public final class LanguageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemLanguageIconIv;

    @NonNull
    public final TextView itemLanguageTxt;

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView and not by inflate, so the method returns the root rather
        // than the parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LanguageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemLanguageIconIv, @NonNull TextView itemLanguageTxt) {
        this.rootView = rootView;
        this.itemLanguageIconIv = itemLanguageIconIv;
        this.itemLanguageTxt = itemLanguageTxt;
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
    public static LanguageItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup reports that id.
        int id;
        // Lookups run icon first, then text, so when both are missing the error names
        // itemLanguageIconIv.
        missingId: {
            id = R.id.itemLanguageIconIv;
            ImageView itemLanguageIconIv = ViewBindings.findChildViewById(rootView, id);
            if (itemLanguageIconIv == null) {
                break missingId;
            }

            id = R.id.itemLanguageTxt;
            TextView itemLanguageTxt = ViewBindings.findChildViewById(rootView, id);
            if (itemLanguageTxt == null) {
                break missingId;
            }

            // The binding's root is the same object as the view passed in, cast to
            // ConstraintLayout.
            return new LanguageItemBinding((ConstraintLayout) rootView, itemLanguageIconIv,
                    itemLanguageTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
