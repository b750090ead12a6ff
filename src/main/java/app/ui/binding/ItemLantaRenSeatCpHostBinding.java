/*
 * Binds the item_voice_room_seat_cp_host layout: a ConstraintLayout root holding fourteen required
 * child views. They are four text views, an avatar, a network image, a Lottie view, a linear
 * layout, three SVGA views, two status icons and a gradient nick view. The two inflate methods
 * build the view tree and both finish in bind, which can also be called on a root inflated
 * elsewhere. bind resolves the children one at a time, in the order of the constructor arguments.
 * It either returns a binding with every reference set or throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.view.gradient.GradientMultiView;

/**
 * Exposes final public references so callers read the seat views directly instead of searching the
 * tree each time.
 */
public final class ItemLantaRenSeatCpHostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView authorOfflineText;

  @NonNull
  public final NetImageView giftImage;

  @NonNull
  public final LottieAnimationView heartIcon;

  @NonNull
  public final LinearLayout heartLayout;

  @NonNull
  public final TextView hostText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final SVGAImageView contractSvga;

  @NonNull
  public final ImageView muteStatusIcon;

  @NonNull
  public final ImageView seatStateIcon;

  @NonNull
  public final SVGAImageView activeSvga;

  @NonNull
  public final SVGAImageView magicGiftSvga;

  @NonNull
  public final TextView countDownText;

  @NonNull
  public final TextView heartBeatText;

  @NonNull
  public final GradientMultiView nickView;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type (four
   * TextView, three SVGAImageView, two ImageView), so swapping two of them still compiles but
   * wires the wrong views.
   */
  public ItemLantaRenSeatCpHostBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView authorOfflineText, @NonNull NetImageView giftImage,
      @NonNull LottieAnimationView heartIcon, @NonNull LinearLayout heartLayout,
      @NonNull TextView hostText, @NonNull AvatarView avatarView,
      @NonNull SVGAImageView contractSvga, @NonNull ImageView muteStatusIcon,
      @NonNull ImageView seatStateIcon, @NonNull SVGAImageView activeSvga,
      @NonNull SVGAImageView magicGiftSvga, @NonNull TextView countDownText,
      @NonNull TextView heartBeatText, @NonNull GradientMultiView nickView) {
    this.rootLayout = rootLayout;
    this.authorOfflineText = authorOfflineText;
    this.giftImage = giftImage;
    this.heartIcon = heartIcon;
    this.heartLayout = heartLayout;
    this.hostText = hostText;
    this.avatarView = avatarView;
    this.contractSvga = contractSvga;
    this.muteStatusIcon = muteStatusIcon;
    this.seatStateIcon = seatStateIcon;
    this.activeSvga = activeSvga;
    this.magicGiftSvga = magicGiftSvga;
    this.countDownText = countDownText;
    this.heartBeatText = heartBeatText;
    this.nickView = nickView;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout.
   */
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
  public static ItemLantaRenSeatCpHostBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without parent-derived layout params; the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLantaRenSeatCpHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; if attachToParent is true,
    // the root is added afterwards, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_voice_room_seat_cp_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLantaRenSeatCpHostBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves the failing id behind. For example, if
    // heart_view is missing, authorOfflineTxt, gift_iv and heart_icon are found, id is left at
    // R.id.heart_view, and the remaining ten views are never searched.
    missingId: {
      id = R.id.authorOfflineTxt;
      TextView authorOfflineText = ViewBindings.findChildViewById(rootView, id);
      if (authorOfflineText == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      NetImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      LottieAnimationView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.heart_view;
      LinearLayout heartLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartLayout == null) {
        break missingId;
      }

      id = R.id.host_tv;
      TextView hostText = ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_contract_svga;
      SVGAImageView contractSvga = ViewBindings.findChildViewById(rootView, id);
      if (contractSvga == null) {
        break missingId;
      }

      id = R.id.iv_mute_status;
      ImageView muteStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_seat_state;
      ImageView seatStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (seatStateIcon == null) {
        break missingId;
      }

      // The lottie_active id is read into an SVGAImageView, so the view under that id in the
      // layout has to be an SVGAImageView; any other class throws ClassCastException at this
      // assignment.
      id = R.id.lottie_active;
      SVGAImageView activeSvga = ViewBindings.findChildViewById(rootView, id);
      if (activeSvga == null) {
        break missingId;
      }

      id = R.id.magic_gift_svga;
      SVGAImageView magicGiftSvga = ViewBindings.findChildViewById(rootView, id);
      if (magicGiftSvga == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_heart_beat_value;
      TextView heartBeatText = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatText == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than the app's R, and the nick view in the layout
      // must use that id to be found.
      id = cn.dorlalin.rtc.R.id.tv_nick;
      GradientMultiView nickView = ViewBindings.findChildViewById(rootView, id);
      if (nickView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root itself is taken by casting,
      // which throws ClassCastException if it is not a ConstraintLayout.
      return new ItemLantaRenSeatCpHostBinding((ConstraintLayout) rootView, authorOfflineText,
          giftImage, heartIcon, heartLayout, hostText, avatarView, contractSvga, muteStatusIcon,
          seatStateIcon, activeSvga, magicGiftSvga, countDownText, heartBeatText, nickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName works for ids from either R class, so the message gives the
    // package-qualified name of whichever lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
