/*
 * Holds typed references to the views of the fragment_tree_hole_detail layout, so callers do not
 * look views up one by one. Callers either use an inflate overload, which always ends in bind, or
 * pass an already inflated root straight to bind. bind finds each required child by id and hands
 * the two included sub-layouts to their own binding classes. It then passes everything to the
 * constructor, or throws if a view is missing, so a partly filled binding is never returned. Every
 * field is final and set once, so one instance describes exactly one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.rich.SmartPagView;
import cn.lannenia.sweet.R;

public final class DraveNoDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A binding object for the header include found under baseInfoView, built by
     * DraveNoMineHeadBinding.bind, rather than a raw View.
     */
    @NonNull
    public final DraveNoMineHeadBinding baseInfo;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout recyclerParent;

    @NonNull
    public final SmartPagView pagView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView postText;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A binding object for the include found under title_bar, built by TitleBarBinding.bind,
     * rather than a raw View.
     */
    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public static DraveNoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the inflated root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DraveNoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation itself never attaches; parent, when given, only supplies layout params for the
        // root. attachToParent must not be true with a null parent, because addView is then called
        // on null.
        View root = inflater.inflate(R.layout.fragment_tree_hole_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameters come in the same order in which bind looks the views up, which differs from the
     * field declaration order; rootView is stored as root.
     */
    public DraveNoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull DraveNoMineHeadBinding baseInfo,
            @NonNull LoadingView loadingView, @NonNull NestedScrollView scrollView,
            @NonNull PullRefreshLayout refreshLayout, @NonNull SmartPagView pagView, @NonNull RecyclerView recyclerView,
            @NonNull ConstraintLayout recyclerParent, @NonNull RoundedImageView avatarImage,
            @NonNull TitleBarBinding titleBar, @NonNull TextView postText, @NonNull LinearLayoutCompat bottomLayout,
            @NonNull ConstraintLayout contentLayout) {
        this.root = rootView;
        this.baseInfo = baseInfo;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.pagView = pagView;
        this.recyclerView = recyclerView;
        this.recyclerParent = recyclerParent;
        this.avatarImage = avatarImage;
        this.titleBar = titleBar;
        this.postText = postText;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Each step stores the id before its lookup. When a lookup returns null and breaks out of the
     * labelled block, id still holds the view that was missing. Only the first missing view in
     * this order is reported, and later lookups are skipped.
     */
    @NonNull
    public static DraveNoDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.baseInfoView;
            View baseInfo = ViewBindings.findChildViewById(rootView, id);
            if (baseInfo == null) {
                break missingId;
            }
            // Only the include root is checked here. DraveNoMineHeadBinding.bind verifies its own
            // children and throws its own error, which this method does not catch.
            DraveNoMineHeadBinding baseInfoBinding = DraveNoMineHeadBinding.bind(baseInfo);

            // This id and pull_refresh come from another package's R class, as does rv_list
            // further down. The lookup only needs that integer to be present on a view in the
            // inflated tree.
            id = cn.lannenia.im.R.id.load_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.pull_refresh;
            PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.pvHug;
            SmartPagView pvHug = ViewBindings.findChildViewById(rootView, id);
            if (pvHug == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvParentView;
            ConstraintLayout rvParentView = ViewBindings.findChildViewById(rootView, id);
            if (rvParentView == null) {
                break missingId;
            }

            id = R.id.selfAvatarView;
            RoundedImageView selfAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (selfAvatarView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // Typed as View because only the include's presence is checked here.
            // TitleBarBinding.bind then resolves the include's own children and may throw an error
            // of its own.
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

            id = R.id.tv_post;
            TextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            id = R.id.vg_bottom;
            LinearLayoutCompat vgBottom = ViewBindings.findChildViewById(rootView, id);
            if (vgBottom == null) {
                break missingId;
            }

            id = R.id.vg_content_root;
            ConstraintLayout vgContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (vgContentRoot == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. Any other root
            // type raises ClassCastException here rather than the missing-id error.
            return new DraveNoDetailBinding((ConstraintLayout) rootView, baseInfoBinding, loadingView, scrollView,
                    refreshLayout, pvHug, recyclerView, rvParentView, selfAvatarView, titleBarBinding, tvPost, vgBottom,
                    vgContentRoot);
        }
        // This point is reached only through a break. getResourceName turns the stored integer
        // into a string of the form package:id/entry; for example, a missing tv_post gives a
        // message ending in id/tv_post.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
