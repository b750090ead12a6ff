/*
 * Holds direct references to the root ConstraintLayout and five child views of one
 * item_announcement_history view, so callers avoid repeated lookups. Both inflate overloads end in
 * bind, which can also take a view inflated elsewhere; bind resolves each child by id and throws
 * when one is absent.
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

/**
 * ViewBinding for `item_announcement_history.xml`.
 */
public final class AnnouncementHistoryItemBinding implements ViewBinding {
    /**
     * bind fills this by casting the inflated view, so the layout's root must be a
     * ConstraintLayout or a ClassCastException results.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static AnnouncementHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false because inflating with true would return the parent rather than
        // the item root, and bind would then search and cast the wrong view; the parent is still
        // passed so the root gets matching layout params.
        View view = inflater.inflate(R.layout.item_announcement_history, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AnnouncementHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups stop at the first null: if content_tv and image_iv exist but more_iv does
            // not, id is left as more_iv and status_tv and title_tv are never searched.
            id = R.id.content_tv;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.image_iv;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.more_iv;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }
            id = R.id.status_tv;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new AnnouncementHistoryItemBinding((ConstraintLayout) rootView, contentText, imageView, moreButton, statusText, titleText);
        }
        // Reached only through a break; getResourceName turns the int id into a full name such as
        // package:id/more_iv for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public AnnouncementHistoryItemBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView contentText,
                                          @NonNull ImageView imageView,
                                          @NonNull ImageView moreButton,
                                          @NonNull TextView statusText,
                                          @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.imageView = imageView;
        this.moreButton = moreButton;
        this.statusText = statusText;
        this.titleText = titleText;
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
}
