/*
 * Gives typed access to 43 child views of one inflated layout, so callers use fields instead of
 * repeated ID lookups. inflate() adds the layout's views into a parent the caller supplies, then
 * passes that parent to bind(). bind() finds each required child by ID beneath that root and hands
 * every reference to the constructor. All 44 fields are final and set only in the constructor, so
 * the references never change, though the views they point at stay live. If any lookup finds
 * nothing, bind() throws before an instance exists, so a binding from that path never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.lannenia.peanut.view.CircleProgressBar;

import com.airbnb.lottie.LottieAnimationView;

import cn.lannenia.sweet.R;

/**
 * Implements the view-binding contract: getRoot() gives the view the other fields were found
 * under, and callers attach or detach the hierarchy through it.
 */
public final class LantaRenBottomBinding implements ViewBinding {
  /**
   * The root the lookups searched. When the instance comes from inflate(), this is the caller's
   * parent container, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout bottomSetCl;

  @NonNull
  public final ConstraintLayout clRoomAc;

  @NonNull
  public final ConstraintLayout clRoomCpFight;

  @NonNull
  public final ImageView giftTipIcon;

  /**
   * Typed as AppCompatImageView, not ImageView, so the layout must declare a view of that class or
   * a subclass under this ID, or the cast in bind() fails.
   */
  @NonNull
  public final AppCompatImageView h5GameGiftEffectView;

  @NonNull
  public final ImageView iconEmojiIv;

  @NonNull
  public final ImageView iconMessageIv;

  @NonNull
  public final ImageView interactTagView;

  @NonNull
  public final ConstraintLayout interactView;

  @NonNull
  public final ImageView ivActTips;

  @NonNull
  public final ImageView ivBottomAct;

  @NonNull
  public final ImageView ivBottomCpFight;

  @NonNull
  public final ImageView ivBottomInteractGift;

  @NonNull
  public final ImageView ivBottomMic;

  @NonNull
  public final ImageView ivBottomSeatApply;

  @NonNull
  public final ImageView ivBottomSet;

  @NonNull
  public final ImageView ivCpFightTips;

  @NonNull
  public final ImageView ivSoloSeatApply;

  @NonNull
  public final LinearLayout messageAreaLl;

  @NonNull
  public final TextView messageCountTv;

  @NonNull
  public final ConstraintLayout messageHint;

  @NonNull
  public final TextView messageUnreadHintTv;

  @NonNull
  public final ImageView moreIconIv;

  @NonNull
  public final ImageView moreSetBubble;

  /**
   * Held as a plain View, so any view type under this ID passes bind(); callers get only the View
   * API unless they cast.
   */
  @NonNull
  public final View moreSetRedIv;

  /**
   * Comes from the cn.lannenia.peanut view package; bind() needs the view under this ID to be that
   * class or a subclass.
   */
  @NonNull
  public final CircleProgressBar pbTime;

  @NonNull
  public final ConstraintLayout seatApply;

  @NonNull
  public final ConstraintLayout sendGiftEnterCl;

  @NonNull
  public final TextView soloApplyCountTv;

  @NonNull
  public final ConstraintLayout soloSeatApply;

  /**
   * A ViewStub reference. Once ViewStub.inflate() runs, the stub removes itself from its parent,
   * so this field no longer points at an attached view; the inflated content is reached through
   * inflate()'s return value.
   */
  @NonNull
  public final ViewStub songTaskView;

  @NonNull
  public final ImageView topNewTagIv;

  @NonNull
  public final ImageView tvBottomActDesc;

  @NonNull
  public final ImageView tvBottomCpFightDesc;

  @NonNull
  public final TextView tvBottomMessage;

  @NonNull
  public final ImageView tvBottomSeatApply;

  @NonNull
  public final ImageView tvSoloSeatApply;

  /**
   * Same ViewStub rule as songTaskView: after inflation this reference is detached, and a stub can
   * be inflated only while it still has a parent.
   */
  @NonNull
  public final ViewStub unionTaskView;

  @NonNull
  public final ImageView videoCardMessageHintIv;

  @NonNull
  public final View viewActUnread;

  /**
   * A Lottie animation view; the layout must declare LottieAnimationView or a subclass under this
   * ID.
   */
  @NonNull
  public final LottieAnimationView lantaRenGiftLottie;

  /**
   * A ViewPager2 reference; it needs an adapter set by the caller before it shows pages.
   */
  @NonNull
  public final ViewPager2 vpActivityAggregation;

  @NonNull
  public final ConstraintLayout vpActivityAggregationParent;

