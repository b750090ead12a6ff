/*
 * Binds the seat item layout of a voice room list to typed references. The layout holds avatar and
 * nickname views, mute, seat state and selection icons, several SVGA and Lottie animation views,
 * countdown and heart value texts, and a nested game seat binding. Inflate overloads create the
 * layout and hand it to bind. bind resolves each child in order, building the nested binding from
 * its container view along the way. One missing child stops the lookup and raises an exception
 * naming that id. The class stores references only, so any state shown lives in the views
 * themselves.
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
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.view.gradient.GradientMultiView;

public final class LantaRenSeatItemBinding implements ViewBinding {
  /**
   * getRoot and getRootLayout both hand back this root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView authorOfflineTxt;

  @NonNull
  public final SVGAImageView faceUserSvga;

  @NonNull
  public final RoundedImageView familyTagIv;

  @NonNull
  public final NetImageView giftIv;

  /**
   * The heart icon is a LottieAnimationView, while heartView is the LinearLayout holding the heart
   * group. Changing one does not touch the other.
   */
  @NonNull
  public final LottieAnimationView heartIcon;

  @NonNull
  public final LinearLayout heartView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final SVGAImageView contractSvga;

  @NonNull
  public final ImageView crushCallingIv;

  @NonNull
  public final ImageView muteStatusIv;

  @NonNull
  public final ImageView seatStateIv;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final ImageView limitRelationMikeIconIv;

  /**
   * Though named lottieActive, this is typed SVGAImageView. A Lottie view placed under
   * lottie_active would fail with ClassCastException in bind.
   */
  @NonNull
  public final SVGAImageView lottieActive;

  @NonNull
  public final SVGAImageView magicGiftSvga;

  @NonNull
  public final TextView veltaRiaSeatCountdownTxt;

  @NonNull
  public final ImageView seatBezelIv;

  /**
   * Holds a whole nested binding rather than a single view. Its fields reach into the
   * sudSeatPlayingCl subtree.
   */
  @NonNull
  public final GameSeatPlayingBinding sudSeatPlaying;

  @NonNull
  public final TextView countDownTxt;

  @NonNull
  public final TextView heartBeatValueTxt;

  @NonNull
  public final GradientMultiView nickView;

  @NonNull
  public final TextView previewChatTxt;

  /**
   * Typed TextView and looked up under the volumeInt id.
   */
  @NonNull
  public final TextView volumeTxt;

  @NonNull
  public static LantaRenSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the seat item is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by hand below, and requesting it
    // with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.item_voice_room_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigns references without checks. bind is the path that ensures each one was found.
   */
  public LantaRenSeatItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView authorOfflineTxt, @NonNull SVGAImageView faceUserSvga,
      @NonNull RoundedImageView familyTagIv, @NonNull NetImageView giftIv,
      @NonNull LottieAnimationView heartIcon, @NonNull LinearLayout heartView,
      @NonNull AvatarView avatarIv, @NonNull SVGAImageView contractSvga,
      @NonNull ImageView crushCallingIv, @NonNull ImageView muteStatusIv,
      @NonNull ImageView seatStateIv, @NonNull ImageView selectedIv,
      @NonNull ImageView limitRelationMikeIconIv, @NonNull SVGAImageView lottieActive,
      @NonNull SVGAImageView magicGiftSvga, @NonNull TextView veltaRiaSeatCountdownTxt,
      @NonNull ImageView seatBezelIv, @NonNull GameSeatPlayingBinding sudSeatPlaying,
      @NonNull TextView countDownTxt, @NonNull TextView heartBeatValueTxt,
      @NonNull GradientMultiView nickView, @NonNull TextView previewChatTxt,
      @NonNull TextView volumeTxt) {
    this.rootLayout = rootLayout;
    this.authorOfflineTxt = authorOfflineTxt;
    this.faceUserSvga = faceUserSvga;
    this.familyTagIv = familyTagIv;
    this.giftIv = giftIv;
    this.heartIcon = heartIcon;
    this.heartView = heartView;
    this.avatarIv = avatarIv;
    this.contractSvga = contractSvga;
    this.crushCallingIv = crushCallingIv;
    this.muteStatusIv = muteStatusIv;
    this.seatStateIv = seatStateIv;
    this.selectedIv = selectedIv;
    this.limitRelationMikeIconIv = limitRelationMikeIconIv;
    this.lottieActive = lottieActive;
    this.magicGiftSvga = magicGiftSvga;
    this.veltaRiaSeatCountdownTxt = veltaRiaSeatCountdownTxt;
    this.seatBezelIv = seatBezelIv;
    this.sudSeatPlaying = sudSeatPlaying;
    this.countDownTxt = countDownTxt;
    this.heartBeatValueTxt = heartBeatValueTxt;
    this.nickView = nickView;
    this.previewChatTxt = previewChatTxt;
    this.volumeTxt = volumeTxt;
  }

  @NonNull
  public static LantaRenSeatItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id naming that view. Later
    // views are never searched, so only one missing id is reported per call.
    missingId: {
      id = R.id.authorOfflineTxt;
      TextView authorOfflineTxt = ViewBindings.findChildViewById(rootView, id);
      if (authorOfflineTxt == null) {
        break missingId;
      }

      id = R.id.face_user_svga;
      SVGAImageView faceUserSvga = ViewBindings.findChildViewById(rootView, id);
      if (faceUserSvga == null) {
        break missingId;
      }

      id = R.id.family_tag_iv;
      RoundedImageView familyTagIv = ViewBindings.findChildViewById(rootView, id);
      if (familyTagIv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      NetImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      LottieAnimationView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.heart_view;
      LinearLayout heartView = ViewBindings.findChildViewById(rootView, id);
      if (heartView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.iv_contract_svga;
      SVGAImageView contractSvga = ViewBindings.findChildViewById(rootView, id);
      if (contractSvga == null) {
        break missingId;
      }

      id = R.id.iv_crush_calling;
      ImageView crushCallingIv = ViewBindings.findChildViewById(rootView, id);
      if (crushCallingIv == null) {
        break missingId;
      }

      id = R.id.iv_mute_status;
      ImageView muteStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (muteStatusIv == null) {
        break missingId;
      }

      id = R.id.iv_seat_state;
      ImageView seatStateIv = ViewBindings.findChildViewById(rootView, id);
      if (seatStateIv == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.limitRelationMikeIconIv;
      ImageView limitRelationMikeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (limitRelationMikeIconIv == null) {
        break missingId;
      }

      id = R.id.lottie_active;
      SVGAImageView lottieActive = ViewBindings.findChildViewById(rootView, id);
      if (lottieActive == null) {
        break missingId;
      }

      id = R.id.magic_gift_svga;
      SVGAImageView magicGiftSvga = ViewBindings.findChildViewById(rootView, id);
      if (magicGiftSvga == null) {
        break missingId;
      }

      id = R.id.veltaRiaSeatCountdownTxt;
      TextView veltaRiaSeatCountdownTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaSeatCountdownTxt == null) {
        break missingId;
      }

      id = R.id.seatBezel;
      ImageView seatBezelIv = ViewBindings.findChildViewById(rootView, id);
      if (seatBezelIv == null) {
        break missingId;
      }

      id = R.id.sudSeatPlayingCl;
      // Fetched as a plain View because it is only a container. Its typed children are resolved by
      // the nested binding on the next step.
      View sudSeatPlayingCl = ViewBindings.findChildViewById(rootView, id);
      if (sudSeatPlayingCl == null) {
        break missingId;
      }
      // The id variable is not updated inside GameSeatPlayingBinding.bind. A failure in there
      // surfaces through that class rather than this block's message.
      GameSeatPlayingBinding sudSeatPlaying = GameSeatPlayingBinding.bind(sudSeatPlayingCl);

      id = R.id.tv_count_down;
      TextView countDownTxt = ViewBindings.findChildViewById(rootView, id);
      if (countDownTxt == null) {
        break missingId;
      }

      id = R.id.tv_heart_beat_value;
      TextView heartBeatValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (heartBeatValueTxt == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own. The layout must use that
      // exact resource id for the lookup to find the nickname view.
      id = cn.dorlalin.rtc.R.id.tv_nick;
      GradientMultiView nickView = ViewBindings.findChildViewById(rootView, id);
      if (nickView == null) {
        break missingId;
      }

      // The preview chat text is found under its own prefixed id, while the field drops the
      // prefix.
      id = R.id.lantaRenSeatPreviewChatTxt;
      TextView previewChatTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewChatTxt == null) {
        break missingId;
      }

      id = R.id.volumeInt;
      TextView volumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (volumeTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws. Arguments follow the
      // constructor's order, and many share TextView or ImageView types, so a reordering would
      // compile but mix up views.
      return new LantaRenSeatItemBinding((ConstraintLayout) rootView, authorOfflineTxt,
          faceUserSvga, familyTagIv, giftIv, heartIcon, heartView, avatarIv, contractSvga,
          crushCallingIv, muteStatusIv, seatStateIv, selectedIv, limitRelationMikeIconIv,
          lottieActive, magicGiftSvga, veltaRiaSeatCountdownTxt, seatBezelIv, sudSeatPlaying,
          countDownTxt, heartBeatValueTxt, nickView, previewChatTxt, volumeTxt);
    }
    // Only reached after a break. The resource name of the recorded id gives the message, for
    // example ending in id/tv_count_down when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * The ViewBinding contract method returns the same root object as getRootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
