/*
 * Binds the item_union_pet_feed_crit_reward layout, a FrameLayout root holding an
 * AppCompatImageView and a NetImageView. bind looks them up by ID, bubbleImg first and
 * critRewardImg second. It throws a NullPointerException naming the first one that is missing. The
 * inflate overloads only create the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemUnionPetFeedCritRewardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatImageView bubbleImg;

    @NonNull
    public final NetImageView critRewardImg;

    @NonNull
    public static ItemUnionPetFeedCritRewardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemUnionPetFeedCritRewardBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. The view is added by hand when attachToParent
        // is true, which then needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.item_union_pet_feed_crit_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ItemUnionPetFeedCritRewardBinding(@NonNull FrameLayout rootLayout,
            @NonNull AppCompatImageView bubbleImg, @NonNull NetImageView critRewardImg) {
        this.rootLayout = rootLayout;
        this.bubbleImg = bubbleImg;
        this.critRewardImg = critRewardImg;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        // Same object as getRoot, typed as FrameLayout.
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemUnionPetFeedCritRewardBinding bind(@NonNull View rootView) {
        int id;
        // If both views are missing, the message names bubbleImg, because that lookup runs first
        // and breaks out before critRewardImg is tried.
        missingId: {
            id = R.id.bubbleImg;
            AppCompatImageView bubbleImg = ViewBindings.findChildViewById(rootView, id);
            if (bubbleImg == null) {
                break missingId;
            }

            id = R.id.critRewardImg;
            NetImageView critRewardImg = ViewBindings.findChildViewById(rootView, id);
            if (critRewardImg == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemUnionPetFeedCritRewardBinding((FrameLayout) rootView, bubbleImg,
                    critRewardImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