  public LantaRenBottomBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomSetCl,
      @NonNull ConstraintLayout clRoomAc, @NonNull ConstraintLayout clRoomCpFight,
      @NonNull ImageView giftTipIcon, @NonNull AppCompatImageView h5GameGiftEffectView,
      @NonNull ImageView iconEmojiIv, @NonNull ImageView iconMessageIv,
      @NonNull ImageView interactTagView, @NonNull ConstraintLayout interactView,
      @NonNull ImageView ivActTips, @NonNull ImageView ivBottomAct,
      @NonNull ImageView ivBottomCpFight, @NonNull ImageView ivBottomInteractGift,
      @NonNull ImageView ivBottomMic, @NonNull ImageView ivBottomSeatApply,
      @NonNull ImageView ivBottomSet, @NonNull ImageView ivCpFightTips,
      @NonNull ImageView ivSoloSeatApply, @NonNull LinearLayout messageAreaLl,
      @NonNull TextView messageCountTv, @NonNull ConstraintLayout messageHint,
      @NonNull TextView messageUnreadHintTv, @NonNull ImageView moreIconIv,
      @NonNull ImageView moreSetBubble, @NonNull View moreSetRedIv,
      @NonNull CircleProgressBar pbTime, @NonNull ConstraintLayout seatApply,
      @NonNull ConstraintLayout sendGiftEnterCl, @NonNull TextView soloApplyCountTv,
      @NonNull ConstraintLayout soloSeatApply, @NonNull ViewStub songTaskView,
      @NonNull ImageView topNewTagIv, @NonNull ImageView tvBottomActDesc,
      @NonNull ImageView tvBottomCpFightDesc, @NonNull TextView tvBottomMessage,
      @NonNull ImageView tvBottomSeatApply, @NonNull ImageView tvSoloSeatApply,
      @NonNull ViewStub unionTaskView, @NonNull ImageView videoCardMessageHintIv,
      @NonNull View viewActUnread, @NonNull LottieAnimationView lantaRenGiftLottie,
      @NonNull ViewPager2 vpActivityAggregation,
      @NonNull ConstraintLayout vpActivityAggregationParent) {
    this.rootView = rootView;
    this.bottomSetCl = bottomSetCl;
    this.clRoomAc = clRoomAc;
    this.clRoomCpFight = clRoomCpFight;
    this.giftTipIcon = giftTipIcon;
    this.h5GameGiftEffectView = h5GameGiftEffectView;
    this.iconEmojiIv = iconEmojiIv;
    this.iconMessageIv = iconMessageIv;
    this.interactTagView = interactTagView;
    this.interactView = interactView;
    this.ivActTips = ivActTips;
    this.ivBottomAct = ivBottomAct;
    this.ivBottomCpFight = ivBottomCpFight;
    this.ivBottomInteractGift = ivBottomInteractGift;
    this.ivBottomMic = ivBottomMic;
    this.ivBottomSeatApply = ivBottomSeatApply;
    this.ivBottomSet = ivBottomSet;
    this.ivCpFightTips = ivCpFightTips;
    this.ivSoloSeatApply = ivSoloSeatApply;
    this.messageAreaLl = messageAreaLl;
    this.messageCountTv = messageCountTv;
    this.messageHint = messageHint;
    this.messageUnreadHintTv = messageUnreadHintTv;
    this.moreIconIv = moreIconIv;
    this.moreSetBubble = moreSetBubble;
    this.moreSetRedIv = moreSetRedIv;
    this.pbTime = pbTime;
    this.seatApply = seatApply;
    this.sendGiftEnterCl = sendGiftEnterCl;
    this.soloApplyCountTv = soloApplyCountTv;
    this.soloSeatApply = soloSeatApply;
    this.songTaskView = songTaskView;
    this.topNewTagIv = topNewTagIv;
    this.tvBottomActDesc = tvBottomActDesc;
    this.tvBottomCpFightDesc = tvBottomCpFightDesc;
    this.tvBottomMessage = tvBottomMessage;
    this.tvBottomSeatApply = tvBottomSeatApply;
    this.tvSoloSeatApply = tvSoloSeatApply;
    this.unionTaskView = unionTaskView;
    this.videoCardMessageHintIv = videoCardMessageHintIv;
    this.viewActUnread = viewActUnread;
    this.lantaRenGiftLottie = lantaRenGiftLottie;
    this.vpActivityAggregation = vpActivityAggregation;
    this.vpActivityAggregationParent = vpActivityAggregationParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root given at construction; after inflate() this is the caller's parent, so
    // detaching it removes that whole container, not just this layout's views.
    return rootView;
  }

  @NonNull
  public static LantaRenBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail at once with
    // the message "parent". Without it the failure would come later, from inside the inflater or
    // the lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent and returns
    // parent itself. That is why the result is ignored and parent is what gets bound.
    inflater.inflate(R.layout.include_voice_room_bottom, parent);
    // Lookups run over the whole parent, including any children it held before this inflate, not
    // only the views just added.
    return bind(parent);
  }

  @NonNull
  public static LantaRenBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block acts as a single exit for every failed lookup: any break jumps past the
    // return to the error path. Only a full run of 43 successful lookups reaches the constructor
    // call.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that was not
      // found. The error message depends on this order of steps.
      id = R.id.bottomSetCl;
      // findChildViewById returns a generic type, so assigning it here casts the result. A view
      // that exists under this ID but is not a ConstraintLayout raises ClassCastException rather
      // than the missing-view error. The same holds for every later lookup.
      ConstraintLayout bottomSetCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomSetCl == null) {
        break missingId;
      }

      id = R.id.cl_room_ac;
      ConstraintLayout clRoomAc = ViewBindings.findChildViewById(rootView, id);
      if (clRoomAc == null) {
        break missingId;
      }

      id = R.id.cl_room_cp_fight;
      ConstraintLayout clRoomCpFight = ViewBindings.findChildViewById(rootView, id);
      if (clRoomCpFight == null) {
        break missingId;
      }

      id = R.id.gift_tip_icon;
      ImageView giftTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftTipIcon == null) {
        break missingId;
      }

      id = R.id.h5_game_gift_effect_view;
      // The cast here needs an AppCompatImageView; a plain ImageView under this ID passes the null
      // check but fails the cast.
      AppCompatImageView h5GameGiftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (h5GameGiftEffectView == null) {
        break missingId;
      }

      id = R.id.icon_emoji_iv;
      ImageView iconEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (iconEmojiIv == null) {
        break missingId;
      }

      id = R.id.icon_message_iv;
      ImageView iconMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (iconMessageIv == null) {
        break missingId;
      }

      id = R.id.interact_tag_view;
      ImageView interactTagView = ViewBindings.findChildViewById(rootView, id);
      if (interactTagView == null) {
        break missingId;
      }

      id = R.id.interact_view;
      ConstraintLayout interactView = ViewBindings.findChildViewById(rootView, id);
      if (interactView == null) {
        break missingId;
      }

      id = R.id.iv_act_tips;
      ImageView ivActTips = ViewBindings.findChildViewById(rootView, id);
      if (ivActTips == null) {
        break missingId;
      }

      id = R.id.iv_bottom_act;
      ImageView ivBottomAct = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomAct == null) {
        break missingId;
      }

      id = R.id.iv_bottom_cp_fight;
      ImageView ivBottomCpFight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCpFight == null) {
        break missingId;
      }

      id = R.id.iv_bottom_interact_gift;
      ImageView ivBottomInteractGift = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomInteractGift == null) {
        break missingId;
      }

      id = R.id.iv_bottom_mic;
      ImageView ivBottomMic = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMic == null) {
        break missingId;
      }

      id = R.id.iv_bottom_seat_apply;
      ImageView ivBottomSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSeatApply == null) {
        break missingId;
      }

      id = R.id.iv_bottom_set;
      ImageView ivBottomSet = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSet == null) {
        break missingId;
      }

      id = R.id.iv_cp_fight_tips;
      ImageView ivCpFightTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCpFightTips == null) {
        break missingId;
      }

      id = R.id.ivSoloSeatApply;
      ImageView ivSoloSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (ivSoloSeatApply == null) {
        break missingId;
      }

      id = R.id.message_area_ll;
      LinearLayout messageAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (messageAreaLl == null) {
        break missingId;
      }

      id = R.id.message_count_tv;
      TextView messageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (messageCountTv == null) {
        break missingId;
      }

      id = R.id.message_hint;
      ConstraintLayout messageHint = ViewBindings.findChildViewById(rootView, id);
      if (messageHint == null) {
        break missingId;
      }

      id = R.id.message_unread_hint_tv;
      TextView messageUnreadHintTv = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadHintTv == null) {
        break missingId;
      }

      id = R.id.moreIconIv;
      ImageView moreIconIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIconIv == null) {
        break missingId;
      }

      id = R.id.moreSetBubble;
      ImageView moreSetBubble = ViewBindings.findChildViewById(rootView, id);
      if (moreSetBubble == null) {
        break missingId;
      }

      id = R.id.moreSetRedIv;
      // Declared as View, so no narrowing cast can fail here; only a missing ID stops the bind.
      View moreSetRedIv = ViewBindings.findChildViewById(rootView, id);
      if (moreSetRedIv == null) {
        break missingId;
      }

      id = R.id.pb_time;
      // Requires the custom CircleProgressBar class; any other view type under pb_time throws
      // ClassCastException at this assignment.
      CircleProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.seat_apply;
      ConstraintLayout seatApply = ViewBindings.findChildViewById(rootView, id);
      if (seatApply == null) {
        break missingId;
      }

      id = R.id.sendGiftEnterCl;
      ConstraintLayout sendGiftEnterCl = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftEnterCl == null) {
        break missingId;
      }

      id = R.id.solo_apply_count_tv;
      TextView soloApplyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (soloApplyCountTv == null) {
        break missingId;
      }

      id = R.id.solo_seat_apply;
      ConstraintLayout soloSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (soloSeatApply == null) {
        break missingId;
      }

      id = R.id.songTaskView;
      // The lookup expects an uninflated ViewStub still in the tree. After the stub has been
      // inflated it is gone from its parent, so binding the same root again can stop at this step.
      ViewStub songTaskView = ViewBindings.findChildViewById(rootView, id);
      if (songTaskView == null) {
        break missingId;
      }

      id = R.id.topNewTagIv;
      ImageView topNewTagIv = ViewBindings.findChildViewById(rootView, id);
      if (topNewTagIv == null) {
        break missingId;
      }

      id = R.id.tv_bottom_act_desc;
      ImageView tvBottomActDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomActDesc == null) {
        break missingId;
      }

      id = R.id.tv_bottom_cp_fight_desc;
      ImageView tvBottomCpFightDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomCpFightDesc == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message;
      TextView tvBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_seat_apply;
      ImageView tvBottomSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSeatApply == null) {
        break missingId;
      }

      id = R.id.tvSoloSeatApply;
      ImageView tvSoloSeatApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSoloSeatApply == null) {
        break missingId;
      }

      id = R.id.unionTaskView;
      // Same stub rule: running bind() after unionTaskView has been inflated can fail here.
      ViewStub unionTaskView = ViewBindings.findChildViewById(rootView, id);
      if (unionTaskView == null) {
        break missingId;
      }

      id = R.id.video_card_message_hint_iv;
      ImageView videoCardMessageHintIv = ViewBindings.findChildViewById(rootView, id);
      if (videoCardMessageHintIv == null) {
        break missingId;
      }

      id = R.id.view_act_unread;
      View viewActUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewActUnread == null) {
        break missingId;
      }

      id = R.id.lantaRenGiftLottie;
      // The view under this ID must be a LottieAnimationView or subclass for the cast to succeed.
      LottieAnimationView lantaRenGiftLottie = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenGiftLottie == null) {
        break missingId;
      }

      id = R.id.vp_activity_aggregation;
      // Needs a ViewPager2 under this ID; a different pager class fails the cast.
      ViewPager2 vpActivityAggregation = ViewBindings.findChildViewById(rootView, id);
      if (vpActivityAggregation == null) {
        break missingId;
      }

      id = R.id.vp_activity_aggregation_parent;
      // Last lookup; reaching the return below means none of the 43 lookups came back null.
      ConstraintLayout vpActivityAggregationParent = ViewBindings.findChildViewById(rootView, id);
      if (vpActivityAggregationParent == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Type checks alone will
      // not catch swapped ImageView or ConstraintLayout arguments.
      return new LantaRenBottomBinding(rootView, bottomSetCl, clRoomAc, clRoomCpFight, giftTipIcon,
          h5GameGiftEffectView, iconEmojiIv, iconMessageIv, interactTagView, interactView,
          ivActTips, ivBottomAct, ivBottomCpFight, ivBottomInteractGift, ivBottomMic,
          ivBottomSeatApply, ivBottomSet, ivCpFightTips, ivSoloSeatApply, messageAreaLl,
          messageCountTv, messageHint, messageUnreadHintTv, moreIconIv, moreSetBubble, moreSetRedIv,
          pbTime, seatApply, sendGiftEnterCl, soloApplyCountTv, soloSeatApply, songTaskView,
          topNewTagIv, tvBottomActDesc, tvBottomCpFightDesc, tvBottomMessage, tvBottomSeatApply,
          tvSoloSeatApply, unionTaskView, videoCardMessageHintIv, viewActUnread,
          lantaRenGiftLottie, vpActivityAggregation, vpActivityAggregationParent);
    }
    // Turns the failing numeric ID into its resource name for a readable message. For example, if
    // bottomSetCl is found but cl_room_ac is not, id still holds R.id.cl_room_ac, so that name is
    // reported and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
