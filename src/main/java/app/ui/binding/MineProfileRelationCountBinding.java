/*
 * Inflates item_mine_profile_relation_count and binds its ConstraintLayout root with four required
 * children: a count in a TypeFontTextView, a name, a new-count text and a split line. Both inflate
 * overloads pass the inflated root to bind, which finds each child by id below the root and throws
 * NullPointerException with the resource name of the first missing id, so no binding comes back
 * from bind with an absent view.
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

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class MineProfileRelationCountBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TypeFontTextView countTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView newCountTv;

    /**
     * Typed as plain View, so bind accepts any view class under the splitLine id.
     */
    @NonNull
    public final View splitLine;

    /**
     * Stores the views unchecked; only bind verifies them.
     */
    public MineProfileRelationCountBinding(@NonNull ConstraintLayout rootView, @NonNull TypeFontTextView countTv,
            @NonNull TextView nameTv, @NonNull TextView newCountTv, @NonNull View splitLine) {
        this.rootView = rootView;
        this.countTv = countTv;
        this.nameTv = nameTv;
        this.newCountTv = newCountTv;
        this.splitLine = splitLine;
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
    public static MineProfileRelationCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineProfileRelationCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only resolves the root's layout attributes here; addView attaches it
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mine_profile_relation_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineProfileRelationCountBinding bind(@NonNull View rootView) {
        int id = R.id.countTv;
        // The generic lookup is assigned to TypeFontTextView, so a plain TextView under countTv
        // throws ClassCastException here instead of being bound.
        TypeFontTextView countTv = ViewBindings.findChildViewById(rootView, id);
        if (countTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.nameTv;
        TextView nameTv = ViewBindings.findChildViewById(rootView, id);
        if (nameTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.newCountTv;
        TextView newCountTv = ViewBindings.findChildViewById(rootView, id);
        if (newCountTv == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.splitLine;
        // Any view type passes this lookup; only its absence throws.
        View splitLine = ViewBindings.findChildViewById(rootView, id);
        if (splitLine == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new MineProfileRelationCountBinding((ConstraintLayout) rootView, countTv, nameTv, newCountTv,
                splitLine);
    }
}
