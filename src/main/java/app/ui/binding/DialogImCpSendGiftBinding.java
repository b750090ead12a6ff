/*
 * Binds the views of a gift-sending dialog layout. It holds paired left and right avatars and
 * names with their backgrounds, a gift list, a price group with a diamond icon and count, a charge
 * entry, and confirm, content and title texts. inflate creates the layout and passes its root to
 * bind. bind resolves twenty views one at a time and then builds the binding with all of them. The
 * first lookup that returns null ends the sequence and becomes a NullPointerException naming that
 * view. Ids are read from this app's R and from two other modules' R classes, and the layout must
 * contain a view for every one of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class DialogImCpSendGiftBinding implements ViewBinding {
  /**
   * Root of the layout. It is not looked up; bind casts the view it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView leftAvatarBackground;

  @NonNull
  public final ImageView leftNameBackground;

  @NonNull
  public final ImageView rightAvatarBackground;

  @NonNull
  public final ImageView rightNameBackground;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView chargeArrowImage;

  @NonNull
  public final ImageView cpIconImage;

  @NonNull
  public final ImageView diamondIconImage;

  /**
   * Typed as RoundedImageView, so bind's lookup for iv_left_avatar casts to that type and throws
   * ClassCastException if the layout puts another view type there.
   */
  @NonNull
  public final RoundedImageView leftAvatarImage;

  @NonNull
  public final RoundedImageView rightAvatarImage;

  /**
   * bind fills this from id ll_charge, and the lookup casts whatever view carries that id to
   * TextView.
   */
  @NonNull
  public final TextView chargeText;

  @NonNull
  public final LinearLayoutCompat priceGroupView;

  /**
   * The binding only exposes this list and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TypeFontTextView diamondCountText;

  @NonNull
  public final TextView leftNameText;

  @NonNull
  public final TextView rightNameText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores twenty views plus the root without validation. The argument order matches the lookup
   * order in bind, and it matters because many parameters share the ImageView or TextView type, so
   * a swap would still compile.
   */
  public DialogImCpSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView leftAvatarBackground,
      @NonNull ImageView leftNameBackground, @NonNull ImageView rightAvatarBackground,
      @NonNull ImageView rightNameBackground, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView chargeArrowImage, @NonNull ImageView cpIconImage,
      @NonNull ImageView diamondIconImage, @NonNull RoundedImageView leftAvatarImage,
      @NonNull RoundedImageView rightAvatarImage, @NonNull TextView chargeText,
      @NonNull LinearLayoutCompat priceGroupView, @NonNull RecyclerView giftList,
      @NonNull TextView confirmText, @NonNull TextView contentText,
      @NonNull TypeFontTextView diamondCountText, @NonNull TextView leftNameText,
      @NonNull TextView rightNameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.leftAvatarBackground = leftAvatarBackground;
    this.leftNameBackground = leftNameBackground;
    this.rightAvatarBackground = rightAvatarBackground;
    this.rightNameBackground = rightNameBackground;
    this.contentLayout = contentLayout;
    this.chargeArrowImage = chargeArrowImage;
    this.cpIconImage = cpIconImage;
    this.diamondIconImage = diamondIconImage;
    this.leftAvatarImage = leftAvatarImage;
    this.rightAvatarImage = rightAvatarImage;
    this.chargeText = chargeText;
    this.priceGroupView = priceGroupView;
    this.giftList = giftList;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.diamondCountText = diamondCountText;
    this.leftNameText = leftNameText;
    this.rightNameText = rightNameText;
    this.titleText = titleText;
  }

  /**
   * Returns the root typed as ConstraintLayout; getRoot returns the same object as a View to
   * satisfy ViewBinding.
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
  public static DialogImCpSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImCpSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater, but attachToRoot stays false; the optional addView
    // below does the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_im_cp_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImCpSendGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_iv;
      // Lookups run in alphabetical order of id name, and the error names the earliest absent view
      // in this sequence. For example, if bg_right_name and tv_title are both missing, the message
      // names bg_right_name.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bg_left_avatar;
      ImageView leftAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarBackground == null) {
        break missingId;
      }

      id = R.id.bg_left_name;
      ImageView leftNameBackground = ViewBindings.findChildViewById(rootView, id);
      if (leftNameBackground == null) {
        break missingId;
      }

      id = R.id.bg_right_avatar;
      ImageView rightAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarBackground == null) {
        break missingId;
      }

      id = R.id.bg_right_name;
      ImageView rightNameBackground = ViewBindings.findChildViewById(rootView, id);
      if (rightNameBackground == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_charge_arrow;
      ImageView chargeArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (chargeArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_cp_icon;
      ImageView cpIconImage = ViewBindings.findChildViewById(rootView, id);
      if (cpIconImage == null) {
        break missingId;
      }

      id = R.id.iv_diamond_icon;
      ImageView diamondIconImage = ViewBindings.findChildViewById(rootView, id);
      if (diamondIconImage == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      RoundedImageView leftAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      RoundedImageView rightAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarImage == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.price_group_view;
      // The lookup infers its type from this variable, so the view under price_group_view must be
      // a LinearLayoutCompat or a subclass.
      LinearLayoutCompat priceGroupView = ViewBindings.findChildViewById(rootView, id);
      if (priceGroupView == null) {
        break missingId;
      }

      id = R.id.rv_gifts;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // Read from cn.lannenia.im.R; the lookup needs a view carrying that id value inside this layout.
      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // tv_content and tv_title below come from cn.dorlalin.rtc.R under the same rule.
      id = cn.dorlalin.rtc.R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      // Requires the view under tv_diamond_count to be a TypeFontTextView, because the variable's
      // type drives the cast inside the lookup.
      TypeFontTextView diamondCountText = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountText == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      TextView leftNameText = ViewBindings.findChildViewById(rootView, id);
      if (leftNameText == null) {
        break missingId;
      }

      id = R.id.tv_right_name;
      TextView rightNameText = ViewBindings.findChildViewById(rootView, id);
      if (rightNameText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root is cast last, so a
      // missing view is reported before a wrong root type. The arguments follow the constructor's
      // parameter order.
      return new DialogImCpSendGiftBinding((ConstraintLayout) rootView, backgroundImage,
          leftAvatarBackground, leftNameBackground, rightAvatarBackground, rightNameBackground,
          contentLayout, chargeArrowImage, cpIconImage, diamondIconImage, leftAvatarImage,
          rightAvatarImage, chargeText, priceGroupView, giftList, confirmText, contentText,
          diamondCountText, leftNameText, rightNameText, titleText);
    }
    // id holds the failed lookup's value, and getResourceName resolves it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
