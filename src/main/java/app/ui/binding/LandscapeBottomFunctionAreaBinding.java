/*
 * Binds the landscape bottom function area layout, a ConstraintLayout root that holds emoji, gift,
 * mic, seat-apply and settings icons, a message area, room name and ID texts, and two Lottie
 * animation views. Callers obtain an instance through inflate, which inflates
 * layout_landscape_bottom_function_area and passes the root to bind, or by calling bind on a view
 * already inflated from that layout. bind finds each required child by ID in a fixed order and
 * throws on the first one that is absent, so no caller ever receives a half-built binding. Unlike
 * the gift exhibition and match bindings, it keeps no separate field for the root container, and
 * rootView alone fills that role.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.GradientTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Exposes every view as a public final field set once by the constructor. Nothing in the object
 * changes after construction.
 */
public final class LandscapeBottomFunctionAreaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView collectAnimLp;

  @NonNull
  public final ImageView iconEmojiIv;

  @NonNull
  public final AppCompatImageView giftEffectIv;

  @NonNull
  public final ImageView micIv;

  @NonNull
  public final ImageView seatApplyIv;

  @NonNull
  public final ImageView setIv;

  @NonNull
  public final LinearLayout messageAreaLayout;

  @NonNull
  public final ConstraintLayout seatApplyLayout;

  @NonNull
  public final TextView bottomMessageTv;

  /**
   * Typed as ImageView even though its name and ID end in tv, so no TextView calls are available
   * on it. The layout must declare an ImageView or a subclass there, or the assignment in bind
   * fails.
   */
  @NonNull
  public final ImageView bottomSeatApplyTv;

  @NonNull
  public final TextView chatRoomCollectTv;

  @NonNull
  public final GradientTextView chatRoomIdTv;

  @NonNull
  public final TextView chatRoomNameTv;

  /**
   * A ConstraintLayout Barrier takes its position from the far edge of the views it references.
   * Views constrained to it therefore move as those referenced views change size.
   */
  @NonNull
  public final Barrier roomNameBarrier;

  @NonNull
  public final ConstraintLayout giftLayout;

  @NonNull
  public final ConstraintLayout roomNameLayout;

  /**
   * Filled from the ID voice_room_gift_lt_lp, which differs from this field's name. Use bind to
   * match the field to the view in the layout.
   */
  @NonNull
  public final LottieAnimationView lantaRenGiftAnim;

  /**
   * Stores the references only and makes no null checks here. The guarantee that every view is
   * present comes from bind.
   */
  public LandscapeBottomFunctionAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView collectAnimLp, @NonNull ImageView iconEmojiIv,
      @NonNull AppCompatImageView giftEffectIv, @NonNull ImageView micIv,
      @NonNull ImageView seatApplyIv, @NonNull ImageView setIv,
      @NonNull LinearLayout messageAreaLayout, @NonNull ConstraintLayout seatApplyLayout,
      @NonNull TextView bottomMessageTv, @NonNull ImageView bottomSeatApplyTv,
      @NonNull TextView chatRoomCollectTv, @NonNull GradientTextView chatRoomIdTv,
      @NonNull TextView chatRoomNameTv, @NonNull Barrier roomNameBarrier,
      @NonNull ConstraintLayout giftLayout, @NonNull ConstraintLayout roomNameLayout,
      @NonNull LottieAnimationView lantaRenGiftAnim) {
    this.rootView = rootView;
    this.collectAnimLp = collectAnimLp;
    this.iconEmojiIv = iconEmojiIv;
    this.giftEffectIv = giftEffectIv;
    this.micIv = micIv;
    this.seatApplyIv = seatApplyIv;
    this.setIv = setIv;
    this.messageAreaLayout = messageAreaLayout;
    this.seatApplyLayout = seatApplyLayout;
    this.bottomMessageTv = bottomMessageTv;
    this.bottomSeatApplyTv = bottomSeatApplyTv;
    this.chatRoomCollectTv = chatRoomCollectTv;
    this.chatRoomIdTv = chatRoomIdTv;
    this.chatRoomNameTv = chatRoomNameTv;
    this.roomNameBarrier = roomNameBarrier;
    this.giftLayout = giftLayout;
    this.roomNameLayout = roomNameLayout;
    this.lantaRenGiftAnim = lantaRenGiftAnim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeBottomFunctionAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeBottomFunctionAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is always the layout root
    // that bind needs rather than parent.
    View root = inflater.inflate(R.layout.layout_landscape_bottom_function_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeBottomFunctionAreaBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every ID looked up here ends in _lp, a suffix the field names drop. If iv_bottom_mic_lp is
    // absent, for example, the block breaks with id set to that ID and the message names it.
    // Lookups after that one never run.
    missingId: {
      id = R.id.collect_anim_lp;
      LottieAnimationView collectAnimLp = ViewBindings.findChildViewById(rootView, id);
      if (collectAnimLp == null) {
        break missingId;
      }

      id = R.id.icon_emoji_iv_lp;
      ImageView iconEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (iconEmojiIv == null) {
        break missingId;
      }

      id = R.id.iv_bottom_gift_effect_lp;
      AppCompatImageView giftEffectIv = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectIv == null) {
        break missingId;
      }

      id = R.id.iv_bottom_mic_lp;
      ImageView micIv = ViewBindings.findChildViewById(rootView, id);
      if (micIv == null) {
        break missingId;
      }

      id = R.id.iv_bottom_seat_apply_lp;
      ImageView seatApplyIv = ViewBindings.findChildViewById(rootView, id);
      if (seatApplyIv == null) {
        break missingId;
      }

      id = R.id.iv_bottom_set_lp;
      ImageView setIv = ViewBindings.findChildViewById(rootView, id);
      if (setIv == null) {
        break missingId;
      }

      id = R.id.message_area_ll_lp;
      LinearLayout messageAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageAreaLayout == null) {
        break missingId;
      }

      id = R.id.seat_apply_lp;
      ConstraintLayout seatApplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (seatApplyLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message_lp;
      TextView bottomMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessageTv == null) {
        break missingId;
      }

      id = R.id.tv_bottom_seat_apply_lp;
      ImageView bottomSeatApplyTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeatApplyTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_collect_lp;
      TextView chatRoomCollectTv = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomCollectTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_id_lp;
      GradientTextView chatRoomIdTv = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIdTv == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_name_lp;
      TextView chatRoomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNameTv == null) {
        break missingId;
      }

      id = R.id.tv_room_name_barrier_lp;
      Barrier roomNameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (roomNameBarrier == null) {
        break missingId;
      }

      id = R.id.vg_gift_lp;
      ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.vg_room_name_lp;
      ConstraintLayout roomNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomNameLayout == null) {
        break missingId;
      }

      id = R.id.voice_room_gift_lt_lp;
      LottieAnimationView lantaRenGiftAnim = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenGiftAnim == null) {
        break missingId;
      }

      // Reaching this return means every lookup above found its view. The cast is the only check
      // made on the type of the root itself.
      return new LandscapeBottomFunctionAreaBinding((ConstraintLayout) rootView, collectAnimLp,
          iconEmojiIv, giftEffectIv, micIv, seatApplyIv, setIv, messageAreaLayout,
          seatApplyLayout, bottomMessageTv, bottomSeatApplyTv, chatRoomCollectTv, chatRoomIdTv,
          chatRoomNameTv, roomNameBarrier, giftLayout, roomNameLayout, lantaRenGiftAnim);
    }
    // Runs only after a break, while id still holds the ID that failed. The message therefore
    // names the missing view rather than giving a generic error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public @androidx.annotation.NonNull
  ConstraintLayout getRootLayout() {
    return rootView;
  }

}
