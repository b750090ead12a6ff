/*
 * Binds item_online_singer, whose root is an ETADListParentLayout holding a title and an
 * ETADRecyclerView. inflate builds the tree, and bind checks the two child IDs, failing on the
 * first missing one with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.statistics.ETADListParentLayout;
import cn.lannenia.common.statistics.ETADRecyclerView;
import cn.lannenia.sweet.R;

public final class OnlineSingerBinding implements ViewBinding {
    @NonNull
    public final ETADListParentLayout rootView;

    /**
     * Same object as rootView, taken from the root cast in bind rather than looked up by ID.
     */
    @NonNull
    public final ETADListParentLayout staffLayout;

    @NonNull
    public final TextView recommondTitleTv;

    @NonNull
    public final ETADRecyclerView singerRv;

    public OnlineSingerBinding(@NonNull ETADListParentLayout rootView, @NonNull ETADListParentLayout staffLayout,
            @NonNull TextView recommondTitleTv, @NonNull ETADRecyclerView singerRv) {
        this.rootView = rootView;
        this.staffLayout = staffLayout;
        this.recommondTitleTv = recommondTitleTv;
        this.singerRv = singerRv;
    }

    /**
     * Same object as getRoot, typed as ETADListParentLayout.
     */
    @NonNull
    public ETADListParentLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnlineSingerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent because parent.addView is called on it; the
     * inflate call itself never attaches.
     */
    @NonNull
    public static OnlineSingerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_online_singer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineSingerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast runs first, so a root of another class fails with ClassCastException
            // before either ID is checked.
            ETADListParentLayout staffLayout = (ETADListParentLayout) rootView;

            // Example: if recommond_title_tv is missing, id still holds it at the break, singer_rv
            // is never looked up, and the message names the title ID.
            id = R.id.recommond_title_tv;
            TextView recommondTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (recommondTitleTv == null) {
                break missingId;
            }

            id = R.id.singer_rv;
            ETADRecyclerView singerRv = ViewBindings.findChildViewById(rootView, id);
            if (singerRv == null) {
                break missingId;
            }

            return new OnlineSingerBinding((ETADListParentLayout) rootView, staffLayout, recommondTitleTv, singerRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
