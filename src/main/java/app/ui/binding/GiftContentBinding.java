/*
 * Binds the gift item layout, whose root is a FrameLayout, to eight typed child views so a host
 * can set images and text without id lookups. The inflate overloads build the layout and pass the
 * root to bind. bind checks each child in a fixed order and throws with the name of the first
 * missing id. Two of the ids, iv_image and tv_title, are resolved from cn.dorlalin.rtc.R instead
 * of the app's R, so the layout must carry those module ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class GiftContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView giftCountTv;

  @NonNull
  public final TextView giftStatusTv;

  /**
   * Bound from icon_gif_props_iv. The id is spelled differently from the field, so match on the id
   * when editing the layout.
   */
  @NonNull
  public final NetImageView iconGiftPropsIv;

  @NonNull
  public final ConstraintLayout iconParent;

  @NonNull
  public final NetImageView ivImage;

  @NonNull
  public final NetImageView ivTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views as given. Only bind verifies that each one exists under the root.
   */
  public GiftContentBinding(@NonNull FrameLayout rootView, @NonNull TextView giftCountTv,
      @NonNull TextView giftStatusTv, @NonNull NetImageView iconGiftPropsIv,
      @NonNull ConstraintLayout iconParent, @NonNull NetImageView ivImage,
      @NonNull NetImageView ivTag, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.giftCountTv = giftCountTv;
    this.giftStatusTv = giftStatusTv;
    this.iconGiftPropsIv = iconGiftPropsIv;
    this.iconParent = iconParent;
    this.ivImage = ivImage;
    this.ivTag = ivTag;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. attachToParent decides separately
    // whether the root is added, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it names the missing child. For example,
    // with icon_parent absent, three lookups succeed and the message names icon_parent.
    int id;
    missingId: {
      id = R.id.gift_count_tv;
      TextView giftCountTv = ViewBindings.findChildViewById(rootView, id);
      if (giftCountTv == null) {
        break missingId;
      }

      id = R.id.gift_status_tv;
      TextView giftStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (giftStatusTv == null) {
        break missingId;
      }

      id = R.id.icon_gif_props_iv;
      NetImageView iconGiftPropsIv = ViewBindings.findChildViewById(rootView, id);
      if (iconGiftPropsIv == null) {
        break missingId;
      }

      id = R.id.icon_parent;
      ConstraintLayout iconParent = ViewBindings.findChildViewById(rootView, id);
      if (iconParent == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R, so the layout must use the id that
      // module declares.
      id = cn.dorlalin.rtc.R.id.iv_image;
      NetImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      NetImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Like iv_image above, tv_title comes from cn.dorlalin.rtc.R, so this layout must contain
      // both module ids.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children are found. A root of another
      // type throws ClassCastException here.
      return new GiftContentBinding((FrameLayout) rootView, giftCountTv, giftStatusTv,
          iconGiftPropsIv, iconParent, ivImage, ivTag, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
