/*
 * Inflates or wraps item_gift_content_coupons and exposes ten child views, a mix of plain widgets
 * and NetImageView instances, alongside the root ConstraintLayout. inflate always funnels into
 * bind, which resolves every child in a fixed order. It stops at the first absent child and
 * reports it through one shared NullPointerException path. Two of the ids are taken from another
 * library's R class, so the layout depends on ids defined outside this app's resources.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemGiftContentCouponsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final NetImageView propsImage;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final NetImageView itemImage;

  @NonNull
  public final NetImageView tagImage;

  @NonNull
  public final FrameLayout priceLayout;

  @NonNull
  public final TextView beanPriceText;

  @NonNull
  public final TextView diamondPriceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static ItemGiftContentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftContentCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added through addView afterwards, so passing
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_gift_content_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftContentCouponsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break carries the missing view's id to the
    // throw below. The lookup order therefore decides which id is reported when several are
    // missing. For example, if coupon_iv and price_view are both absent, only coupon_iv appears.
    missingId: {
      id = R.id.coupon_iv;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.gift_status_tv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.icon_gif_props_iv;
      NetImageView propsImage = ViewBindings.findChildViewById(rootView, id);
      if (propsImage == null) {
        break missingId;
      }

      id = R.id.icon_parent;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // This id and the title id come from cn.dorlalin.rtc.R, not the app's R. The layout must use
      // those ids for both lookups to succeed.
      id = cn.dorlalin.rtc.R.id.iv_image;
      NetImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      NetImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.price_view;
      FrameLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_price_bean;
      TextView beanPriceText = ViewBindings.findChildViewById(rootView, id);
      if (beanPriceText == null) {
        break missingId;
      }

      id = R.id.tv_price_diamond;
      TextView diamondPriceText = ViewBindings.findChildViewById(rootView, id);
      if (diamondPriceText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemGiftContentCouponsBinding((ConstraintLayout) rootView, couponImage, statusText,
          propsImage, iconLayout, itemImage, tagImage, priceLayout, beanPriceText, diamondPriceText,
          titleText);
    }
    // id still holds the value set just before the failed lookup, which may come from
    // cn.dorlalin.rtc.R. It is turned into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parameter order must match the call in bind. Several parameters share a type (three
   * NetImageViews, four TextViews, two ConstraintLayouts), so swapping two of them still compiles
   * but binds the wrong widget.
   */
  public ItemGiftContentCouponsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView couponImage, @NonNull TextView statusText, @NonNull NetImageView propsImage,
      @NonNull ConstraintLayout iconLayout, @NonNull NetImageView itemImage,
      @NonNull NetImageView tagImage, @NonNull FrameLayout priceLayout,
      @NonNull TextView beanPriceText, @NonNull TextView diamondPriceText,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.couponImage = couponImage;
    this.statusText = statusText;
    this.propsImage = propsImage;
    this.iconLayout = iconLayout;
    this.itemImage = itemImage;
    this.tagImage = tagImage;
    this.priceLayout = priceLayout;
    this.beanPriceText = beanPriceText;
    this.diamondPriceText = diamondPriceText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same root as getRootLayout, widened to View for the ViewBinding contract.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
