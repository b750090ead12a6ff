/*
 * Binds the mini normal-style banner layout, holding the ConstraintLayout root, a nested
 * ConstraintLayout, two NetImageView backgrounds, a LinearLayoutCompat content container, a close
 * icon and a ConstraintLayout Group named foldView. inflate builds the tree and delegates to bind,
 * which looks up the six child ids in order and throws on the first absent one. rootView and
 * rootLayoutAlias refer to the same object. The constructor's parameters have different names from
 * the fields they fill, so their position decides which field gets which view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class BannerStyleNormalMiniBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRootNimiBanner;

    @NonNull
    public final NetImageView contentBgIv;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * A Group draws nothing itself; changing its visibility applies to every view it references in
     * the layout.
     */
    @NonNull
    public final Group foldView;

    @NonNull
    public final ImageView ivCloseBanner;

    @NonNull
    public final NetImageView ivTopBg;

    @NonNull
    public final ConstraintLayout rootLayoutAlias;

    @NonNull
    public static BannerStyleNormalMiniBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerStyleNormalMiniBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the banner root; a parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.banner_style_normal_mini, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent fails here, since addView is called on
            // the parent directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerStyleNormalMiniBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup first stores its id, so on a break the message below names this view.
            id = R.id.cl_root_nimi_banner;
            ConstraintLayout clRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRootLayout == null) {
                break missingId;
            }

            // Taken by cast, not by id, because findChildViewById only searches below the root; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

            id = R.id.content_bg_iv;
            NetImageView contentBgImage = ViewBindings.findChildViewById(rootView, id);
            if (contentBgImage == null) {
                break missingId;
            }

            // The id contentGroup fills contentLayout, a LinearLayoutCompat, while the Group comes
            // from fold_view.
            id = R.id.contentGroup;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.fold_view;
            Group foldGroup = ViewBindings.findChildViewById(rootView, id);
            if (foldGroup == null) {
                break missingId;
            }

            id = R.id.iv_close_banner;
            ImageView closeBannerIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeBannerIcon == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            NetImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
            if (topBgImage == null) {
                break missingId;
            }

            // Arguments follow the constructor's order: the second is the nested layout found by
            // id, the third is the cast root.
            return new BannerStyleNormalMiniBinding((ConstraintLayout) rootView, clRootLayout,
                    rootLayoutAlias, contentBgImage, contentLayout, foldGroup, closeBannerIcon,
                    topBgImage);
        }
        // Resolves the last id tried to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public BannerStyleNormalMiniBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout clRootLayout,
                                         @NonNull ConstraintLayout rootLayoutAlias,
                                         @NonNull NetImageView contentBgImage,
                                         @NonNull LinearLayoutCompat contentLayout,
                                         @NonNull Group foldGroup, @NonNull ImageView closeBannerIcon,
                                         @NonNull NetImageView topBgImage) {
        this.rootView = rootView;
        // clRootLayout is the child found by id cl_root_nimi_banner, a different view from the
        // root.
        this.clRootNimiBanner = clRootLayout;
        this.rootLayoutAlias = rootLayoutAlias;
        this.contentBgIv = contentBgImage;
        this.contentLayout = contentLayout;
        this.foldView = foldGroup;
        this.ivCloseBanner = closeBannerIcon;
        this.ivTopBg = topBgImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
