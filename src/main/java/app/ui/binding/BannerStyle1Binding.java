/*
 * Binds the banner_style1 layout: a ConstraintLayout root holding two NetImageViews, three
 * TextViews, an ImageView, a Group and a FrameLayout. Inflating goes through bind, which resolves
 * eight child IDs in order. It fails with a NullPointerException naming the first ID it cannot
 * find. The finished object only holds final references and adds no behaviour to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class BannerStyle1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetImageView contentBgIv;

    @NonNull
    public final ImageView foldIv;

    /**
     * A ConstraintLayout Group, found under the ID fold_view rather than a name matching the
     * field. Setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group foldGroup;

    @NonNull
    public final TextView line1Tv;

    @NonNull
    public final TextView line2Tv;

    @NonNull
    public final NetImageView titleBgIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final FrameLayout topClose;

    @NonNull
    public static BannerStyle1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BannerStyle1Binding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true the view is added by
        // hand and parent must be non-null.
        View root = layoutInflater.inflate(R.layout.banner_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public BannerStyle1Binding(@NonNull ConstraintLayout rootLayout,
            @NonNull NetImageView contentBgIv, @NonNull ImageView foldIv, @NonNull Group foldGroup,
            @NonNull TextView line1Tv, @NonNull TextView line2Tv, @NonNull NetImageView titleBgIv,
            @NonNull TextView titleTv, @NonNull FrameLayout topClose) {
        this.rootLayout = rootLayout;
        this.contentBgIv = contentBgIv;
        this.foldIv = foldIv;
        this.foldGroup = foldGroup;
        this.line1Tv = line1Tv;
        this.line2Tv = line2Tv;
        this.titleBgIv = titleBgIv;
        this.titleTv = titleTv;
        this.topClose = topClose;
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

    @NonNull
    public static BannerStyle1Binding bind(@NonNull View rootView) {
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set to the ID it tried. For example, if title_bg_iv is missing, the first five lookups
        // succeed and the message names title_bg_iv.
        int id;
        missingId: {
            id = R.id.content_bg_iv;
            NetImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
            if (contentBgIv == null) {
                break missingId;
            }

            id = R.id.fold_iv;
            ImageView foldIv = ViewBindings.findChildViewById(rootView, id);
            if (foldIv == null) {
                break missingId;
            }

            id = R.id.fold_view;
            Group foldGroup = ViewBindings.findChildViewById(rootView, id);
            if (foldGroup == null) {
                break missingId;
            }

            id = R.id.line1_tv;
            TextView line1Tv = ViewBindings.findChildViewById(rootView, id);
            if (line1Tv == null) {
                break missingId;
            }

            id = R.id.line2_tv;
            TextView line2Tv = ViewBindings.findChildViewById(rootView, id);
            if (line2Tv == null) {
                break missingId;
            }

            id = R.id.title_bg_iv;
            NetImageView titleBgIv = ViewBindings.findChildViewById(rootView, id);
            if (titleBgIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.top_close;
            FrameLayout topClose = ViewBindings.findChildViewById(rootView, id);
            if (topClose == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null views; the root cast also
            // requires a ConstraintLayout.
            return new BannerStyle1Binding((ConstraintLayout) rootView, contentBgIv, foldIv,
                    foldGroup, line1Tv, line2Tv, titleBgIv, titleTv, topClose);
        }
        // The name is resolved only here, so the resource lookup stays off the success path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
