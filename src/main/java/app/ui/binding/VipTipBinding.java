/*
 * Binds a tip layout whose ConstraintLayout root holds one NetImageView and two TextViews. Both
 * inflate overloads end in bind, which resolves iv_tip, tv_tip_desc and tv_tip_title in that
 * order. It throws a NullPointerException naming the first missing ID, so a returned binding never
 * holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

/** ViewBinding for {@code R.layout.layout_vip_tip}. */
public final class VipTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView ivTip;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * The argument order is image, description, then title, matching bind; swapping the two
   * TextViews compiles but mislabels them.
   */
  public VipTipBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView ivTip,
      @NonNull TextView tvTipDesc, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvTipDesc = tvTipDesc;
    this.tvTipTitle = tvTipTitle;
  }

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
  public static VipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so inflate returns the layout root; a non-null
    // parent supplies layout params, and attaching follows only on request.
    View root = inflater.inflate(R.layout.layout_vip_tip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.iv_tip;
      NetImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_desc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException, not the NullPointerException below.
      return new VipTipBinding((ConstraintLayout) rootView, ivTip, tvTipDesc, tvTipTitle);
    }
    // Example: if iv_tip is absent, id is still R.id.iv_tip and neither TextView is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
