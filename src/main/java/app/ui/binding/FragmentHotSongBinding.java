/*
 * Binds the fragment_hot_song layout: it inflates the layout, finds fifteen required descendants
 * by id, and keeps them in final fields along with the root ConstraintLayout. Two of them, the
 * banner and the hot song notice, are bound again through HotSongBannerBinding and
 * NoticeItemHotSongBinding, so callers get nested binding objects instead of bare views. Both
 * inflate overloads delegate to bind. bind calls the constructor only after every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.lannenia.base.view.IconButtonTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHotSongBinding implements ViewBinding {
    /**
     * The same object as the view given to bind. getRoot returns it as a View and getRootLayout
     * returns it as a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding built over the view found under the banner id, not the view itself; reach
     * the banner's children through it.
     */
    @NonNull
    public final HotSongBannerBinding banner;

    @NonNull
    public final IconButtonTextView btnBack;

    @NonNull
    public final ImageView createRoomIv;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final FrameLayout exclusiveRootFl;

    /**
     * Typed as a plain View, so any view class under holder_view satisfies bind.
     */
    @NonNull
    public final View holderView;

    /**
     * A nested binding over the view found under hot_song_notice, built by
     * NoticeItemHotSongBinding.bind.
     */
    @NonNull
    public final NoticeItemHotSongBinding hotSongNotice;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final ImageView signIv;

    @NonNull
    public final LinearLayoutCompat topLl;

    @NonNull
    public final HackyViewPager viewPager;

    @NonNull
    public final Space viewStatusBar;

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static FragmentHotSongBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static FragmentHotSongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below so that the inflated
        // view is returned instead of the parent. attachToParent true with a null parent fails at
        // addView.
        final View view = inflater.inflate(R.layout.fragment_hot_song, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Create a view binding with the root and all children.
     */
    public FragmentHotSongBinding(@NonNull ConstraintLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull HotSongBannerBinding banner,
            @NonNull IconButtonTextView btnBack,
            @NonNull ImageView createRoomIv,
            @NonNull EmptyView emptyView,
            @NonNull FrameLayout exclusiveRootFl,
            @NonNull View holderView,
            @NonNull NoticeItemHotSongBinding hotSongNotice,
            @NonNull MagicIndicator indicator,
            @NonNull PullRefreshLayout pullRefresh,
            @NonNull ImageView searchIv,
            @NonNull ImageView signIv,
            @NonNull LinearLayoutCompat topLl,
            @NonNull HackyViewPager viewPager,
            @NonNull Space viewStatusBar
    ) {
        this.root = root;
        this.appBar = appBar;
        this.banner = banner;
        this.btnBack = btnBack;
        this.createRoomIv = createRoomIv;
        this.emptyView = emptyView;
        this.exclusiveRootFl = exclusiveRootFl;
        this.holderView = holderView;
        this.hotSongNotice = hotSongNotice;
        this.indicator = indicator;
        this.pullRefresh = pullRefresh;
        this.searchIv = searchIv;
        this.signIv = signIv;
        this.topLl = topLl;
        this.viewPager = viewPager;
        this.viewStatusBar = viewStatusBar;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // A typed accessor for the same root that getRoot returns as a View.
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHotSongBinding bind(@NonNull View view) {
        // Each lookup records its id so that a missing child can be reported by name.
        int id;
        missingId: {
            // Lookups run in field order. The first one that returns null ends the block, and
            // later ids are never checked.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.banner;
            // Looked up as a plain View because its binding type is applied afterwards.
            // HotSongBannerBinding.bind receives it only after the null check.
            View viewbanner = ViewBindings.findChildViewById(view, id);
            if (viewbanner == null) {
                break missingId;
            }
            // Anything thrown by the nested bind is not caught here. It leaves this method before
            // the remaining lookups run.
            HotSongBannerBinding banner = HotSongBannerBinding.bind(viewbanner);

            // The ids for btnBack, emptyView, indicator and pullRefresh come from the cn.dorlalin.rtc
            // and cn.lannenia.im R classes, so the layout must use those same ids.
            id = cn.dorlalin.rtc.R.id.btn_back;
            IconButtonTextView btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.createRoomIv;
            ImageView createRoomIv = ViewBindings.findChildViewById(view, id);
            if (createRoomIv == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.exclusiveRootFl;
            FrameLayout exclusiveRootFl = ViewBindings.findChildViewById(view, id);
            if (exclusiveRootFl == null) {
                break missingId;
            }

            id = R.id.holder_view;
            View holderView = ViewBindings.findChildViewById(view, id);
            if (holderView == null) {
                break missingId;
            }

            id = R.id.hot_song_notice;
            // Handled the same way as the banner: null-checked as a View, then wrapped in its own
            // binding.
            View viewhot_song_notice = ViewBindings.findChildViewById(view, id);
            if (viewhot_song_notice == null) {
                break missingId;
            }
            NoticeItemHotSongBinding hotSongNotice = NoticeItemHotSongBinding.bind(viewhot_song_notice);

            id = cn.dorlalin.rtc.R.id.indicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(view, id);
            if (indicator == null) {
                break missingId;
            }

            id = cn.lannenia.im.R.id.pull_refresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(view, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = R.id.searchIv;
            ImageView searchIv = ViewBindings.findChildViewById(view, id);
            if (searchIv == null) {
                break missingId;
            }

            id = R.id.signIv;
            ImageView signIv = ViewBindings.findChildViewById(view, id);
            if (signIv == null) {
                break missingId;
            }

            id = R.id.top_ll;
            LinearLayoutCompat topLl = ViewBindings.findChildViewById(view, id);
            if (topLl == null) {
                break missingId;
            }

            id = R.id.view_pager;
            HackyViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.viewStatusBar;
            Space viewStatusBar = ViewBindings.findChildViewById(view, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Every argument is non-null here, because each lookup that could return null has
            // already been checked. The arguments must follow the constructor's parameter order;
            // several share a type, such as the ImageView pair searchIv and signIv, so a swap
            // would still compile.
            return new FragmentHotSongBinding((ConstraintLayout) view, appBar, banner, btnBack, createRoomIv, emptyView, exclusiveRootFl, holderView, hotSongNotice, indicator, pullRefresh, searchIv, signIv, topLl, viewPager, viewStatusBar);
        }
        // Reached only after a break, with id holding the failed lookup's id. For example, if both
        // signIv and topLl are missing, signIv is named because it is tried first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
