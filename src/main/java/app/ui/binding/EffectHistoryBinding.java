/*
 * Binds a screen whose FrameLayout root holds an empty-state view, a pull-to-refresh wrapper and a
 * RecyclerView list. bind looks the three children up by id in a fixed order and stops at the
 * first one that is absent, reporting its resource name. Only when all three are found does it
 * cast the root and build the binding.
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

public final class EffectHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EmptyView effectEmpty;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public EffectHistoryBinding(@NonNull FrameLayout rootLayout, @NonNull EmptyView effectEmpty,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList) {
    this.rootLayout = rootLayout;
    this.effectEmpty = effectEmpty;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EffectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_effect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the error message.
    int id;
    missingId: {
      // Lookups run empty view, then pull-refresh, then list. If the first two were both missing,
      // only the first would be named in the error.
      id = R.id.effect_empty;
      EmptyView effectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (effectEmpty == null) {
        break missingId;
      }

      // This id and rv_list's come from the R classes of other modules, not cn.lannenia.sweet.R. The
      // layout must declare views with these same id names, or the lookup fails and bind throws.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      // The result is assigned to a RecyclerView variable, so a view of another class with this id
      // throws ClassCastException instead of the missing-view NullPointerException.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a FrameLayout fails with
      // ClassCastException only after every child was found.
      return new EffectHistoryBinding((FrameLayout) rootView, effectEmpty, pullRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
