/*
 * Binds a medal item layout loaded from item_user_medal, which holds a RoundedImageView and an
 * SVGAImageView. bind looks up those two children by id and reuses the root as rootCl, so the root
 * appears under both rootView and rootCl. If either child is missing, binding fails with the id's
 * resource name.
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

import com.opensource.svgaplayer.SVGAImageView;

public final class ItemUserMedalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundedImageView medalIconIv;
    @NonNull
    public final SVGAImageView medalIconSvga;
    /**
     * The same object as rootView, set in bind by casting the root, not by a lookup.
     */
    @NonNull
    public final ConstraintLayout rootCl;

    public ItemUserMedalBinding( @NonNull ConstraintLayout rootView, @NonNull RoundedImageView medalIconIv, @NonNull SVGAImageView medalIconSvga, @NonNull ConstraintLayout rootCl ) {
        this.rootView = rootView;
        this.medalIconIv = medalIconIv;
        this.medalIconSvga = medalIconSvga;
        this.rootCl = rootCl;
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
    public static ItemUserMedalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater only supplies layout parameters from parent; attaching is done by addView, so
     * attachToParent true needs a non-null parent.
     */
    @NonNull
    public static ItemUserMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_medal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserMedalBinding bind(@NonNull View rootView) {
        int id;
        // Only the two icon lookups can break out here, since rootCl comes from the root itself.
        missingId: {
            id = R.id.medal_icon_iv;
            RoundedImageView medalIconIv = ViewBindings.findChildViewById(rootView, id);
            if (medalIconIv == null) {
                break missingId;
            }

            id = R.id.medal_icon_svga;
            SVGAImageView medalIconSvga = ViewBindings.findChildViewById(rootView, id);
            if (medalIconSvga == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout rootCl = (ConstraintLayout) rootView;

            return new ItemUserMedalBinding((ConstraintLayout) rootView, medalIconIv, medalIconSvga,
                    rootCl);
        }
        // For example, a layout without medal_icon_svga produces a message ending with
        // id/medal_icon_svga.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
