/*
 * Binds layout publish_images_seven_and_more, which holds nine TrendImageView slots inside a
 * ConstraintLayout root. inflate builds the tree and forwards the root to bind. bind fetches
 * image_1 through image_9 in order and stops at the first one absent. Otherwise it returns a
 * holder whose publishImageSevenAndMore field is the root itself, so callers get either all nine
 * slots non-null or an exception.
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

public final class PublishImagesSevenAndMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Slots image1 to image9 map to IDs image_1 to image_9 in the layout; the field names drop the
     * underscore.
     */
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
    public final TrendImageView image7;

    @NonNull
    public final TrendImageView image8;

    @NonNull
    public final TrendImageView image9;

    /**
     * Not looked up by ID: bind fills it by casting the root, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout publishImageSevenAndMore;

    public PublishImagesSevenAndMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull TrendImageView image1, @NonNull TrendImageView image2,
            @NonNull TrendImageView image3, @NonNull TrendImageView image4,
            @NonNull TrendImageView image5, @NonNull TrendImageView image6,
            @NonNull TrendImageView image7, @NonNull TrendImageView image8,
            @NonNull TrendImageView image9,
            @NonNull ConstraintLayout publishImageSevenAndMore) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.publishImageSevenAndMore = publishImageSevenAndMore;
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

    @NonNull
    public static PublishImagesSevenAndMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublishImagesSevenAndMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout parameters, then
        // attaches manually. bind therefore receives the new root instead of the parent;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.publish_images_seven_and_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublishImagesSevenAndMoreBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the nine lookups, so on failure it names the slot that
        // was not found; later slots are never searched.
        int id;
        missingId: {
            id = R.id.image_1;
            TrendImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image_2;
            TrendImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image_3;
            TrendImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image_4;
            TrendImageView image4 = ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.image_5;
            TrendImageView image5 = ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.image_6;
            TrendImageView image6 = ViewBindings.findChildViewById(rootView, id);
            if (image6 == null) {
                break missingId;
            }

            id = R.id.image_7;
            TrendImageView image7 = ViewBindings.findChildViewById(rootView, id);
            if (image7 == null) {
                break missingId;
            }

            id = R.id.image_8;
            TrendImageView image8 = ViewBindings.findChildViewById(rootView, id);
            if (image8 == null) {
                break missingId;
            }

            id = R.id.image_9;
            TrendImageView image9 = ViewBindings.findChildViewById(rootView, id);
            if (image9 == null) {
                break missingId;
            }

            // Only reached after all nine images exist. The cast throws ClassCastException if the
            // root is another layout type, and the same cast is repeated for the rootView
            // argument.
            ConstraintLayout publishImageSevenAndMore = (ConstraintLayout) rootView;

            return new PublishImagesSevenAndMoreBinding((ConstraintLayout) rootView, image1, image2,
                    image3, image4, image5, image6, image7, image8, image9,
                    publishImageSevenAndMore);
        }
        // Example: with image_1 to image_6 present and image_7 missing, the seventh step breaks
        // out with id equal to R.id.image_7. The message then reads "Missing required view with
        // ID: " followed by that resource's full package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
