/*
 * Wraps one inflated item_gift_coupons layout and exposes the gift item view and the container as
 * typed fields beside the root. inflate builds the layout and hands its root to bind, which finds
 * both children in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.peanut.view.gift.CouponsGiftItemView;
import cn.lannenia.sweet.R;

public final class GiftCouponsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CouponsGiftItemView giftItem;

  @NonNull
  public final ETADLayout container;

  public GiftCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponsGiftItemView giftItem, @NonNull ETADLayout container) {
    this.rootView = rootView;
    this.giftItem = giftItem;
    this.container = container;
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
  public static GiftCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment waits for the addView below, which runs
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCouponsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_item_view;
      CouponsGiftItemView giftItem = ViewBindings.findChildViewById(rootView, id);
      if (giftItem == null) {
        break missingId;
      }

      // Checked only once gift_item_view has been found. If both views are missing, the exception
      // names gift_item_view because the search stops at the first failure.
      id = R.id.pass_flower_gift_ad_layout;
      ETADLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last, after both lookups, and throws ClassCastException
      // if the root has another type.
      return new GiftCouponsBinding((ConstraintLayout) rootView, giftItem, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
