/*
 * Binds the hot-rank list item layout: an ImageView and a RecyclerView found by id under an
 * ETADLayout root. bind looks them up in order and throws on the first missing one. It then stores
 * the root twice, as rootLayout and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class ItemTrendHotRankBinding implements ViewBinding {
    @NonNull
    public final ETADLayout rootLayout;

    @NonNull
    public final ImageView hotRankIcon;

    @NonNull
    public final RecyclerView hotRankList;

    @NonNull
    public final ETADLayout container;

    @NonNull
    public static ItemTrendHotRankBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemTrendHotRankBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrendHotRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trend_v2_hot_rank_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind so both inflate overloads share the same lookup and failure path.
        return ItemTrendHotRankBinding.bind(root);
    }

    @NonNull
    public static ItemTrendHotRankBinding bind(@NonNull View rootView) {
        int id = R.id.hotRankIv;
        ImageView hotRankIcon = ViewBindings.findChildViewById(rootView, id);
        if (hotRankIcon != null) {
            // Reached only once hotRankIv was found. id is switched first, so a missing hotRankRv
            // is the name reported below.
            id = R.id.hotRankRv;
            RecyclerView hotRankList = ViewBindings.findChildViewById(rootView, id);
            if (hotRankList != null) {
                // The root layout doubles as the container view.
                ETADLayout container = (ETADLayout) rootView;
                // The same ETADLayout instance is passed for both the root and container
                // parameters, so changes through either field affect one view.
                return new ItemTrendHotRankBinding(container, hotRankIcon,
                  hotRankList, container);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The full resource name of the failing id is appended to the fixed message prefix with
        // concat.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ItemTrendHotRankBinding(@NonNull ETADLayout rootLayout, @NonNull ImageView hotRankIcon,
            @NonNull RecyclerView hotRankList, @NonNull ETADLayout container) {
        this.rootLayout = rootLayout;
        this.hotRankIcon = hotRankIcon;
        this.hotRankList = hotRankList;
        this.container = container;
    }

    @NonNull
    public ETADLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
