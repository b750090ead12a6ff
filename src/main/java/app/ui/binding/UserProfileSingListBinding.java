/*
 * Gives typed access to the views of fragment_user_profile_sing_list: a ConstraintLayout root
 * holding an EmptyView, a PullRefreshLayout, a RecyclerView and two TextViews. inflate builds the
 * tree, and bind resolves each view by id before the constructor stores them. bind draws its ids
 * from three R classes: two from cn.dorlalin.rtc.R, one from cn.lannenia.im.R and two from the
 * app's R.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

/**
 * Binds fragment_user_profile_sing_list. The layout must use the ids empty_view, pull_refresh and
 * rv_list from cn.dorlalin.rtc.R and cn.lannenia.im.R, not only ids from the app's own R.
 */
public final class UserProfileSingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Bound from the pull_refresh id. The field name and the id differ, so trace it in the layout by
   * its id.
   */
  @NonNull
  public final PullRefreshLayout refreshLayout;

  /**
   * Bound from the rv_list id rather than an id named after the field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView singFormNameTv;

  @NonNull
  public final TextView singNumTv;

  public UserProfileSingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView singFormNameTv,
      @NonNull TextView singNumTv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.singFormNameTv = singFormNameTv;
    this.singNumTv = singNumTv;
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
  public static UserProfileSingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileSingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_profile_sing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileSingListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The only id here taken from cn.lannenia.im.R. A missing pull_refresh view stops binding
      // before rv_list is checked.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.singFormNameTv;
      TextView singFormNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singFormNameTv == null) {
        break missingId;
      }

      id = R.id.singNumTv;
      TextView singNumTv = ViewBindings.findChildViewById(rootView, id);
      if (singNumTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new UserProfileSingListBinding((ConstraintLayout) rootView, emptyView, refreshLayout,
          recyclerView, singFormNameTv, singNumTv);
    }
    // getResourceName runs only on this failure path and turns the failing id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
