/*
 * Builds a typed holder for the fragment_effect_home view tree: a root FrameLayout holding an
 * EmptyView, a PullRefreshLayout and a RecyclerView. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated root to bind. Both paths end in bind,
 * which looks up each child by id and builds an instance only when all three are present. The
 * fields are final, so an instance keeps pointing at one fixed view tree, and getRvList and
 * getEffectEmpty return the same objects as listView and emptyView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class FragmentEffectHomeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final PullRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * Takes views already found by bind and checks nothing itself, so a direct caller must pass
     * views that belong to the same tree.
     */
    public FragmentEffectHomeBinding(@NonNull FrameLayout rootLayout, @NonNull EmptyView emptyView,
            @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.listView = listView;
    }

    /**
     * Returns the same object as getRoot, but typed as FrameLayout so callers need no cast.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /** The same views under the names the effect home screen binds them by. */
    @NonNull
    public RecyclerView getRvList() {
        return listView;
    }

    @NonNull
    public EmptyView getEffectEmpty() {
        return emptyView;
    }

    @NonNull
    public static FragmentEffectHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEffectHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from the parent while
        // still returning the layout's own root rather than the parent. bind relies on getting
        // that root because it casts it, so any attaching is done separately below.
        View view = inflater.inflate(R.layout.fragment_effect_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentEffectHomeBinding bind(@NonNull View rootView) {
        int id;
        // Left with the id of the first child view that could not be found.
        missingId: {
            id = R.id.effect_empty;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The pull-refresh and list ids come from R classes of other packages, so the layout
            // must give these children exactly those resource ids.
            id = cn.lannenia.im.R.id.pull_refresh;
            PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshLayout == null) {
                break missingId;
            }
            id = cn.dorlalin.rtc.R.id.rv_list;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed. The cast throws ClassCastException if
            // the layout root is not a FrameLayout.
            return new FragmentEffectHomeBinding((FrameLayout) rootView, emptyView, pullRefreshLayout, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If, for example, effect_empty is found but pull_refresh is not, id still holds the
        // pull_refresh id and the message ends with that resource's full package:type/name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
