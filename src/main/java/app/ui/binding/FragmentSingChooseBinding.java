/*
 * Holds typed references to the views of the fragment_sing_choose layout: its ConstraintLayout
 * root plus an empty view, a loading view, a pull-to-refresh layout, a RecyclerView and two text
 * views. Both inflate overloads inflate the layout and pass the root to bind, and bind can also
 * wrap a root inflated elsewhere. bind looks up the six children in a fixed order and builds the
 * binding only when all are found; otherwise it throws, naming the first id that was absent.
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
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class FragmentSingChooseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView formNameText;

  @NonNull
  public final TextView numText;

  public FragmentSingChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadingView,
      @NonNull PullRefreshLayout refreshLayout, @NonNull RecyclerView listView,
      @NonNull TextView formNameText, @NonNull TextView numText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.formNameText = formNameText;
    this.numText = numText;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static FragmentSingChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that match it;
    // attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingChooseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // Success returns from inside this block, and any failed lookup breaks out to the throw; if
    // empty_view resolves but load_view does not, id still holds load_view's id and the later ids
    // are never checked.
    missingId: {
      // Four of the six ids are read from cn.dorlalin.rtc and cn.lannenia.im rather than from
      // cn.lannenia.sweet, where the layout constant comes from.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout refreshLayout =
          (PullRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.singFormNameTv;
      TextView formNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formNameText == null) {
        break missingId;
      }

      id = R.id.singNumTv;
      TextView numText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, after all six lookups have passed.
      return new FragmentSingChooseBinding((ConstraintLayout) rootView, emptyView, loadingView,
          refreshLayout, listView, formNameText, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
