/*
 * Binds the views of layout item_interact_item, an item with images, a price area and four text
 * views, to typed fields. inflate builds the view tree and hands its root to bind. bind checks the
 * nine required children in declaration order and throws on the first one missing; the binding is
 * built only when all are present. Callers then reach each child through the final fields and the
 * root through getRoot or getRootView.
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
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class InteractItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView howToPlayImage;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final RoundedImageView iconImage;

  @NonNull
  public final NetImageView giftIconImage;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView giftCountText;

  @NonNull
  public final TextView giftDescText;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView giftPriceText;

  public InteractItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView howToPlayImage,
      @NonNull FrameLayout iconFrame, @NonNull RoundedImageView iconImage,
      @NonNull NetImageView giftIconImage, @NonNull ConstraintLayout priceLayout,
      @NonNull TextView giftCountText, @NonNull TextView giftDescText,
      @NonNull TextView giftNameText, @NonNull TextView giftPriceText) {
    this.rootView = rootView;
    this.howToPlayImage = howToPlayImage;
    this.iconFrame = iconFrame;
    this.iconImage = iconImage;
    this.giftIconImage = giftIconImage;
    this.priceLayout = priceLayout;
    this.giftCountText = giftCountText;
    this.giftDescText = giftDescText;
    this.giftNameText = giftNameText;
    this.giftPriceText = giftPriceText;
  }

  /**
   * getRoot satisfies ViewBinding with the View type, while getRootView returns the same object
   * typed as ConstraintLayout so callers can use its layout APIs without a cast.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static InteractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InteractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply parent's layout params to the root
    // while leaving the attach decision to the next line. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_interact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InteractItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names exactly the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.how_to_play_iv;
      ImageView howToPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (howToPlayImage == null) {
        break missingId;
      }

      id = R.id.icon_fl;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      RoundedImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      NetImageView giftIconImage = ViewBindings.findChildViewById(rootView, id);
      if (giftIconImage == null) {
        break missingId;
      }

      id = R.id.price_view;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      TextView giftCountText = ViewBindings.findChildViewById(rootView, id);
      if (giftCountText == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      TextView giftDescText = ViewBindings.findChildViewById(rootView, id);
      if (giftDescText == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceText == null) {
        break missingId;
      }

      return new InteractItemBinding((ConstraintLayout) rootView, howToPlayImage, iconFrame,
          iconImage, giftIconImage, priceLayout, giftCountText, giftDescText, giftNameText,
          giftPriceText);
    }
    // getResourceName turns the integer ID into its package:id/name form for the message. A
    // missing icon_iv, for example, yields a message ending in id/icon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
