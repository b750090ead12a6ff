/*
 * Binds the views of the first-recharge guide dialog layout: a background image, close and
 * recharge images, a date text and the ConstraintLayout root. bind looks up each child by id and
 * throws with the name of the first missing one. The root is stored twice, as rootView and as
 * root, and both are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class DialogFisrtRechargeGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecharge;

  /**
   * Same object as rootView; bind casts the root view instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDate;

  /**
   * Stores the references only; the existence checks happen in bind, not here.
   */
  public DialogFisrtRechargeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivRecharge,
      @NonNull ConstraintLayout root, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivRecharge = ivRecharge;
    this.root = root;
    this.tvDate = tvDate;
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
  public static DialogFisrtRechargeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then calls addView
   * if asked; attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogFisrtRechargeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fisrt_recharge_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run ivBg, ivClose, ivRecharge, then the root cast, then tvDate. The first null leaves
   * the labeled block with id still holding that view's id for the message. A root that is not a
   * ConstraintLayout throws ClassCastException only once the first three lookups have succeeded.
   */
  @NonNull
  public static DialogFisrtRechargeGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      NetImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRecharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new DialogFisrtRechargeGuideBinding((ConstraintLayout) rootView, ivBg, ivClose,
          ivRecharge, root, tvDate);
    }
    // getResourceName turns the numeric id left from the failed lookup into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
