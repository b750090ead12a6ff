/*
 * Binds the dialog_classic_gift_preview layout, exposing its ConstraintLayout root and four child
 * views: a close image, a content background image, a CommonNetImageView for the gift cover and a
 * pedestal image. Inflation through either inflate overload ends in bind. bind finds each child by
 * ID in a fixed order and either returns a complete binding or throws before any binding exists.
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

import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.sweet.R;

public final class ClassicGiftPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView contentBgImage;

    @NonNull
    public final CommonNetImageView giftCoverImage;

    @NonNull
    public final ImageView pedestalImage;

    public ClassicGiftPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeImage,
            @NonNull ImageView contentBgImage, @NonNull CommonNetImageView giftCoverImage,
            @NonNull ImageView pedestalImage) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.contentBgImage = contentBgImage;
        this.giftCoverImage = giftCoverImage;
        this.pedestalImage = pedestalImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ClassicGiftPreviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ClassicGiftPreviewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing the parent lets the inflater set layout parameters without attaching. When
        // attaching is asked for, it happens through addView, so bind still gets the inflated
        // root; in that case the parent must be non-null.
        View root = layoutInflater.inflate(R.layout.dialog_classic_gift_preview, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClassicGiftPreviewBinding bind(@NonNull View rootView) {
        // The lookups run in the order closeIv, contentBgView, giftCoverIv, pedestalView, and i is
        // set just before each one. So if closeIv is present but contentBgView is not, the
        // exception names contentBgView.
        int i = R.id.closeIv;
        ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.closeIv);
        if (closeImage != null) {
            i = R.id.contentBgView;
            ImageView contentBgImage = ViewBindings.findChildViewById(rootView, R.id.contentBgView);
            if (contentBgImage != null) {
                i = R.id.giftCoverIv;
                CommonNetImageView giftCoverImage = ViewBindings.findChildViewById(rootView, R.id.giftCoverIv);
                if (giftCoverImage != null) {
                    i = R.id.pedestalView;
                    ImageView pedestalImage = ViewBindings.findChildViewById(rootView, R.id.pedestalView);
                    if (pedestalImage != null) {
                        // rootView must be a ConstraintLayout, or the cast throws
                        // ClassCastException even after all four children were found.
                        return new ClassicGiftPreviewBinding((ConstraintLayout) rootView, closeImage, contentBgImage,
                                giftCoverImage, pedestalImage);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i)));
    }
}
