/*
 * Binds the indicator_title_parent_google layout, a FrameLayout root holding a badge ImageView and
 * a TypeFontTextView title. inflate creates the tree and calls bind, which looks up the badge,
 * then the title, and builds the binding only if both exist. A missing child raises
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class IndicatorTitleParentGoogleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TypeFontTextView femaleTitleText;

    /**
     * Does no checks itself; bind supplies the checked views.
     */
    public IndicatorTitleParentGoogleBinding(@NonNull FrameLayout rootFrame,
            @NonNull ImageView badgeImage, @NonNull TypeFontTextView femaleTitleText) {
        this.rootFrame = rootFrame;
        this.badgeImage = badgeImage;
        this.femaleTitleText = femaleTitleText;
    }

    @NonNull
    public FrameLayout getRootFrame() {
        return rootFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

    @NonNull
    public static IndicatorTitleParentGoogleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorTitleParentGoogleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds by hand only on request; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.indicator_title_parent_google, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorTitleParentGoogleBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out of the block with the id of the missing view.
        int id;
        // The badge is looked up before the title, so if both are missing the message names
        // indicatorBadgeIv, because the block is left at the first null.
        missingId: {
            id = R.id.indicatorBadgeIv;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.indicatorTitleFemale;
            TypeFontTextView femaleTitleText = ViewBindings.findChildViewById(rootView, id);
            if (femaleTitleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout.
            return new IndicatorTitleParentGoogleBinding((FrameLayout) rootView, badgeImage,
                    femaleTitleText);
        }
        // Turns the failing id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
