/*
 * Binds the fragment_fans_member_club layout: a frame, a loading view, a pull-to-refresh container
 * and a recycler list under a ConstraintLayout root. inflate produces the tree and passes it to
 * bind. bind resolves the four children in a fixed order and throws a NullPointerException naming
 * the first missing ID. No binding is created until all four are found. The IDs come from three
 * different generated R classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class FansMemberClubBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout joinWelviLioLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static FansMemberClubBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansMemberClubBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params for the root here. Attaching happens separately,
    // so bind sees the root itself. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_fans_member_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FansMemberClubBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout joinWelviLioLayout, @NonNull LoadingView loadingView,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.joinWelviLioLayout = joinWelviLioLayout;
    this.loadingView = loadingView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FansMemberClubBinding2 bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.joinWelviLioFl;
      FrameLayout joinWelviLioLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinWelviLioLayout == null) {
        break missingId;
      }

      // This ID and pull_refresh come from the im module's R class, and rv_list comes from the rtc
      // module's R class. The lookup matches only the integer, so the layout's view must carry
      // exactly that ID.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FansMemberClubBinding2((ConstraintLayout) rootView, joinWelviLioLayout,
          loadingView, pullRefreshLayout, recyclerView);
    }
    // This line is reached only through a break, and id still holds the ID of the lookup that
    // failed. For example, when the loading view is missing, id holds load_view's ID and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
