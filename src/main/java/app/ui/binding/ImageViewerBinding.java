/*
 * Binds the image_viewer_new view: a RelativeLayout root holding a HackyViewPager, a close icon, a
 * status-bar Space and two text views. inflate builds the layout and passes it to bind, which
 * looks each child up by id, stops at the first missing one and reports it by resource name. The
 * root is stored twice, as rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for `image_viewer_new.xml`.
 */
public final class ImageViewerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HackyViewPager imageViewPager;

    @NonNull
    public final ImageView closeButton;

    /**
     * Same object as rootView; bind never looks it up by id but passes the cast root for both
     * parameters.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * A Space, which takes up room in the layout without drawing anything.
     */
    @NonNull
    public final Space statusBarSpace;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView downText;

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false so the returned view is the RelativeLayout root that bind casts;
        // with true the inflater would return parent instead.
        View view = inflater.inflate(R.layout.image_viewer_new, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageViewerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The pager and close icon are checked before the root is cast, so a missing
            // hackyViewPager or iv_close is reported even when the root is not a RelativeLayout.
            id = R.id.hackyViewPager;
            HackyViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPager == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // Cast once and reused: the same reference becomes both rootView and container in the
            // constructor call; a root of any other type throws ClassCastException here, before
            // space_status_bar is searched.
            RelativeLayout container = (RelativeLayout) rootView;
            id = R.id.space_status_bar;
            Space statusBarSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusBarSpace == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            // Last lookup: if tv_count exists but tv_down_img does not, id stays tv_down_img and
            // the message names it.
            id = R.id.tv_down_img;
            TextView downText = ViewBindings.findChildViewById(rootView, id);
            if (downText == null) {
                break missingId;
            }
            return new ImageViewerBinding(container, imageViewPager, closeButton, container, statusBarSpace, countText, downText);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public ImageViewerBinding(@NonNull RelativeLayout rootView,
                              @NonNull HackyViewPager imageViewPager,
                              @NonNull ImageView closeButton,
                              @NonNull RelativeLayout container,
                              @NonNull Space statusBarSpace,
                              @NonNull TextView countText,
                              @NonNull TextView downText) {
        this.rootView = rootView;
        this.imageViewPager = imageViewPager;
        this.closeButton = closeButton;
        this.container = container;
        this.statusBarSpace = statusBarSpace;
        this.countText = countText;
        this.downText = downText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
