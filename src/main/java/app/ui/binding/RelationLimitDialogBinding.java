/*
 * Binds the contract_dialog_relation_limit_comm layout, a ConstraintLayout holding a close icon, a
 * title text, a PullRefreshLayout and a RecyclerView. inflate creates the view tree and hands it
 * to bind. bind resolves the four children in order, mixing ids from the app's R with ids from two
 * other modules' R classes, and throws naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.sweet.R;

/**
 * Binding 类，用于访问布局文件中的视图。
 */
public final class RelationLimitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView, set by the constructor rather than passed in.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeDialogIv;

  @NonNull
  public final TextView contractTitleTxt;

  /**
   * bind only checks that a view with its id exists and casts it to PullRefreshLayout.
   */
  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Takes no rootLayout argument; the constructor copies rootView into it.
   */
  public RelationLimitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogIv, @NonNull TextView contractTitleTxt,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.closeDialogIv = closeDialogIv;
    this.contractTitleTxt = contractTitleTxt;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout parameters only. Attaching happens in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.contract_dialog_relation_limit_comm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationLimitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups proceed close icon, title, refresh layout, list; the first null decides which id
      // is reported.
      id = R.id.closeDialogIv;
      ImageView closeDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogIv == null) {
        break missingId;
      }

      id = R.id.contractTitleTxt;
      TextView contractTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractTitleTxt == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R, not the app's R. The layout's pull_refresh view must
      // carry the same integer this field holds.
      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // Likewise taken from cn.dorlalin.rtc.R. The view must be a RecyclerView, or the assignment
      // throws ClassCastException.
      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new RelationLimitDialogBinding((ConstraintLayout) rootView, closeDialogIv,
          contractTitleTxt, pullRefresh, rvList);
    }
    // For the last two lookups, the id in hand comes from another module's R class.
    // getResourceName on this view's Resources resolves whatever name matches that integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
