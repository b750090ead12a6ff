/*
 * Wraps an item_im_interact_emoticon_outside tree: a LinearLayout root holding a cover image and a
 * name text. bind checks the two children by id and throws a NullPointerException naming the first
 * missing one. The root is exposed under both rootView and root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.sweet.R;

public final class ImEmoticonOutsideBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final DynamicImageView coverImg;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public static ImEmoticonOutsideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImEmoticonOutsideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent so the item gets layout params, but attaches separately, so
        // bind always receives the item root.
        View root = inflater.inflate(R.layout.item_im_interact_emoticon_outside, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImEmoticonOutsideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before either lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when both children exist. No id is assigned yet, and none is
            // needed because the cast never breaks out of the block.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.coverImg;
            DynamicImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.nameTv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // rootView and root are given the same object.
            return new ImEmoticonOutsideBinding((LinearLayout) rootView, root, coverImg, nameTv);
        }
        // Reached only through a break, with id naming the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ImEmoticonOutsideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull DynamicImageView coverImg, @NonNull AppCompatTextView nameTv) {
        this.rootView = rootView;
        this.root = root;
        this.coverImg = coverImg;
        this.nameTv = nameTv;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
