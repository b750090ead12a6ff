/*
 * Binds the outgoing emoticon message item, a ConstraintLayout holding a single DynamicImageView
 * cover. inflate builds R.layout.list_item_message_emoticon_out and hands the root to bind. bind
 * looks up the cover by id and either returns the binding or throws a NullPointerException naming
 * the missing id.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.im.R;

public final class EmoticonOutItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DynamicImageView coverView;

    public EmoticonOutItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull DynamicImageView coverView) {
        this.rootView = rootView;
        this.coverView = coverView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmoticonOutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmoticonOutItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached but with parent for layout params, so the root that bind
        // receives is the item itself, not the list it may later be added to.
        View root = inflater.inflate(R.layout.list_item_message_emoticon_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmoticonOutItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.coverView;
            DynamicImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            // With only one lookup, this return is reached exactly when coverView was found; a
            // root that is not a ConstraintLayout fails the cast instead.
            return new EmoticonOutItemBinding((ConstraintLayout) rootView, coverView);
        }
        // id can only be R.id.coverView here, since it is the only lookup that breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
