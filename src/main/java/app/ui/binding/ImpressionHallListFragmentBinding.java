/*
 * Wraps an inflated layout whose root is a ConstraintLayout and gives typed references to its
 * three required child views, so callers avoid repeated lookups by id. Both inflate overloads
 * create the view tree and pass it to bind. bind can also be called directly on a tree inflated
 * elsewhere. It looks up each child and builds the binding, or throws with the name of the first
 * id it could not find.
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

/** A view binding for {@link cn.lannenia.sweet.R.layout#impression_hall_list_fragment}. */
public final class ImpressionHallListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public ImpressionHallListFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ImpressionHallListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressionHallListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens on the next lines, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.impression_hall_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressionHallListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id searched last, so a break out of this block leaves it naming the
    // first child that was not found.
    missingId: {
      // These id constants come from R classes of other packages, not from the R class whose
      // layout is inflated above. Each must match an id present in that layout, or bind throws.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ImpressionHallListFragmentBinding((ConstraintLayout) rootView, loadView,
          pullRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
