/*
 * Gives code typed access to the seven views of the banner_style_normal layout, two of which are
 * NetImageView instances and one a ConstraintLayout Group. inflate creates the tree and passes it
 * to bind. bind looks the ids up one by one in a fixed order and stops at the first one that is
 * absent. The holder is built around the ConstraintLayout root only when all seven resolve.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class BannerStyleNormalBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetImageView contentBgIv;

    @NonNull
    public final LinearLayoutCompat contentGroup;

    @NonNull
    public final ImageView foldIv;

    /**
     * foldView is a ConstraintLayout Group, a helper that holds no content of its own. Setting its
     * visibility applies to the views it references.
     */
    @NonNull
    public final Group foldView;

    @NonNull
    public final NetImageView titleBgIv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final FrameLayout topClose;

    @NonNull
    public static BannerStyleNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but with attach false, so attachment depends
        // only on attachToParent. A true flag with a null parent throws on addView.
        View root = inflater.inflate(R.layout.banner_style_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public BannerStyleNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetImageView contentBgIv, @NonNull LinearLayoutCompat contentGroup,
            @NonNull ImageView foldIv, @NonNull Group foldView, @NonNull NetImageView titleBgIv,
            @NonNull TextView titleTv, @NonNull FrameLayout topClose) {
        this.rootView = rootView;
        this.contentBgIv = contentBgIv;
        this.contentGroup = contentGroup;
        this.foldIv = foldIv;
        this.foldView = foldView;
        this.titleBgIv = titleBgIv;
        this.titleTv = titleTv;
        this.topClose = topClose;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // The same instance as getRoot, only typed as ConstraintLayout.
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerStyleNormalBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        missingId: {
            // id is overwritten before each lookup, so at a break it still holds the id that
            // failed. If content_bg_iv and contentGroup resolve but fold_iv does not, the
            // exception names fold_iv and the remaining four ids are never checked.
            id = R.id.content_bg_iv;
            NetImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
            if (contentBgIv == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            LinearLayoutCompat contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.fold_iv;
            ImageView foldIv = ViewBindings.findChildViewById(rootView, id);
            if (foldIv == null) {
                break missingId;
            }

            id = R.id.fold_view;
            Group foldView = ViewBindings.findChildViewById(rootView, id);
            if (foldView == null) {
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

            // Reached only after all seven checks pass. The cast assumes the layout root is a
            // ConstraintLayout.
            return new BannerStyleNormalBinding((ConstraintLayout) rootView, contentBgIv,
                    contentGroup, foldIv, foldView, titleBgIv, titleTv, topClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the resource name and is not caught here. A layout that
        // lacks any of the ids therefore fails at bind time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
