/*
 * Binds the fragment_funny_list layout, exposing its ConstraintLayout root and eight views found
 * beneath it as public final fields. Both inflate overloads end in bind, which finds each child
 * once in a fixed order. It either returns a binding with every field non-null or throws, naming
 * the first id it could not find. Six of the ids come from this module's R and two from
 * cn.lannenia.im.R, and all eight must be present in the same inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FragmentFunnyListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, assigned from the same constructor argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final cn.lannenia.peanut.view.EmptyView homeUserEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final cn.lannenia.common.view.LoadingView loadingView;

  @NonNull
  public final cn.lannenia.common.pullrefresh.PullRefreshLayout pullRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGoToLook;

  /**
   * A ConstraintLayout found by id beneath the root and distinct from rootView. Because every
   * lookup searches the whole tree under the root, bind does not require ivEmpty, tvEmpty or
   * tvGoToLook to sit inside it.
   */
  @NonNull
  public final ConstraintLayout vgEmpty;

  /**
   * Stores the views as given. Within this class only bind calls it, and only after every lookup
   * has succeeded.
   */
  public FragmentFunnyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull cn.lannenia.peanut.view.EmptyView homeUserEmpty, @NonNull ImageView ivEmpty,
      @NonNull cn.lannenia.common.view.LoadingView loadingView,
      @NonNull cn.lannenia.common.pullrefresh.PullRefreshLayout pullRefresh,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull TextView tvEmpty,
      @NonNull TextView tvGoToLook, @NonNull ConstraintLayout vgEmpty) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.homeUserEmpty = homeUserEmpty;
    this.ivEmpty = ivEmpty;
    this.loadingView = loadingView;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvGoToLook = tvGoToLook;
    this.vgEmpty = vgEmpty;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFunnyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFunnyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a non-null parent only lends layout params to the root.
    View root = inflater.inflate(R.layout.fragment_funny_list, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFunnyListBinding bind(@NonNull View rootView) {
    // Each missing child breaks out to report its resource name.
    int id;
    // Each break leaves id holding the id that was not found. For example, if rv is absent,
    // homeUserEmpty through pull_refresh resolve, id equals cn.lannenia.im.R.id.rv at the break,
    // the last three lookups are skipped, and the exception names rv.
    missingId: {
      id = R.id.homeUserEmpty;
      cn.lannenia.peanut.view.EmptyView homeUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeUserEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      cn.lannenia.common.view.LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // pull_refresh and rv come from cn.lannenia.im.R, not this module's R. The layout must use those
      // id names, or bind fails here.
      id = cn.lannenia.im.R.id.pull_refresh;
      cn.lannenia.common.pullrefresh.PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.rv;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_go_to_look;
      TextView tvGoToLook = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToLook == null) {
        break missingId;
      }

      id = R.id.vg_empty;
      ConstraintLayout vgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vgEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown after all lookups succeeded.
      return new FragmentFunnyListBinding((ConstraintLayout) rootView, homeUserEmpty, ivEmpty,
          loadingView, pullRefresh, recyclerView, tvEmpty, tvGoToLook, vgEmpty);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
