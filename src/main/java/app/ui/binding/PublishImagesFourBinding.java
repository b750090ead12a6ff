/*
 * Binds the publish_images_four layout: four TrendImageView children looked up by id under a
 * ConstraintLayout root. bind checks image_1 through image_4 in order and throws naming the first
 * absent one. The root then fills both rootLayout and imageContainer.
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

import cn.lannenia.peanut.module.trend.ui.TrendImageView;
import cn.lannenia.sweet.R;

public final class PublishImagesFourBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TrendImageView image1;

    @NonNull
    public final TrendImageView image2;

    @NonNull
    public final TrendImageView image3;

    @NonNull
    public final TrendImageView image4;

    @NonNull
    public final ConstraintLayout imageContainer;

    public PublishImagesFourBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull TrendImageView image1,
                                    @NonNull TrendImageView image2,
                                    @NonNull TrendImageView image3,
                                    @NonNull TrendImageView image4,
                                    @NonNull ConstraintLayout imageContainer) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.imageContainer = imageContainer;
    }

    @NonNull
    public static PublishImagesFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller adds the returned root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishImagesFourBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot stays false because the inflater would otherwise return the parent, not the
        // new view. The root is attached by addView only when asked, and bind always receives the
        // inflated layout.
        View root = inflater.inflate(R.layout.publish_images_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishImagesFourBinding bind(@NonNull View rootView) {
        // viewId tracks the lookup in progress. With image_1 and image_2 present but image_3
        // missing, the chain stops there, the message names image_3, and image_4 is never
        // searched.
        int viewId = R.id.image_1;
        TrendImageView image1 = ViewBindings.findChildViewById(rootView, viewId);
        if (image1 != null) {
            viewId = R.id.image_2;
            TrendImageView image2 = ViewBindings.findChildViewById(rootView, viewId);
            if (image2 != null) {
                viewId = R.id.image_3;
                TrendImageView image3 = ViewBindings.findChildViewById(rootView, viewId);
                if (image3 != null) {
                    viewId = R.id.image_4;
                    TrendImageView image4 = ViewBindings.findChildViewById(rootView, viewId);
                    if (image4 != null) {
                        // The cast runs after all four lookups pass, so a root that is not a
                        // ConstraintLayout gives ClassCastException rather than the missing-view
                        // error.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new PublishImagesFourBinding(root, image1, image2, image3, image4, root);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
