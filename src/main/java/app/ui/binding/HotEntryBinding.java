/*
 * Gives typed access to the hot-entry item layout, a ConstraintLayout root with one rounded cover
 * image. inflate builds the view and passes it to bind, which finds the cover by id and wraps both
 * views, throwing if the cover is absent.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class HotEntryBinding implements ViewBinding {
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final ConstraintLayout rootLayout;

    public HotEntryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView) {
        this.rootLayout = constraintLayout;
        this.coverImage = roundedImageView;
    }

    @NonNull
    public static HotEntryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static HotEntryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false here. The manual addView below runs only when z is true and
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_hot_entry, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static HotEntryBinding bind(@NonNull View view) {
        // With a single required child no id-tracking variable is needed; the cover_iv id is used
        // directly in the exception message.
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.cover_iv);
        if (roundedImageView != null) {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new HotEntryBinding((ConstraintLayout) view, roundedImageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.cover_iv)));
    }
}
