/*
 * Wraps a layout whose root is a single RecyclerView and exposes it both as rootView and as list.
 * bind does no ID lookups: it checks for null and casts the root, so a root of any other type
 * fails with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/** ViewBinding for R.layout.item_new_voice_room_search_rank_page */
public final class SearchRankPageBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    public SearchRankPageBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public RecyclerView getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchRankPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchRankPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is manual so bind gets the RecyclerView root and not the parent.
        View root = inflater.inflate(R.layout.item_new_voice_room_search_rank_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchRankPageBinding bind(@NonNull View rootView) {
        // With no children to look up there is no missing-ID path; a null root is the only case
        // reported by name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // list and rootView end up as the same object.
        RecyclerView list = (RecyclerView) rootView;

        return new SearchRankPageBinding((RecyclerView) rootView, list);
    }
}
