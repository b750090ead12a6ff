/*
 * Gives typed access to the views of a gift recipient list item: an avatar, name and number text,
 * a selection image and an inner ConstraintLayout. inflate builds the layout and calls bind. bind
 * fetches the five children by ID in a fixed order and either throws with the first missing ID's
 * resource name or builds the binding.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/** ViewBinding for R.layout.item_gift_recipient */
public final class GiftRecipientBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatarIv;

    /**
     * Found below the root by ID, so it is a view distinct from rootView even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView numberTv;

    @NonNull
    public final ImageView selectedIv;

    public GiftRecipientBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView avatarIv, @NonNull ConstraintLayout itemLayout,
            @NonNull TextView nameTv, @NonNull TextView numberTv, @NonNull ImageView selectedIv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.itemLayout = itemLayout;
        this.nameTv = nameTv;
        this.numberTv = numberTv;
        this.selectedIv = selectedIv;
    }

    /**
     * Same object as getRoot, returned with its ConstraintLayout type.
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

    @NonNull
    public static GiftRecipientBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftRecipientBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is manual so that bind receives
        // the item root rather than the parent.
        View root = inflater.inflate(R.layout.item_gift_recipient, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftRecipientBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error below.
        int id;
        // If only selectedIv is absent, the four earlier lookups succeed, id ends at
        // R.id.selectedIv, and that resource name is what the exception reports.
        missingId: {
            id = R.id.avatarIv;
            RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.numberTv;
            TextView numberTv = ViewBindings.findChildViewById(rootView, id);
            if (numberTv == null) {
                break missingId;
            }

            id = R.id.selectedIv;
            // The declared type decides the cast, so a view with this ID that is not an ImageView
            // fails with ClassCastException and not the missing-view error.
            ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
            if (selectedIv == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root of another type fails
            // here.
            return new GiftRecipientBinding((ConstraintLayout) rootView, avatarIv, itemLayout,
                    nameTv, numberTv, selectedIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
