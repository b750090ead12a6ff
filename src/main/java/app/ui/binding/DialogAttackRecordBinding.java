/*
 * Holds typed references to the attack record dialog's views: a close ImageView, a LoadingView, a
 * PullRefreshLayout and a RecyclerView, all under a ConstraintLayout root. The inflate overloads
 * inflate the dialog layout and pass its root to bind. bind checks the four ids in a fixed order
 * and returns a full binding, or throws NullPointerException naming the first id that has no
 * matching child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class DialogAttackRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  public DialogAttackRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull LoadingView loadView, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.loadView = loadView;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static DialogAttackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the dialog root so that bind receives it. Attaching
    // happens separately, and only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_attack_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttackRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id equal to the lookup that failed. For example, if close_iv exists but
    // load_view does not, the thrown message names load_view.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // load_view and pull_refresh come from cn.lannenia.im.R, and rv_list from cn.dorlalin.rtc.R. The
      // layout must use those same id names, or the lookup returns null and bind throws.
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

      // The constructor stores the four views in argument order. The cast requires the bound view
      // to be a ConstraintLayout.
      return new DialogAttackRecordBinding((ConstraintLayout) rootView, closeIv, loadView,
          pullRefresh, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
