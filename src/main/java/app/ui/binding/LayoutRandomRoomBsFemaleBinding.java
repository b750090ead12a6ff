/*
 * Builds a typed holder for the twelve child views of layout_random_room_bs_female, either by
 * inflating that layout or by binding a root that is already inflated. Every inflate path ends in
 * bind. bind finds each view among the root's descendants in declaration order and returns a
 * binding with all of them set, or throws naming the first one absent. The root itself must be a
 * ConstraintLayout. The class keeps no state besides these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutRandomRoomBsFemaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final FrameLayout avatarRoot;

  @NonNull
  public final ImageView avatarVoiceMask;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView buttonBgImg;

  /**
   * A ConstraintLayout found by id beneath the root, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RoundedImageView soundRayIv;

  @NonNull
  public final RecyclerView tagsRv;

  /**
   * Typed as ImageView despite its name, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView titleTv;

  @NonNull
  public final TextView userInfoTv;

  @NonNull
  public final LottieAnimationView voiceImg;

  /**
   * Inflates a new instance of LayoutRandomRoomBsFemaleBinding from layout resources without
   * attaching it to a parent view group.
   */
  @NonNull
  public static LayoutRandomRoomBsFemaleBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses a null parent with no attach, leaving layout params to whoever later adds the root to a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of LayoutRandomRoomBsFemaleBinding from layout resources. When
   * attachToParent is true, the inflated view is attached to the parent view group.
   */
  @NonNull
  public static LayoutRandomRoomBsFemaleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is always false here; parent only supplies layout params, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.layout_random_room_bs_female, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Constructor for LayoutRandomRoomBsFemaleBinding class.
   */
  public LayoutRandomRoomBsFemaleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RoundedImageView avatarImg, @NonNull final FrameLayout avatarRoot,
      @NonNull final ImageView avatarVoiceMask, @NonNull final ImageView btnClose,
      @NonNull final ImageView buttonBgImg, @NonNull final ConstraintLayout cardRoot,
      @NonNull final TextView nickNameTv, @NonNull final RoundedImageView soundRayIv,
      @NonNull final RecyclerView tagsRv, @NonNull final ImageView titleTv,
      @NonNull final TextView userInfoTv, @NonNull final LottieAnimationView voiceImg) {
    // No checks happen here. The four ImageView parameters (avatarVoiceMask, btnClose,
    // buttonBgImg, titleTv) and the two RoundedImageView ones have fixed positions, so swapping
    // any of them still compiles but binds the wrong view.
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.avatarRoot = avatarRoot;
    this.avatarVoiceMask = avatarVoiceMask;
    this.btnClose = btnClose;
    this.buttonBgImg = buttonBgImg;
    this.cardRoot = cardRoot;
    this.nickNameTv = nickNameTv;
    this.soundRayIv = soundRayIv;
    this.tagsRv = tagsRv;
    this.titleTv = titleTv;
    this.userInfoTv = userInfoTv;
    this.voiceImg = voiceImg;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRandomRoomBsFemaleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the exception can name the view
    // that was missing.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The search stops at the first null, so if both avatar_img and voice_img are missing, the
      // message names only avatar_img.
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.avatar_root;
      FrameLayout avatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (avatarRoot == null) {
        break missingId;
      }

      id = R.id.avatar_voice_mask;
      ImageView avatarVoiceMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarVoiceMask == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.button_bg_img;
      ImageView buttonBgImg = ViewBindings.findChildViewById(rootView, id);
      if (buttonBgImg == null) {
        break missingId;
      }

      id = R.id.card_root;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.sound_ray_iv;
      RoundedImageView soundRayIv = ViewBindings.findChildViewById(rootView, id);
      if (soundRayIv == null) {
        break missingId;
      }

      id = R.id.tags_rv;
      // Only the RecyclerView object is taken here; no adapter or layout manager is set on it.
      RecyclerView tagsRv = ViewBindings.findChildViewById(rootView, id);
      if (tagsRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // A view under title_tv that is not an ImageView fails this assignment with
      // ClassCastException rather than taking the missing-id path.
      ImageView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_info_tv;
      TextView userInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTv == null) {
        break missingId;
      }

      id = R.id.voice_img;
      LottieAnimationView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The arguments must follow the constructor's
      // parameter order, and a non-ConstraintLayout root throws ClassCastException here.
      return new LayoutRandomRoomBsFemaleBinding((ConstraintLayout) rootView, avatarImg, avatarRoot,
          avatarVoiceMask, btnClose, buttonBgImg, cardRoot, nickNameTv, soundRayIv, tagsRv, titleTv,
          userInfoTv, voiceImg);
    }
    // Produces the id's full resource name in package:id/entry form, so the message reads Missing
    // required view with ID: followed by, for example, a name ending in id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
