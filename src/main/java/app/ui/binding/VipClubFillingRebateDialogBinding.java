/*
 * Binds the dialog_vip_club_filling_rebate layout: a ConstraintLayout root, three TextViews and a
 * RecyclerView. inflate builds the tree and hands the root to bind. bind looks up the four
 * children in order and stops at the first missing one with a NullPointerException naming its
 * resource. On success it passes the cast root to the constructor twice, once as rootView and once
 * as rebateLayout.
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

import cn.lannenia.sweet.R;

public final class VipClubFillingRebateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView noUseBt;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RecyclerView rebateRv;

  @NonNull
  public final TextView useBt;

  // The root layout itself, bound a second time.
  @NonNull
  public final ConstraintLayout rebateLayout;

  public VipClubFillingRebateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noUseBt, @NonNull TextView numTv, @NonNull RecyclerView rebateRv,
      @NonNull TextView useBt, @NonNull ConstraintLayout rebateLayout) {
    this.rootView = rootView;
    this.noUseBt = noUseBt;
    this.numTv = numTv;
    this.rebateRv = rebateRv;
    this.useBt = useBt;
    this.rebateLayout = rebateLayout;
  }

  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipClubFillingRebateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipClubFillingRebateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that inflate returns its root instead of parent. It is
    // attached with addView only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_club_filling_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipClubFillingRebateDialogBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The ids carry a filling_rebate_ prefix that the field names drop; for example,
    // filling_rebate_rv is stored in rebateRv. A changed id must therefore be updated in both the
    // id assignment and the lookup call.
    missingId: {
      id = R.id.filling_rebate_no_use_bt;
      TextView noUseBt = ViewBindings.findChildViewById(rootView, R.id.filling_rebate_no_use_bt);
      if (noUseBt == null) {
        break missingId;
      }

      id = R.id.filling_rebate_num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, R.id.filling_rebate_num_tv);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.filling_rebate_rv;
      RecyclerView rebateRv = ViewBindings.findChildViewById(rootView, R.id.filling_rebate_rv);
      if (rebateRv == null) {
        break missingId;
      }

      id = R.id.filling_rebate_use_bt;
      TextView useBt = ViewBindings.findChildViewById(rootView, R.id.filling_rebate_use_bt);
      if (useBt == null) {
        break missingId;
      }

      // Passing the same cast root twice makes rootView and rebateLayout one object. Anything done
      // through either field affects the other, and a root of another type fails here with
      // ClassCastException.
      return new VipClubFillingRebateDialogBinding((ConstraintLayout) rootView, noUseBt, numTv,
          rebateRv, useBt, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
