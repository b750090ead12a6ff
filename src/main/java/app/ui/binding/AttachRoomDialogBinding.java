/*
 * Exposes the twenty-two required children of the attach_room_dialog layout as typed final fields
 * on one binding object. The inflate overloads inflate the layout, optionally attach it, and
 * delegate to bind. bind resolves each child in the same order as the constructor's parameters,
 * stopping at the first absent one and throwing with its resource name. On success the root is
 * cast to ConstraintLayout and every field is set exactly once, so all of them are non-null for
 * the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

public final class AttachRoomDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView captureTicketImage;

  @NonNull
  public final TypeFontTextView captureTicketText;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ImageView expeditionVoucherImage;

  @NonNull
  public final TypeFontTextView expeditionVoucherText;

  @NonNull
  public final ImageView freeImage;

  @NonNull
  public final TypeFontTextView freeText;

  @NonNull
  public final ImageView gameRuleImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView fightPowerImage;

  @NonNull
  public final TextView nikeText;

  @NonNull
  public final RendaLorImageView petView;

  @NonNull
  public final ImageView rankTypeImage;

  /**
   * Only located here; its adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView roomListView;

  @NonNull
  public final ImageView seasonRewardImage;

  @NonNull
  public final ImageView seizeRecordImage;

  @NonNull
  public final ImageView staticBannerImage;

  /**
   * A ConstraintLayout Group, whose visibility changes apply together to every view it references
   * in the layout.
   */
  @NonNull
  public final Group userGroup;

  /**
   * Resolved by the unprefixed emptyView id, unlike the other fields, which use ids starting with
   * attach.
   */
  @NonNull
  public final EmptyView emptyView;

  /**
   * Many parameters share the type ImageView, so passing two of them in swapped order still
   * compiles but binds the wrong views. The order must match the call at the end of bind.
   */
  public AttachRoomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView backgroundImage,
      @NonNull ImageView buttonImage, @NonNull ImageView captureTicketImage,
      @NonNull TypeFontTextView captureTicketText, @NonNull ImageView emptyImage,
      @NonNull ImageView expeditionVoucherImage, @NonNull TypeFontTextView expeditionVoucherText,
      @NonNull ImageView freeImage, @NonNull TypeFontTextView freeText,
      @NonNull ImageView gameRuleImage, @NonNull TextView hintText,
      @NonNull ImageView fightPowerImage, @NonNull TextView nikeText,
      @NonNull RendaLorImageView petView, @NonNull ImageView rankTypeImage,
      @NonNull RecyclerView roomListView, @NonNull ImageView seasonRewardImage,
      @NonNull ImageView seizeRecordImage, @NonNull ImageView staticBannerImage,
      @NonNull Group userGroup, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.buttonImage = buttonImage;
    this.captureTicketImage = captureTicketImage;
    this.captureTicketText = captureTicketText;
    this.emptyImage = emptyImage;
    this.expeditionVoucherImage = expeditionVoucherImage;
    this.expeditionVoucherText = expeditionVoucherText;
    this.freeImage = freeImage;
    this.freeText = freeText;
    this.gameRuleImage = gameRuleImage;
    this.hintText = hintText;
    this.fightPowerImage = fightPowerImage;
    this.nikeText = nikeText;
    this.petView = petView;
    this.rankTypeImage = rankTypeImage;
    this.roomListView = roomListView;
    this.seasonRewardImage = seasonRewardImage;
    this.seizeRecordImage = seizeRecordImage;
    this.staticBannerImage = staticBannerImage;
    this.userGroup = userGroup;
    this.emptyView = emptyView;
  }

  /**
   * Same instance as getRoot, returned with its concrete ConstraintLayout type.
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
  public static AttachRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params.
    // Attachment, when requested, happens in the following addView.
    View root = inflater.inflate(R.layout.attach_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachRoomDialogBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    // Lookups run top to bottom and the first null ends the block, so only the earliest missing id
    // is ever reported. For example, if both attachBgIv and attachHintTxt are absent, the message
    // names attachBgIv.
    missingId: {
      id = R.id.attachAvatarIv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.attachBgIv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.attachBtnIv;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.attachCaptureTicketIv;
      ImageView captureTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (captureTicketImage == null) {
        break missingId;
      }

      // The id ends in Ixt as declared in the resources. The bound view is a TypeFontTextView, not
      // an image.
      id = R.id.attachCaptureTicketIxt;
      TypeFontTextView captureTicketText = ViewBindings.findChildViewById(rootView, id);
      if (captureTicketText == null) {
        break missingId;
      }

      id = R.id.attachEmptyIv;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.attachExpeditionVoucherIv;
      ImageView expeditionVoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (expeditionVoucherImage == null) {
        break missingId;
      }

      id = R.id.attachExpeditionVoucherIxt;
      TypeFontTextView expeditionVoucherText = ViewBindings.findChildViewById(rootView, id);
      if (expeditionVoucherText == null) {
        break missingId;
      }

      id = R.id.attachFreeIv;
      ImageView freeImage = ViewBindings.findChildViewById(rootView, id);
      if (freeImage == null) {
        break missingId;
      }

      id = R.id.attachFreeIxt;
      TypeFontTextView freeText = ViewBindings.findChildViewById(rootView, id);
      if (freeText == null) {
        break missingId;
      }

      id = R.id.attachGameRuleIv;
      ImageView gameRuleImage = ViewBindings.findChildViewById(rootView, id);
      if (gameRuleImage == null) {
        break missingId;
      }

      id = R.id.attachHintTxt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.attachMyFightPowerIv;
      ImageView fightPowerImage = ViewBindings.findChildViewById(rootView, id);
      if (fightPowerImage == null) {
        break missingId;
      }

      id = R.id.attachNikeTxt;
      TextView nikeText = ViewBindings.findChildViewById(rootView, id);
      if (nikeText == null) {
        break missingId;
      }

      id = R.id.attachPetView;
      RendaLorImageView petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.attachRankTypeIv;
      ImageView rankTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (rankTypeImage == null) {
        break missingId;
      }

      id = R.id.attachRoomListRv;
      // The generic findChildViewById infers the target type from the local variable. A view with
      // this id that is not a RecyclerView fails with ClassCastException rather than reaching the
      // null check.
      RecyclerView roomListView = ViewBindings.findChildViewById(rootView, id);
      if (roomListView == null) {
        break missingId;
      }

      id = R.id.attachSeasonRewardIv;
      ImageView seasonRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (seasonRewardImage == null) {
        break missingId;
      }

      id = R.id.attachSeizeRecordIv;
      ImageView seizeRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (seizeRecordImage == null) {
        break missingId;
      }

      id = R.id.attachStaticBannerIv;
      ImageView staticBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (staticBannerImage == null) {
        break missingId;
      }

      id = R.id.attachUserGroup;
      // A Group is itself a view in the layout hierarchy, so it is found by id like the other
      // children.
      Group userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. A root that is not a
      // ConstraintLayout fails with ClassCastException here, after any missing child would already
      // have been reported.
      return new AttachRoomDialogBinding((ConstraintLayout) rootView, avatarImage, backgroundImage,
          buttonImage, captureTicketImage, captureTicketText, emptyImage, expeditionVoucherImage,
          expeditionVoucherText, freeImage, freeText, gameRuleImage, hintText, fightPowerImage,
          nikeText, petView, rankTypeImage, roomListView, seasonRewardImage, seizeRecordImage,
          staticBannerImage, userGroup, emptyView);
    }
    // The resource name has the form package:id/entry. It is derived from whichever id the last
    // attempted lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
