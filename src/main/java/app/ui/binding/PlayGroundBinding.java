/*
 * Collects typed references to the children of the fragment_play_ground layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and hand the root to bind. bind
 * looks up six child ids and constructs the holder only when every one of them resolves; otherwise
 * it throws with the resource name of the first id not found. getRootLayout and getRoot return the
 * same root, typed differently.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PlayGroundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final Banner playBanner;

    /**
     * Group is a ConstraintLayout helper that is itself a view in the tree, so it is found by id
     * like the other children, and bind fails if it is absent.
     */
    @NonNull
    public final Group playContentView;

    @NonNull
    public final NoScrollViewPager playListPageVp;

    @NonNull
    public final PullRefreshLayout playPullRefresh;

    @NonNull
    public final MagicIndicator playSeaTurtleIndicator;

    /**
     * Takes the views as given without checking them; bind supplies only non-null children.
     */
    public PlayGroundBinding(@NonNull ConstraintLayout rootLayout, @NonNull EmptyView emptyView,
            @NonNull Banner playBanner, @NonNull Group playContentView,
            @NonNull NoScrollViewPager playListPageVp, @NonNull PullRefreshLayout playPullRefresh,
            @NonNull MagicIndicator playSeaTurtleIndicator) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.playBanner = playBanner;
        this.playContentView = playContentView;
        this.playListPageVp = playListPageVp;
        this.playPullRefresh = playPullRefresh;
        this.playSeaTurtleIndicator = playSeaTurtleIndicator;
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
    public static PlayGroundBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, which is valid without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayGroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent, which is
        // what bind casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_play_ground, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayGroundBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Unlike every other id here, this one is read from cn.dorlalin.rtc.R, so it must be
            // defined in that class's resources.
            id = cn.dorlalin.rtc.R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The remaining ids all come from cn.lannenia.sweet.R. The first null still ends the
            // block, so a missing play_banner is reported even if later ids are also absent.
            id = R.id.play_banner;
            Banner playBanner = ViewBindings.findChildViewById(rootView, id);
            if (playBanner == null) {
                break missingId;
            }

            id = R.id.play_content_view;
            Group playContentView = ViewBindings.findChildViewById(rootView, id);
            if (playContentView == null) {
                break missingId;
            }

            id = R.id.play_list_page_vp;
            NoScrollViewPager playListPageVp = ViewBindings.findChildViewById(rootView, id);
            if (playListPageVp == null) {
                break missingId;
            }

            id = R.id.play_pull_refresh;
            PullRefreshLayout playPullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (playPullRefresh == null) {
                break missingId;
            }

            id = R.id.play_sea_turtle_indicator;
            MagicIndicator playSeaTurtleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (playSeaTurtleIndicator == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root of another type
            // throws ClassCastException here.
            return new PlayGroundBinding((ConstraintLayout) rootView, emptyView, playBanner,
                    playContentView, playListPageVp, playPullRefresh, playSeaTurtleIndicator);
        }
        // The leftover id is converted to its resource name for the message, and the throw keeps a
        // holder with a null field from being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
