/*
 * Gives typed access to the list_item_message_emoticon_in layout, a ConstraintLayout root holding
 * a single DynamicImageView. Both inflate overloads end in bind. bind finds the cover by id and
 * returns a binding that pairs it with the cast root, or throws naming coverView when the cover is
 * absent.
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

/**
 * ViewBinding for R.layout.list_item_message_emoticon_in
 * Layout: list_item_message_emoticon_in.xml
 */
public final class ListItemMessageEmoticonInBinding implements ViewBinding {

    /**
     * bind fills this by casting the inflated view, so the layout's root must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by the id coverView; the element in the layout must be a DynamicImageView.
     */
    @NonNull
    public final DynamicImageView coverView;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the root view of this binding.
     * This is a convenience method that returns ConstraintLayout specifically.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ListItemMessageEmoticonInBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the item view gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMessageEmoticonInBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing false keeps the inflated view as the result, with the parent supplying layout
        // params only. Attaching separately needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.list_item_message_emoticon_in, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListItemMessageEmoticonInBinding bind(@NonNull View view) {
        int id;

        // A break here can only come from the single lookup, with id still holding coverView for
        // the message.
        missingId: {
            id = R.id.coverView;
            DynamicImageView coverView = ViewBindings.findChildViewById(view, id);
            if (coverView == null) {
                break missingId;
            }

            // The root is cast only after the cover is found, so a wrong root type surfaces as
            // ClassCastException instead of the missing-id error.
            return new ListItemMessageEmoticonInBinding(
                    (ConstraintLayout) view,
                    coverView
            );
        }

        // getResourceName gives the package:type/entry form, so the message ends in id/coverView.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ListItemMessageEmoticonInBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull DynamicImageView coverView) {
        this.rootView = rootView;
        this.coverView = coverView;
    }
}
