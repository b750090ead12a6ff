/*
 * Binds a recent contacts layout made of a pull-to-refresh container and a RecyclerView under a
 * ConstraintLayout root. inflate builds the layout from this app's resources and hands the root to
 * bind, which looks up both children and throws if either is absent.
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
import cn.lannenia.sweet.R;

public final class RecentContactBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public static RecentContactBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecentContactBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then adds the root, so the method returns the root and not the
        // parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_recentent_contact_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RecentContactBinding2(@NonNull ConstraintLayout rootView,
            @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentContactBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, so a failed lookup reports that id.
        int id;
        missingId: {
            // Both ids are taken from other modules' R classes while the layout comes from this
            // app's R; the lookup only needs the numeric id to equal the one on the inflated view.
            id = cn.lannenia.im.R.id.pull_refresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = cn.dorlalin.rtc.R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Returned only when both lookups succeed; if pull_refresh is missing, the error names
            // it even when rv_list is missing too.
            return new RecentContactBinding2((ConstraintLayout) rootView, pullRefresh, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
