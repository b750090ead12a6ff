/*
 * Wraps an item_recommend_banner tree whose ConstraintLayout root holds one SVGA banner view. With
 * only one required child, bind skips the labeled block the other bindings use and throws a
 * NullPointerException naming home_banner_image directly if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class RecommendBannerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SVGAImageView homeBannerImage;

    @NonNull
    public static RecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind always receives the banner root, and addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.item_recommend_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendBannerBinding bind(@NonNull View rootView) {
        int id = R.id.home_banner_image;
        SVGAImageView homeBannerImage = ViewBindings.findChildViewById(rootView, id);
        if (homeBannerImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast follows the lookup, so a wrong root type throws ClassCastException only after
        // the banner view has been found.
        ConstraintLayout root = (ConstraintLayout) rootView;

        // rootView and root both receive this same ConstraintLayout.
        return new RecommendBannerBinding((ConstraintLayout) rootView, homeBannerImage, root);
    }

    public RecommendBannerBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView homeBannerImage,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
        this.homeBannerImage = homeBannerImage;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // Returns the same object as getRoot, keeping its ConstraintLayout type.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
