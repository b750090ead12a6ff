/*
 * Gives typed access to the views of a list item layout, which the inflate overloads load from
 * item_tree_hole_mine. bind finds seven required children by id under the root, six text views and
 * one voice view, in declaration order. It then builds the binding from them. The first child it
 * cannot find ends the search with an exception naming it.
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

import cn.lannenia.im.view.DraveNoVoiceView;
import cn.lannenia.sweet.R;

public final class ItemDraveNoMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView anonymityTv;
    @NonNull
    public final TextView commentNumTv;
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView hugNumTv;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView timeTv;
    /**
     * The only child that is not a TextView; it is bound under id voiceView like the rest.
     */
    @NonNull
    public final DraveNoVoiceView voiceView;

    /**
     * Argument order mirrors bind's call; six arguments share the TextView type, so a misordered
     * call would compile yet wire the wrong views.
     */
    public ItemDraveNoMineBinding( @NonNull ConstraintLayout rootView, @NonNull TextView anonymityTv, @NonNull TextView commentNumTv, @NonNull TextView contentTv, @NonNull TextView hugNumTv, @NonNull TextView statusTv, @NonNull TextView timeTv, @NonNull DraveNoVoiceView voiceView ) {
        this.rootView = rootView;
        this.anonymityTv = anonymityTv;
        this.commentNumTv = commentNumTv;
        this.contentTv = contentTv;
        this.hugNumTv = hugNumTv;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
        this.voiceView = voiceView;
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
    public static ItemDraveNoMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and then adds the view itself when asked, so parent must
     * be non-null whenever attachToParent is true.
     */
    @NonNull
    public static ItemDraveNoMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout loaded is item_tree_hole_mine, and bind expects that layout's ids below.
        View root = inflater.inflate(R.layout.item_tree_hole_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDraveNoMineBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block to the exception, so a returned binding always
        // has every field set.
        missingId: {
            id = R.id.anonymityTv;
            TextView anonymityTv = ViewBindings.findChildViewById(rootView, id);
            if (anonymityTv == null) {
                break missingId;
            }

            id = R.id.commentNumTv;
            TextView commentNumTv = ViewBindings.findChildViewById(rootView, id);
            if (commentNumTv == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.hugNumTv;
            TextView hugNumTv = ViewBindings.findChildViewById(rootView, id);
            if (hugNumTv == null) {
                break missingId;
            }

            id = R.id.statusTv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.voiceView;
            DraveNoVoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
            if (voiceView == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so the item's top element must be one or a
            // ClassCastException follows.
            return new ItemDraveNoMineBinding((ConstraintLayout) rootView, anonymityTv, commentNumTv,
                    contentTv, hugNumTv, statusTv, timeTv, voiceView);
        }
        // For example, a layout lacking voiceView yields a message ending in id/voiceView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
