/*
 * Binds the item_text_template_image layout: a selected check icon, a rounded template thumbnail,
 * a selection border, and a VIP icon under a ConstraintLayout root. inflate builds the tree and
 * calls bind, which finds all four children in order. It throws on the first one that is absent,
 * so every returned binding has all fields set.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * Generated ViewBinding class for `item_text_template_image.xml`.
 */
public final class ItemTextTemplateImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView selectedCheckIcon;

    @NonNull
    public final RoundedImageView templateThumb;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View selectedBorder;

    @NonNull
    public final ImageView vipIcon;

    public ItemTextTemplateImageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView selectedCheckIcon,
            @NonNull RoundedImageView templateThumb,
            @NonNull View selectedBorder,
            @NonNull ImageView vipIcon) {
        this.rootLayout = rootLayout;
        this.selectedCheckIcon = selectedCheckIcon;
        this.templateThumb = templateThumb;
        this.selectedBorder = selectedBorder;
        this.vipIcon = vipIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTextTemplateImageBinding bind(@NonNull View view) {
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.ivSelectedCheck;
        ImageView selectedCheckIcon = ViewBindings.findChildViewById(view, R.id.ivSelectedCheck);
        if (selectedCheckIcon != null) {
            missingId = R.id.ivTemplateThumb;
            RoundedImageView templateThumb = ViewBindings.findChildViewById(view, R.id.ivTemplateThumb);
            if (templateThumb != null) {
                missingId = R.id.viewSelectedBorder;
                View selectedBorder = ViewBindings.findChildViewById(view, R.id.viewSelectedBorder);
                if (selectedBorder != null) {
                    missingId = R.id.vipIv;
                    ImageView vipIcon = ViewBindings.findChildViewById(view, R.id.vipIv);
                    if (vipIcon != null) {
                        return new ItemTextTemplateImageBinding(
                                (ConstraintLayout) view,
                                selectedCheckIcon,
                                templateThumb,
                                selectedBorder,
                                vipIcon
                        );
                    }
                }
            }
        }
        // missingId names the first lookup that failed. For example, with the check icon and
        // thumbnail present but viewSelectedBorder absent, the message names viewSelectedBorder,
        // and vipIv is never looked up.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @NonNull
    public static ItemTextTemplateImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextTemplateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only shapes layout params. It adds the view afterwards
        // only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_text_template_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
