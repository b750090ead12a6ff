/*
 * Binds layout_rare_gift_pack_desc, whose ConstraintLayout root holds six required children: four
 * RoundedImageViews, a TextView and an inner ConstraintLayout. The two inflate overloads build the
 * tree and pass its root to bind. bind looks up each child by id in order and throws a
 * NullPointerException naming the first one not found; only then does the constructor store the
 * references in final fields.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * 稀有礼包描述布局绑定
 */
public final class RareNordaNixDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * One of two close images. This one comes from R.id.close_iv and leftCloseImage from
     * R.id.left_close_iv, and both must be RoundedImageView.
     */
    @NonNull
    public final RoundedImageView closeImage;

    @NonNull
    public final TextView contentText;

    /**
     * A RoundedImageView under R.id.desc_bg_iv, kept apart from popBgImage, which comes from
     * R.id.pop_bg_iv.
     */
    @NonNull
    public final RoundedImageView descBgImage;

    /**
     * An inner ConstraintLayout under R.id.layout_cl, distinct from rootLayout. NobilityUpBinding
     * binds the same id name, but each lookup is scoped to its own root.
     */
    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final RoundedImageView leftCloseImage;

    @NonNull
    public final RoundedImageView popBgImage;

    /**
     * Stores the seven references without checking them. bind is what ensures each one was found.
     */
    public RareNordaNixDescBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull RoundedImageView closeImage,
                                   @NonNull TextView contentText,
                                   @NonNull RoundedImageView descBgImage,
                                   @NonNull ConstraintLayout layoutContainer,
                                   @NonNull RoundedImageView leftCloseImage,
                                   @NonNull RoundedImageView popBgImage) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.contentText = contentText;
        this.descBgImage = descBgImage;
        this.layoutContainer = layoutContainer;
        this.leftCloseImage = leftCloseImage;
        this.popBgImage = popBgImage;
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

    /**
     * Inflates with no parent and does not attach. The caller must place getRoot itself.
     */
    @NonNull
    public static RareNordaNixDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RareNordaNixDescBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates unattached so the result is this layout's root, then attaches below only when
        // asked.
        View root = inflater.inflate(R.layout.layout_rare_gift_pack_desc, parent, false);
        // When this flag is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the six children in a fixed order. With close_iv and left_close_iv both absent, the
     * message names close_iv, because it is checked first.
     */
    @NonNull
    public static RareNordaNixDescBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.close_iv;
        RoundedImageView closeImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.content_tv;
        TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.desc_bg_iv;
        RoundedImageView descBgImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (descBgImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layout_cl;
        ConstraintLayout layoutContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.left_close_iv;
        RoundedImageView leftCloseImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftCloseImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pop_bg_iv;
        RoundedImageView popBgImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
        if (popBgImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so a root that is not a ConstraintLayout fails only after all six
        // lookups have passed.
        return new RareNordaNixDescBinding((ConstraintLayout) rootView, closeImage, contentText, descBgImage, layoutContainer, leftCloseImage, popBgImage);
    }
}
