/*
 * Wraps the solo seat apply dialog layout: a FrameLayout root with an apply button, a loading
 * view, a pull-to-refresh list, the caller's own application row as a nested ItemSoloApplyBinding,
 * a status container, a title bar and a waiting-count label. inflate builds the layout detached
 * and passes its root to bind. bind resolves every child in a fixed order and returns the binding,
 * or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class SoloSeatApplyDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView btApply;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ItemSoloApplyBinding selfApplyView;

  @NonNull
  public final FrameLayout selfStatusView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvWaitingCount;

  public SoloSeatApplyDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView btApply,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList, @NonNull ItemSoloApplyBinding selfApplyView,
      @NonNull FrameLayout selfStatusView, @NonNull FrameLayout titleBar,
      @NonNull TextView tvWaitingCount) {
    this.rootView = rootView;
    // rootLayout aliases rootView; both hold the same FrameLayout.
    this.rootLayout = rootView;
    this.btApply = btApply;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.selfApplyView = selfApplyView;
    this.selfStatusView = selfStatusView;
    this.titleBar = titleBar;
    this.tvWaitingCount = tvWaitingCount;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoloSeatApplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloSeatApplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_solo_seat_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloSeatApplyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the id whose lookup returned null,
    // which the lines after the block turn into the error message.
    missingId: {
      id = R.id.btApply;
      TextView btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      // load_view, pull_refresh and titleBar come from cn.lannenia.im.R and rv_list from
      // cn.dorlalin.rtc.R. The layout must use those ids.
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

      id = R.id.selfApplyView;
      View selfApplyView = ViewBindings.findChildViewById(rootView, id);
      if (selfApplyView == null) {
        break missingId;
      }
      // The nested bind runs as soon as selfApplyView is found, before selfStatusView, titleBar
      // and tvWaitingCount are checked. An error from the included layout can therefore surface
      // ahead of a missing view later in the order.
      ItemSoloApplyBinding binding_selfApplyView = ItemSoloApplyBinding.bind(selfApplyView);

      id = R.id.selfStatusView;
      FrameLayout selfStatusView = ViewBindings.findChildViewById(rootView, id);
      if (selfStatusView == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.titleBar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvWaitingCount;
      TextView tvWaitingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so every child lookup has already succeeded by the time a
      // wrong root type would throw ClassCastException.
      return new SoloSeatApplyDialogBinding((FrameLayout) rootView, btApply, loadView, pullRefresh,
          rvList, binding_selfApplyView, selfStatusView, titleBar, tvWaitingCount);
    }
    // id is assigned before every break, so it always names a real lookup; getResourceName
    // converts it, e.g. R.id.tvWaitingCount, into the qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
