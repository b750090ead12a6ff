/*
 * Binds the views of the dialog_contract_love_note_ai layout: a RecyclerView, two TextViews and a
 * LinearLayout held under a ConstraintLayout root. inflate loads the layout and hands its root to
 * bind. bind resolves the ids in order and returns a binding only when all four are present.
 * Otherwise it throws with the name of the first absent id.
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

import cn.lannenia.sweet.R;

public final class DialogContractZenreNixAiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvAiTip;

  @NonNull
  public final TextView tvPayPrice;

  /**
   * vgPay is a LinearLayout container rather than a single widget, so callers can hide it or
   * attach a click listener to it as a whole.
   */
  @NonNull
  public final LinearLayout vgPay;

  public DialogContractZenreNixAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull TextView tvAiTip, @NonNull TextView tvPayPrice,
      @NonNull LinearLayout vgPay) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.tvAiTip = tvAiTip;
    this.tvPayPrice = tvPayPrice;
    this.vgPay = vgPay;
  }

  /**
   * Returns the root already typed as ConstraintLayout, the same object getRoot returns.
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
  public static DialogContractZenreNixAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContractZenreNixAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. When attachToParent is true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.dialog_contract_love_note_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContractZenreNixAiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field recyclerList binds to the id rv from cn.lannenia.im.R. The names are independent, so
      // a missing view is reported as rv, not recyclerList.
      id = cn.lannenia.im.R.id.rv;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The three remaining ids come from the app's own R. A view of a different class under one
      // of them fails at its assignment with ClassCastException.
      id = R.id.tv_ai_tip;
      TextView tvAiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.vg_pay;
      LinearLayout vgPay = ViewBindings.findChildViewById(rootView, id);
      if (vgPay == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast requires the bound view to be a
      // ConstraintLayout.
      return new DialogContractZenreNixAiBinding((ConstraintLayout) rootView, recyclerList,
          tvAiTip, tvPayPrice, vgPay);
    }
    // id holds the failed lookup's id, and getResourceName gives its readable form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
