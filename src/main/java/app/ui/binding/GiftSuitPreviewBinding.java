/*
 * Binds the fragment_gift_suit_preview layout to five typed child fields: a cover image, money and
 * name texts, a small icon and a frame image, with the root held as a FrameLayout. inflate creates
 * the layout and passes its root to bind. bind finds each child by id in a fixed order and throws
 * a NullPointerException naming the first one it does not find, so it never builds a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GiftSuitPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView coverImg;

  @NonNull
  public final TextView giftMoneyTxt;

  @NonNull
  public final TextView giftNameTxt;

  @NonNull
  public final RoundedImageView smallIconImg;

  @NonNull
  public final ImageView vipFrameImg;

  public GiftSuitPreviewBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView coverImg,
      @NonNull TextView giftMoneyTxt, @NonNull TextView giftNameTxt,
      @NonNull RoundedImageView smallIconImg, @NonNull ImageView vipFrameImg) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.giftMoneyTxt = giftMoneyTxt;
    this.giftNameTxt = giftNameTxt;
    this.smallIconImg = smallIconImg;
    this.vipFrameImg = vipFrameImg;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSuitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, because attaching is left to the addView step
    // below; a true attachToParent with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_gift_suit_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuitPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order cover image, money text, name text, small icon, frame image; if
    // both texts are missing, the money text id is reported, because it is checked first.
    missingId: {
      id = R.id.suit_detail_cover_img;
      RoundedImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.suit_detail_gift_money_txt;
      TextView giftMoneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftMoneyTxt == null) {
        break missingId;
      }

      id = R.id.suit_detail_gift_name_txt;
      TextView giftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTxt == null) {
        break missingId;
      }

      id = R.id.suit_detail_small_icon_img;
      RoundedImageView smallIconImg = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImg == null) {
        break missingId;
      }

      id = R.id.suit_detail_vip_frame_img;
      ImageView vipFrameImg = ViewBindings.findChildViewById(rootView, id);
      if (vipFrameImg == null) {
        break missingId;
      }

      return new GiftSuitPreviewBinding((FrameLayout) rootView, coverImg, giftMoneyTxt,
          giftNameTxt, smallIconImg, vipFrameImg);
    }
    // Reached only through a break, so id is the last one assigned, which is the first view bind
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
