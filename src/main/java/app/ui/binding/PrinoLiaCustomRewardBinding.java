/*
 * Binds the gift_wall_custom_reward_view layout, a ConstraintLayout root with two ImageViews and
 * three TypeFontTextViews. inflate creates the tree and calls bind, which finds the five children
 * in a fixed order and passes them to the constructor. A missing child stops binding and raises
 * NullPointerException with its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class PrinoLiaCustomRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView rewardBg;

    @NonNull
    public final TypeFontTextView rewardFxt;

    @NonNull
    public final TypeFontTextView giveText;

    @NonNull
    public final TypeFontTextView infoText;

    @NonNull
    public final ImageView previewImage;

    /**
     * Parameter order matches the lookup order in bind, so each view lands in the field of the id
     * it was found by.
     */
    public PrinoLiaCustomRewardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView rewardBg, @NonNull TypeFontTextView rewardFxt,
            @NonNull TypeFontTextView giveText, @NonNull TypeFontTextView infoText,
            @NonNull ImageView previewImage) {
        this.rootLayout = rootLayout;
        this.rewardBg = rewardBg;
        this.rewardFxt = rewardFxt;
        this.giveText = giveText;
        this.infoText = infoText;
        this.previewImage = previewImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PrinoLiaCustomRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoLiaCustomRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.gift_wall_custom_reward_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoLiaCustomRewardBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // id holds the current lookup's id, so a break leaves it naming the missing view. If
        // giftRewardInfoFxt is absent, three views have been found, id is that id, and the preview
        // image is never searched.
        missingId: {
            id = R.id.giftRewardBg;
            ImageView rewardBg = ViewBindings.findChildViewById(rootView, id);
            if (rewardBg == null) {
                break missingId;
            }

            id = R.id.giftRewardFxt;
            TypeFontTextView rewardFxt = ViewBindings.findChildViewById(rootView, id);
            if (rewardFxt == null) {
                break missingId;
            }

            id = R.id.giftRewardGiveFtv;
            TypeFontTextView giveText = ViewBindings.findChildViewById(rootView, id);
            if (giveText == null) {
                break missingId;
            }

            id = R.id.giftRewardInfoFxt;
            TypeFontTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.giftRewardPreviewIv;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new PrinoLiaCustomRewardBinding((ConstraintLayout) rootView, rewardBg, rewardFxt,
                    giveText, infoText, previewImage);
        }
        // Converts the numeric id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
