/*
 * Binds the views of the recent-contact layout to typed fields. Both inflate overloads build the
 * view tree and then call bind, so the same lookups and the same failure rule apply whichever
 * entry point is used. bind looks up six required children by id in a fixed order and stops at the
 * first one that is not found. The ids come from the imported R class and from two other resource
 * classes, so a layout change in any of them can break binding.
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

import com.google.android.material.appbar.AppBarLayout;

public final class AiRecentContactBinding implements ViewBinding {
  /**
   * The layout root, which getRoot returns; rootLayout holds the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout headViewContainer;

  @NonNull
  public final RecyclerView headerRecyclerView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public AiRecentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout headViewContainer,
      @NonNull RecyclerView headerRecyclerView, @NonNull LoadingView loadView,
      @NonNull PullRefreshLayout pullRefreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // rootLayout gets the same instance as rootView because the constructor takes no separate
    // argument for it, so the two fields can never differ.
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.headViewContainer = headViewContainer;
    this.headerRecyclerView = headerRecyclerView;
    this.loadView = loadView;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can size the root from the
    // parent's layout parameters without adding it; the optional addView below is the only attach
    // step. With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_ai_recentent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiRecentContactBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the id that failed, so the message names the first missing view. For example, if headViewFl
    // is absent, the error ends with the resource name whose entry is headViewFl, and the last
    // three ids are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.headViewFl;
      FrameLayout headViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headViewContainer == null) {
        break missingId;
      }

      id = R.id.headerSmallCommRv;
      RecyclerView headerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (headerRecyclerView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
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

      // Reached only after all six lookups succeed; the cast needs the inflated root to be a
      // ConstraintLayout, or ClassCastException is thrown here.
      return new AiRecentContactBinding((ConstraintLayout) rootView, appBarLayout,
          headViewContainer, headerRecyclerView, loadView, pullRefreshLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
