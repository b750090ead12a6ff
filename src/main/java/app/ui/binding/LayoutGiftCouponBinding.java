/*
 * Binds the gift coupon layout: a fold button, an item container, expiry, rule and sale texts, a
 * get button, an introduction container, a scale image and a spacer. The inflate overloads create
 * the layout and hand it to bind. bind looks up nine required children in order and aborts with a
 * NullPointerException on the first absent one. The root must be a ConstraintLayout, and it is
 * stored twice, as rootLayout and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutGiftCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView couponFoldButton;

  @NonNull
  public final ConstraintLayout couponItemView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView expireTv;

  @NonNull
  public final ImageView getButton;

  @NonNull
  public final LinearLayout introduceView;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView saleTv;

  @NonNull
  public final ImageView scaleIv;

  @NonNull
  public final Space spaceView;

  /**
   * bind passes the same root view for rootLayout and rootContainer, so both fields refer to one
   * object.
   */
  public LayoutGiftCouponBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView couponFoldButton, @NonNull ConstraintLayout couponItemView,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView expireTv,
      @NonNull ImageView getButton, @NonNull LinearLayout introduceView, @NonNull TextView ruleTv,
      @NonNull TextView saleTv, @NonNull ImageView scaleIv, @NonNull Space spaceView) {
    this.rootLayout = rootLayout;
    this.couponFoldButton = couponFoldButton;
    this.couponItemView = couponItemView;
    this.rootContainer = rootContainer;
    this.expireTv = expireTv;
    this.getButton = getButton;
    this.introduceView = introduceView;
    this.ruleTv = ruleTv;
    this.saleTv = saleTv;
    this.scaleIv = scaleIv;
    this.spaceView = spaceView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutGiftCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflation with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attaching is done by addView below, so bind always
    // sees the layout's own root.
    View root = inflater.inflate(R.layout.layout_gift_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCouponBinding bind(@NonNull View rootView) {
    // The last id written before a break identifies the missing view in the exception message.
    int id;
    missingId: {
      id = R.id.coupon_fold_button;
      ImageView couponFoldButton = ViewBindings.findChildViewById(rootView, id);
      if (couponFoldButton == null) {
        break missingId;
      }

      id = R.id.coupon_item_view;
      // The typed assignment casts the result. A view with this id but of another class throws
      // ClassCastException instead of a missing-view error.
      ConstraintLayout couponItemView = ViewBindings.findChildViewById(rootView, id);
      if (couponItemView == null) {
        break missingId;
      }

      // This cast comes after the first two lookups. A wrong root type is therefore reported only
      // when both coupon_fold_button and coupon_item_view exist, and it preempts checks of the
      // later ids.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.expire_tv;
      TextView expireTv = ViewBindings.findChildViewById(rootView, id);
      if (expireTv == null) {
        break missingId;
      }

      id = R.id.get_button;
      ImageView getButton = ViewBindings.findChildViewById(rootView, id);
      if (getButton == null) {
        break missingId;
      }

      id = R.id.introduce_view;
      LinearLayout introduceView = ViewBindings.findChildViewById(rootView, id);
      if (introduceView == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.sale_tv;
      TextView saleTv = ViewBindings.findChildViewById(rootView, id);
      if (saleTv == null) {
        break missingId;
      }

      id = R.id.scale_iv;
      ImageView scaleIv = ViewBindings.findChildViewById(rootView, id);
      if (scaleIv == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already held in rootContainer.
      return new LayoutGiftCouponBinding((ConstraintLayout) rootView, couponFoldButton,
          couponItemView, rootContainer, expireTv, getButton, introduceView, ruleTv, saleTv,
          scaleIv, spaceView);
    }
    // Reached only via a break, and names the failing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
