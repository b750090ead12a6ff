/*
 * Binds v3_fragment_room_recommend_child, resolving ten child views plus one included row whose
 * own views are bound through RoomRecommendSearchRowBinding. bind runs the lookups in a fixed
 * order and throws on the first absent id. For the include, only its root view is checked here;
 * the nested binding is then built from that root. Callers receive the nested binding as a field
 * rather than the include's root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @see R.layout#v3_fragment_room_recommend_child
 */
public final class RoomRecommendChildBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout bannerConfigLayout;
    @NonNull
    public final FrameLayout hotConfigLayout;
    @NonNull
    public final FrameLayout noticeLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final PullRefreshLayout pullRefreshLayout;
    @NonNull
    public final RecyclerView roomRecyclerView;
    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Holds the binding built from the include's root view, not the view itself; the row's views
     * are reached through it.
     */
    @NonNull
    public final RoomRecommendSearchRowBinding roomRecommendSearch;

    @NonNull
    public final FrameLayout exclusiveRootLayout;
    @NonNull
    public final FrameLayout gameTabPlayerLayout;

    @NonNull
    public static RoomRecommendChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomRecommendChildBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        View view = inflater.inflate(
                R.layout.v3_fragment_room_recommend_child, root, false);
        // With attachToRoot true, root must be non-null, because addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RoomRecommendChildBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the throw can name the view that failed.
        int id;
        // Every failed lookup breaks out of this block to the throw; earlier lookups are checked
        // first, so only the first missing id is reported.
        missingId:
        {
            id = R.id.childBannerConfigFl;
            FrameLayout bannerConfigLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerConfigLayout == null) {
                break missingId;
            }

            id = R.id.childHotConfigFl;
            FrameLayout hotConfigLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotConfigLayout == null) {
                break missingId;
            }

            id = R.id.childNoticeFl;
            FrameLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
            if (noticeLayout == null) {
                break missingId;
            }

            id = R.id.childRecommendAppBar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.childRecommendIndicator;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.childRecommendPullRefresh;
            PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = R.id.childRecommendRoomRv;
            RecyclerView roomRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (roomRecyclerView == null) {
                break missingId;
            }

            id = R.id.childRecommendViewPager;
            HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.childRoomRecommendSearchInclude;
            // An id set on an include tag replaces the id of the included layout's top view, so
            // this lookup finds that top view as a plain View.
            View roomRecommendSearchView = ViewBindings.findChildViewById(rootView, id);
            if (roomRecommendSearchView == null) {
                break missingId;
            }
            // Built only after the null check, so the nested bind never receives null. While it
            // runs, id still holds the include's id.
            RoomRecommendSearchRowBinding roomRecommendSearch =
                    RoomRecommendSearchRowBinding.bind(roomRecommendSearchView);

            // Lookups resume after the include, so a view missing here is reported only if every
            // earlier view, the include included, was found.
            id = R.id.exclusiveRootFl;
            FrameLayout exclusiveRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (exclusiveRootLayout == null) {
                break missingId;
            }

            id = R.id.gameTabPlayerFl;
            FrameLayout gameTabPlayerLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameTabPlayerLayout == null) {
                break missingId;
            }

            // Requires the layout's top view to be a ConstraintLayout; any other type fails this
            // cast with ClassCastException.
            return new RoomRecommendChildBinding((ConstraintLayout) rootView,
                    bannerConfigLayout, hotConfigLayout, noticeLayout,
                    appBarLayout, indicator, pullRefreshLayout, roomRecyclerView, viewPager,
                    roomRecommendSearch,
                    exclusiveRootLayout, gameTabPlayerLayout
            );
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores each argument as given without checks, including the nested binding; direct callers
     * must pass non-null values.
     */
    public RoomRecommendChildBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bannerConfigLayout_,
            @NonNull FrameLayout hotConfigLayout_,
            @NonNull FrameLayout noticeLayout_,
            @NonNull AppBarLayout appBarLayout_,
            @NonNull MagicIndicator indicator_,
            @NonNull PullRefreshLayout pullRefreshLayout_,
            @NonNull RecyclerView roomRecyclerView_,
            @NonNull HackyViewPager viewPager_,
            @NonNull RoomRecommendSearchRowBinding roomRecommendSearch_,
            @NonNull FrameLayout exclusiveRootLayout_,
            @NonNull FrameLayout gameTabPlayerLayout_
    ) {
        this.rootLayout = rootView;
        this.bannerConfigLayout = bannerConfigLayout_;
        this.hotConfigLayout = hotConfigLayout_;
        this.noticeLayout = noticeLayout_;
        this.appBarLayout = appBarLayout_;
        this.indicator = indicator_;
        this.pullRefreshLayout = pullRefreshLayout_;
        this.roomRecyclerView = roomRecyclerView_;
        this.viewPager = viewPager_;
        this.roomRecommendSearch = roomRecommendSearch_;
        this.exclusiveRootLayout = exclusiveRootLayout_;
        this.gameTabPlayerLayout = gameTabPlayerLayout_;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
