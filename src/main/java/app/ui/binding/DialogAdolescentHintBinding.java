/*
 * Holds typed references to the views inflated from R.layout.dialog_adolescent_hint: the root plus
 * five required children. Both inflate overloads inflate that layout and hand the root to bind.
 * bind looks up each child by ID and builds the holder only if all are found, otherwise it throws.
 * Callers keep the returned object and read its final fields instead of searching the tree again;
 * no other state is kept.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class DialogAdolescentHintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentCl;

    @NonNull
    public final TextView enterTv;

    @NonNull
    public final TextView gotTv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final NetImageView titleImg;

    public DialogAdolescentHintBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentCl,
        @NonNull TextView enterTv, @NonNull TextView gotTv, @NonNull TextView hintTv,
        @NonNull NetImageView titleImg) {
        this.rootView = rootView;
        this.contentCl = contentCl;
        this.enterTv = enterTv;
        this.gotTv = gotTv;
        this.hintTv = hintTv;
        this.titleImg = titleImg;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers can use it without
     * a cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater cannot derive layout params for the root from a
     * container.
     */
    @NonNull
    public static DialogAdolescentHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdolescentHintBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done separately so that bind always gets the inflated root, not the parent. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_adolescent_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdolescentHintBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            id = R.id.content_cl;
            ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {
                break missingId;
            }

            id = R.id.enter_tv;
            TextView enterTv = ViewBindings.findChildViewById(rootView, id);
            if (enterTv == null) {
                break missingId;
            }

            id = R.id.got_tv;
            TextView gotTv = ViewBindings.findChildViewById(rootView, id);
            if (gotTv == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.titleImg;
            NetImageView titleImg = ViewBindings.findChildViewById(rootView, id);
            if (titleImg == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException instead of
            // the missing-view error.
            return new DialogAdolescentHintBinding((ConstraintLayout) rootView, contentCl, enterTv, gotTv, hintTv,
                titleImg);
        }
        // Reached only by a break, with id still set to the lookup that failed. getResourceName
        // yields the package:type/entry form, so a missing got_tv gives a message ending in
        // id/got_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
