/*
 * Gives typed access to the views of the v3_item_recommend_room_config layout. inflate produces
 * that layout and calls bind. bind looks up eight required children in a fixed order and passes
 * them to the constructor in that same order, or throws with the first one not found. blurImage
 * and coverImage share the RoundedImageView type, so only their ids, blurImage and
 * roomRecommendCoverIv, tell them apart.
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

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.module.homev3.recommend.view.RecommendTagView;
import cn.lannenia.peanut.view.RoundRadiusClipFrameLayout;
import cn.lannenia.sweet.R;

public final class RecommendRoomConfigBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RoundRadiusClipFrameLayout blurClipLayout;

    @NonNull
    public final RoundedImageView blurImage;

    /**
     * Looked up under hotRecommendRoomETADL.
     */
    @NonNull
    public final ETADLayout etadLayout;

    @NonNull
    public final RoundedImageView coverImage;

    /**
     * Although typed as ImageView, this view is looked up under roomRecommendIconTv.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    /**
     * Looked up under roomRecommendTagView. The element there must be this custom type, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecommendTagView tagView;

    @NonNull
    public final TextView tagText;

    @NonNull
    public static RecommendRoomConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is not attached and gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendRoomConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. A true attachToParent adds the root afterwards, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.v3_item_recommend_room_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameters follow the lookup order in bind; rootView is stored as root.
     */
    public RecommendRoomConfigBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundRadiusClipFrameLayout blurClipLayout, @NonNull RoundedImageView blurImage,
            @NonNull ETADLayout etadLayout, @NonNull RoundedImageView coverImage, @NonNull ImageView iconImage,
            @NonNull TextView nameText, @NonNull RecommendTagView tagView, @NonNull TextView tagText) {
        this.root = rootView;
        this.blurClipLayout = blurClipLayout;
        this.blurImage = blurImage;
        this.etadLayout = etadLayout;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.tagView = tagView;
        this.tagText = tagText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RecommendRoomConfigBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so a break from this labelled block leaves id on
        // the view that could not be found.
        missingId: {
            id = R.id.blurClipContainer;
            RoundRadiusClipFrameLayout blurClipLayout = ViewBindings.findChildViewById(rootView, id);
            if (blurClipLayout == null) {
                break missingId;
            }

            id = R.id.blurImage;
            RoundedImageView blurImage = ViewBindings.findChildViewById(rootView, id);
            if (blurImage == null) {
                break missingId;
            }

            id = R.id.hotRecommendRoomETADL;
            ETADLayout etadLayout = ViewBindings.findChildViewById(rootView, id);
            if (etadLayout == null) {
                break missingId;
            }

            id = R.id.roomRecommendCoverIv;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.roomRecommendIconTv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.roomRecommendNameTxt;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.roomRecommendTagView;
            RecommendTagView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new RecommendRoomConfigBinding((ConstraintLayout) rootView, blurClipLayout, blurImage, etadLayout,
                    coverImage, iconImage, nameText, tagView, tagText);
        }
        // If tv_tag were missing, for example, the resource name ends in id/tv_tag and is appended
        // to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
