/*
 * Binds R.layout.layout_back_package_list: a ConstraintLayout root with a LoadingView, a
 * PullRefreshLayout and a RecyclerView. The inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the three children by ID, reusing IDs declared in other modules' R
 * classes, and returns a holder only when all are present. A missing child ends in
 * NullPointerException whose message is the full resource name of the ID that failed.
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
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class LayoutBackPackageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingView loadView;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    @NonNull
    public final RecyclerView rvList;

    public LayoutBackPackageListBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingView loadView,
        @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.loadView = loadView;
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
    public static LayoutBackPackageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBackPackageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false here so the inflater returns this root for bind. The parent, when
        // given, only shapes the root's layout params until addView attaches it.
        View root = inflater.inflate(R.layout.layout_back_package_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBackPackageListBinding bind(@NonNull View rootView) {
        // Each child is looked up in turn; the last ID tried names the missing view in the error.
        int id;
        missingId: {
            // These IDs come from the cn.lannenia.im and cn.dorlalin.rtc R classes rather than this app's
            // R. The layout must use those same ID names or the lookups fail.
            id = cn.lannenia.im.R.id.load_view;
            LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }

            // If load_view is found but pull_refresh is not, id now holds the pull_refresh value.
            // The error therefore names pull_refresh, resolved through this view's resources.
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

            // The lookups above never check the root's own class; a layout whose root is another
            // type fails here with ClassCastException.
            return new LayoutBackPackageListBinding((ConstraintLayout) rootView, loadView, pullRefresh, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
