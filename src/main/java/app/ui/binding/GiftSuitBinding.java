/*
 * Binds one gift suit list item: a background image, a rounded cover image, a name text, a
 * progress image and text, and a VIP tag image inside a ConstraintLayout root. inflate creates
 * R.layout.item_gift_suit and hands the root to bind. bind resolves each child by id in a fixed
 * order and throws on the first one missing. The root is exposed twice, as rootLayout and as
 * layout, and after bind both fields refer to the same object.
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

public final class GiftSuitBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView progressImage;

    @NonNull
    public final TextView progressText;

    /**
     * The same instance as rootLayout; bind passes the cast root into both constructor slots.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView vipTagImage;

    /**
     * No checks are made here. Callers other than bind must pass the same root for rootLayout and
     * layout to match what bind produces.
     */
    public GiftSuitBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage,
                           @NonNull RoundedImageView coverImage, @NonNull TextView nameText,
                           @NonNull ImageView progressImage, @NonNull TextView progressText,
                           @NonNull ConstraintLayout layout, @NonNull ImageView vipTagImage) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.progressImage = progressImage;
        this.progressText = progressText;
        this.layout = layout;
        this.vipTagImage = vipTagImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static GiftSuitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftSuitBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; a non-null parent only supplies layout params.
        // Attaching, when requested, happens explicitly before binding.
        View root = inflater.inflate(R.layout.item_gift_suit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftSuitBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so the exception names the first missing child.
        int id = R.id.giftSuitBgIv;
        // Leaving this block means the view with the current id was not found.
        missingId:
        {
            ImageView bgImage = ViewBindings.findChildViewById(rootView, R.id.giftSuitBgIv);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.giftSuitCoverIv;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.giftSuitCoverIv);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.giftSuitNameTxt;
            TextView nameText = ViewBindings.findChildViewById(rootView, R.id.giftSuitNameTxt);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.giftSuitProgressIv;
            ImageView progressImage = ViewBindings.findChildViewById(rootView, R.id.giftSuitProgressIv);
            if (progressImage == null) {
                break missingId;
            }

            id = R.id.giftSuitProgressTxt;
            TextView progressText = ViewBindings.findChildViewById(rootView, R.id.giftSuitProgressTxt);
            if (progressText == null) {
                break missingId;
            }

            // The cast happens between lookups. A root that is not a ConstraintLayout therefore
            // fails with a ClassCastException after the five earlier children were found and
            // before giftSuitVipTagIv is checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.giftSuitVipTagIv;
            ImageView vipTagImage = ViewBindings.findChildViewById(rootView, R.id.giftSuitVipTagIv);
            if (vipTagImage == null) {
                break missingId;
            }

            return new GiftSuitBinding(layout, bgImage, coverImage, nameText, progressImage, progressText, layout, vipTagImage);
        }
        // Example: if giftSuitProgressTxt is missing, the first four lookups pass and id is set to
        // R.id.giftSuitProgressTxt. The message then ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
