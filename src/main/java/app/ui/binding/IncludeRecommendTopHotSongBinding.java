/*
 * Wraps include_recommend_top_hot_song, a LinearLayoutCompat root holding two RecyclerViews and a
 * title TextView. The static inflate overloads inflate the layout and hand its root to bind. bind
 * fetches hot_song_banner, recommond_title_tv and room_top_list_rv in that order, stops with a
 * NullPointerException at the first id it cannot find, and casts the root. rootLayout and
 * outerLayout both hold that root, and getRoot and getRootLayout return it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.include_recommend_top_hot_song}.
 */
public final class IncludeRecommendTopHotSongBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final RecyclerView hotSongBanner;

    @NonNull
    public final TextView recommendTitle;

    @NonNull
    public final RecyclerView roomTopList;

    @NonNull
    public final LinearLayoutCompat outerLayout;

    @NonNull
    public static IncludeRecommendTopHotSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the returned root is detached and has no LayoutParams
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeRecommendTopHotSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for LayoutParams only. With attachToRoot false the inflater returns
        // the layout root, which bind requires, and addView below attaches it when asked. An
        // attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.include_recommend_top_hot_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public IncludeRecommendTopHotSongBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull RecyclerView hotSongBanner,
            @NonNull TextView recommendTitle, @NonNull RecyclerView roomTopList,
            @NonNull LinearLayoutCompat outerLayout) {
        this.rootLayout = rootLayout;
        this.hotSongBanner = hotSongBanner;
        this.recommendTitle = recommendTitle;
        this.roomTopList = roomTopList;
        this.outerLayout = outerLayout;
    }

    @NonNull
    public static IncludeRecommendTopHotSongBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the root's children and their subtrees, so the root
        // itself cannot satisfy any of these lookups.
        RecyclerView hotSongBanner = ViewBindings.findChildViewById(rootView, R.id.hot_song_banner);
        if (hotSongBanner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.hot_song_banner));
        }
        TextView recommendTitle = ViewBindings.findChildViewById(rootView, R.id.recommond_title_tv);
        if (recommendTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.recommond_title_tv));
        }
        RecyclerView roomTopList = ViewBindings.findChildViewById(rootView, R.id.room_top_list_rv);
        if (roomTopList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.room_top_list_rv));
        }
        // Both fields are given this one root object, so outerLayout and rootLayout are always
        // identical when built through bind.
        LinearLayoutCompat outerLayout = (LinearLayoutCompat) rootView;
        return new IncludeRecommendTopHotSongBinding((LinearLayoutCompat) rootView, hotSongBanner, recommendTitle,
                roomTopList, outerLayout);
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
