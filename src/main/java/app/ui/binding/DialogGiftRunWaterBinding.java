/*
 * Binds the dialog_gift_run_water layout to typed fields. Either inflate builds the view tree and
 * passes it to bind. bind resolves five required children under the root and hands them, with the
 * root, to the constructor. All fields are public and final, so callers read the views directly
 * and each binding stays tied to the one tree it was built from.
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

public final class DialogGiftRunWaterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout by bind; getRootView and getRoot both
   * return this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView hintTxt;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recordRv;

  @NonNull
  public final TextView titleTxt;

  public DialogGiftRunWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull TextView hintTxt,
      @NonNull PullRefreshLayout refreshLayout, @NonNull RecyclerView recordRv,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.hintTxt = hintTxt;
    this.refreshLayout = refreshLayout;
    this.recordRv = recordRv;
    this.titleTxt = titleTxt;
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
  public static DialogGiftRunWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, so the caller must give
    // the view layout params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftRunWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the new root rather than the parent; a
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_gift_run_water, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftRunWaterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.giftRecordEmptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.giftRecordHintTxt;
      TextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.giftRecordRefresh;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.giftRecordRv;
      RecyclerView recordRv = ViewBindings.findChildViewById(rootView, id);
      if (recordRv == null) {
        break missingId;
      }

      id = R.id.giftRecordTitleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with
      // ClassCastException.
      return new DialogGiftRunWaterBinding((ConstraintLayout) rootView, emptyView, hintTxt,
          refreshLayout, recordRv, titleTxt);
    }
    // Each lookup sets id before searching, so after a break id still holds the view that was
    // absent. For example, if only giftRecordRv is missing, the first three lookups pass and the
    // message names giftRecordRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
