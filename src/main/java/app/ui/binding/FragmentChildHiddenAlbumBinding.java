/*
 * Inflates the fragment_child_hidden_album layout and keeps typed references to its
 * ConstraintLayout root and three required children: an EmptyView, a PullRefreshLayout and a
 * RecyclerView. Both inflate overloads end in bind, and bind is the only place that looks the
 * children up and calls the constructor, so a binding from either path has every field filled.
 * bind also works on a view inflated elsewhere, as long as its root is a ConstraintLayout and all
 * three ids exist below it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class FragmentChildHiddenAlbumBinding implements ViewBinding {
    /**
     * The inflated view itself. bind casts the given view to ConstraintLayout, so a layout with
     * another root type fails there with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    @NonNull
    public final RecyclerView listRv;

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static FragmentChildHiddenAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a view binder.
     */
    @NonNull
    public static FragmentChildHiddenAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it. Attaching is
        // done below so that the method returns the inflated view, not the parent. attachToParent
        // true needs a non-null parent, because addView is called on it.
        final View view = inflater.inflate(R.layout.fragment_child_hidden_album, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Create a view binding with the root and all children.
     */
    public FragmentChildHiddenAlbumBinding(@NonNull ConstraintLayout root,
            @NonNull EmptyView emptyView,
            @NonNull PullRefreshLayout pullRefresh,
            @NonNull RecyclerView listRv
    ) {
        this.root = root;
        this.emptyView = emptyView;
        this.pullRefresh = pullRefresh;
        this.listRv = listRv;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentChildHiddenAlbumBinding bind(@NonNull View view) {
        // Each lookup records its id so that a missing child can be reported by name.
        int id;
        missingId: {
            // This id comes from the cn.dorlalin.rtc R class, not this module's, so the layout must
            // use that same id.
            id = cn.dorlalin.rtc.R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(view, id);
            if (emptyView == null) {
                break missingId;
            }

            // The pullRefresh field is filled from the homePullRefresh id, so the field name and
            // the id name differ.
            id = R.id.homePullRefresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(view, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = R.id.listRv;
            RecyclerView listRv = ViewBindings.findChildViewById(view, id);
            if (listRv == null) {
                break missingId;
            }

            return new FragmentChildHiddenAlbumBinding((ConstraintLayout) view, emptyView, pullRefresh, listRv);
        }
        // Reached only after a lookup returned null, and id still holds that lookup's id. For
        // example, if both homePullRefresh and listRv are absent, the message names
        // homePullRefresh because it is tried first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
