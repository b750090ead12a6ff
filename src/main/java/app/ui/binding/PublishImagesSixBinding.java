/*
 * Holds typed references to the publish_images_six layout: six TrendImageView slots, image_1 to
 * image_6, inside a ConstraintLayout root. inflate builds the layout and forwards its root to
 * bind. bind resolves the six images in numeric order and throws a NullPointerException naming the
 * first missing id. On success it stores the root twice, as rootLayout and as container.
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

public final class PublishImagesSixBinding implements ViewBinding {
    @NonNull
    public final TrendImageView image1;

    @NonNull
    public final TrendImageView image2;

    @NonNull
    public final TrendImageView image3;

    @NonNull
    public final TrendImageView image4;

    @NonNull
    public final TrendImageView image5;

    @NonNull
    public final TrendImageView image6;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind fills both from casts of the one root view.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Copies references only. bind is the path that guarantees the views are non-null and that
     * container and rootLayout match.
     */
    public PublishImagesSixBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TrendImageView image1,
            @NonNull TrendImageView image2,
            @NonNull TrendImageView image3,
            @NonNull TrendImageView image4,
            @NonNull TrendImageView image5,
            @NonNull TrendImageView image6,
            @NonNull ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.container = container;
    }

    @NonNull
    public static PublishImagesSixBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishImagesSixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. When attachToParent is true the root is added
        // by hand so the result is the layout root, and parent must then be non-null.
        View root = inflater.inflate(R.layout.publish_images_six, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishImagesSixBinding bind(@NonNull View rootView) {
        int id;
        // The order decides the error. With image_3 and image_5 both missing, image_1 and image_2
        // are found, id stops at R.id.image_3, and that name is the one reported.
        lookup: {
        id = R.id.image_1;
        TrendImageView image1 = (TrendImageView) ViewBindings.findChildViewById(rootView, id);
        if (image1 == null) {
            break lookup;
        }
        id = R.id.image_2;
        TrendImageView image2 = (TrendImageView) ViewBindings.findChildViewById(rootView, id);
        if (image2 == null) {
            break lookup;
        }
        id = R.id.image_3;
        TrendImageView image3 = (TrendImageView) ViewBindings.findChildViewById(rootView, id);
        if (image3 == null) {
            break lookup;
        }
        id = R.id.image_4;
        TrendImageView image4 = (TrendImageView) ViewBindings.findChildViewById(rootView, id);
        if (image4 == null) {
            break lookup;
        }
        id = R.id.image_5;
        TrendImageView image5 = (TrendImageView) ViewBindings.findChildViewById(rootView, id);
        if (image5 == null) {
            break lookup;
        }
        id = R.id.image_6;
        TrendImageView image6 = (TrendImageView) ViewBindings.findChildViewById(rootView, id);
        if (image6 == null) {
            break lookup;
        }

        // findChildViewById searches the root's children, so it would not return the root itself.
        // The root is cast directly instead, and a root that is not a ConstraintLayout throws
        // ClassCastException.
        ConstraintLayout container = (ConstraintLayout) rootView;

        return new PublishImagesSixBinding((ConstraintLayout) rootView, image1, image2, image3, image4, image5,
                image6, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
}
