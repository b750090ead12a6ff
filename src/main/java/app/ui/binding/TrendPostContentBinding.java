/*
 * Inflates include_trend_post_content and binds its LinearLayout root with one required
 * RecyclerView child. Both inflate overloads pass the root to bind, which finds the child by id
 * below the root and throws NullPointerException carrying its resource name if absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TrendPostContentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView trendImageRecyclerView;

    /**
     * Stores both views unchecked; only bind verifies the child.
     */
    public TrendPostContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView trendImageRecyclerView) {
        this.rootView = rootView;
        this.trendImageRecyclerView = trendImageRecyclerView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TrendPostContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrendPostContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent resolves the root's layout attributes; attaching is done by addView and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.include_trend_post_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrendPostContentBinding bind(@NonNull View rootView) {
        int id = R.id.trendImageRecyclerView;
        // Searches only below the root, so the root itself never matches this id.
        RecyclerView trendImageRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (trendImageRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException when the inflated root is not a LinearLayout.
        return new TrendPostContentBinding((LinearLayout) rootView, trendImageRecyclerView);
    }
}
