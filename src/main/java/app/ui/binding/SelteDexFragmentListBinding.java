/*
 * Binds the dispatch_hall_fragment_list layout: a ConstraintLayout root holding a loading view, a
 * pull-to-refresh container with its RecyclerView, several text actions, an operator row and a
 * pinned area. bind looks up eleven children in declaration order. One of them, pinnedItemContent,
 * is not kept as a raw view but is handed to SelteDexListItemBinding.bind, so its own children are
 * bound too. The result gives a fragment typed access to the whole screen, including the pinned
 * item's inner views through a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class SelteDexFragmentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingView detailLoadingView;

  @NonNull
  public final TextView selteDexDoNotDisturbTxt;

  @NonNull
  public final TextView selteDexHistoryTxt;

  @NonNull
  public final PullRefreshLayout selteDexListRefresh;

  @NonNull
  public final RecyclerView selteDexListRv;

  @NonNull
  public final TextView selteDexMineTxt;

  /**
   * A binding, not a View: the pinned item's views are reached through this object, which bind
   * produced from the pinnedItemContent child.
   */
  @NonNull
  public final SelteDexListItemBinding pinnedItemContent;

  @NonNull
  public final TextView publishDispatchTxt;

  @NonNull
  public final TextView publishFilterTxt;

  @NonNull
  public final LinearLayout publishOperatorCl;

  @NonNull
  public final ConstraintLayout publishPinnedCl;

  /**
   * Parameters follow the order used in bind. Several TextViews sit side by side, so a reordered
   * call would still compile yet cross-wire fields.
   */
  public SelteDexFragmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView detailLoadingView, @NonNull TextView selteDexDoNotDisturbTxt,
      @NonNull TextView selteDexHistoryTxt, @NonNull PullRefreshLayout selteDexListRefresh,
      @NonNull RecyclerView selteDexListRv, @NonNull TextView selteDexMineTxt,
      @NonNull SelteDexListItemBinding pinnedItemContent, @NonNull TextView publishDispatchTxt,
      @NonNull TextView publishFilterTxt, @NonNull LinearLayout publishOperatorCl,
      @NonNull ConstraintLayout publishPinnedCl) {
    this.rootView = rootView;
    this.detailLoadingView = detailLoadingView;
    this.selteDexDoNotDisturbTxt = selteDexDoNotDisturbTxt;
    this.selteDexHistoryTxt = selteDexHistoryTxt;
    this.selteDexListRefresh = selteDexListRefresh;
    this.selteDexListRv = selteDexListRv;
    this.selteDexMineTxt = selteDexMineTxt;
    this.pinnedItemContent = pinnedItemContent;
    this.publishDispatchTxt = publishDispatchTxt;
    this.publishFilterTxt = publishFilterTxt;
    this.publishOperatorCl = publishOperatorCl;
    this.publishPinnedCl = publishPinnedCl;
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
  public static SelteDexFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelteDexFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only sets layout params; with attachToParent true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dispatch_hall_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelteDexFragmentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.detailLoadingView;
      LoadingView detailLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (detailLoadingView == null) {
        break missingId;
      }

      id = R.id.selteDexDoNotDisturbTxt;
      TextView selteDexDoNotDisturbTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexDoNotDisturbTxt == null) {
        break missingId;
      }

      id = R.id.selteDexHistoryTxt;
      TextView selteDexHistoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexHistoryTxt == null) {
        break missingId;
      }

      id = R.id.selteDexListRefresh;
      PullRefreshLayout selteDexListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (selteDexListRefresh == null) {
        break missingId;
      }

      id = R.id.selteDexListRv;
      RecyclerView selteDexListRv = ViewBindings.findChildViewById(rootView, id);
      if (selteDexListRv == null) {
        break missingId;
      }

      id = R.id.selteDexMineTxt;
      TextView selteDexMineTxt = ViewBindings.findChildViewById(rootView, id);
      if (selteDexMineTxt == null) {
        break missingId;
      }

      id = R.id.pinnedItemContent;
      // Looked up as a plain View because only its presence is checked here; its type and contents
      // are left to the nested bind below.
      View pinnedItemContent = ViewBindings.findChildViewById(rootView, id);
      if (pinnedItemContent == null) {
        break missingId;
      }
      // Runs before the remaining four lookups, so any exception raised inside
      // SelteDexListItemBinding.bind passes straight up and the later children are never checked.
      // Such an exception does not go through this method's missing-view report.
      SelteDexListItemBinding binding_pinnedItemContent = SelteDexListItemBinding.bind(pinnedItemContent);

      id = R.id.publishDispatchTxt;
      TextView publishDispatchTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishDispatchTxt == null) {
        break missingId;
      }

      id = R.id.publishFilterTxt;
      TextView publishFilterTxt = ViewBindings.findChildViewById(rootView, id);
      if (publishFilterTxt == null) {
        break missingId;
      }

      id = R.id.publishOperatorCl;
      LinearLayout publishOperatorCl = ViewBindings.findChildViewById(rootView, id);
      if (publishOperatorCl == null) {
        break missingId;
      }

      id = R.id.publishPinnedCl;
      ConstraintLayout publishPinnedCl = ViewBindings.findChildViewById(rootView, id);
      if (publishPinnedCl == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all eleven children succeed, so a wrong
      // root type surfaces as ClassCastException only when nothing is missing.
      return new SelteDexFragmentListBinding((ConstraintLayout) rootView, detailLoadingView,
          selteDexDoNotDisturbTxt, selteDexHistoryTxt, selteDexListRefresh,
          selteDexListRv, selteDexMineTxt, binding_pinnedItemContent, publishDispatchTxt,
          publishFilterTxt, publishOperatorCl, publishPinnedCl);
    }
    // Names the last ID assigned. For example, if publishFilterTxt is absent, the message names
    // publishFilterTxt even though pinnedItemContent and its nested binding already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
