/*
 * Inflates the item_sing_pick_operate layout and exposes its images, labels, tag row and Lottie
 * view as public final fields. Both inflate overloads hand the new root to bind. bind resolves
 * every id in order, stops at the first miss and throws, and otherwise passes all views to the
 * constructor, so a built instance never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Several field names differ from their view ids: bgImage comes from bgIv, tagsLayout from llTags,
 * musicDeleteIv from musicDelIv, positionText from posTv and playLottieView from viewPlayLottie.
 * Search bind for the id when matching a field to the layout.
 */
public final class SingPickOperateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final LinearLayoutCompat tagsLayout;

  @NonNull
  public final ImageView musicDeleteIv;

  @NonNull
  public final ImageView musicOperateIv;

  @NonNull
  public final RoundedImageView performerAvatar;

  /**
   * A fourth RoundedImageView field, separate from performerAvatar, bound from
   * performerAvatarTagIv.
   */
  @NonNull
  public final RoundedImageView performerAvatarTag;

  @NonNull
  public final TextView performerName;

  /**
   * Typed as TypeFontTextView, so a plain TextView with the posTv id would fail the lookup's cast.
   */
  @NonNull
  public final TypeFontTextView positionText;

  @NonNull
  public final RoundedImageView requesterAvatar;

  @NonNull
  public final TextView requesterLabel;

  @NonNull
  public final TextView requesterName;

  @NonNull
  public final TextView songName;

  /**
   * Stored as a Lottie animation view. Starting and stopping the animation is left to callers.
   */
  @NonNull
  public final LottieAnimationView playLottieView;

  @NonNull
  public final TextView waitingLabel;

  /**
   * Four RoundedImageView and five TextView parameters sit side by side. Arguments swapped within
   * either group compile without error and attach the wrong view to a field, so keep this order in
   * step with the call in bind.
   */
  public SingPickOperateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgImage, @NonNull LinearLayoutCompat tagsLayout,
      @NonNull ImageView musicDeleteIv, @NonNull ImageView musicOperateIv,
      @NonNull RoundedImageView performerAvatar, @NonNull RoundedImageView performerAvatarTag,
      @NonNull TextView performerName, @NonNull TypeFontTextView positionText,
      @NonNull RoundedImageView requesterAvatar, @NonNull TextView requesterLabel,
      @NonNull TextView requesterName, @NonNull TextView songName,
      @NonNull LottieAnimationView playLottieView, @NonNull TextView waitingLabel) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.tagsLayout = tagsLayout;
    this.musicDeleteIv = musicDeleteIv;
    this.musicOperateIv = musicOperateIv;
    this.performerAvatar = performerAvatar;
    this.performerAvatarTag = performerAvatarTag;
    this.performerName = performerName;
    this.positionText = positionText;
    this.requesterAvatar = requesterAvatar;
    this.requesterLabel = requesterLabel;
    this.requesterName = requesterName;
    this.songName = songName;
    this.playLottieView = playLottieView;
    this.waitingLabel = waitingLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SingPickOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. Otherwise
   * the parent only supplies layout params while inflating.
   */
  @NonNull
  public static SingPickOperateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sing_pick_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id the message names. For example, if both songNameTv and
   * waitingLabelTv are absent, only songNameTv is reported, because the block breaks before
   * waitingLabelTv is tried.
   */
  @NonNull
  public static SingPickOperateItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgIv;
      // The result type comes from this variable, so a bgIv view of another class throws
      // ClassCastException here rather than returning null.
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayoutCompat tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.musicDelIv;
      ImageView musicDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (musicDeleteIv == null) {
        break missingId;
      }

      id = R.id.musicOperate;
      ImageView musicOperateIv = ViewBindings.findChildViewById(rootView, id);
      if (musicOperateIv == null) {
        break missingId;
      }

      id = R.id.performerAvatarIv;
      RoundedImageView performerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (performerAvatar == null) {
        break missingId;
      }

      id = R.id.performerAvatarTagIv;
      RoundedImageView performerAvatarTag = ViewBindings.findChildViewById(rootView, id);
      if (performerAvatarTag == null) {
        break missingId;
      }

      id = R.id.performerNameTv;
      TextView performerName = ViewBindings.findChildViewById(rootView, id);
      if (performerName == null) {
        break missingId;
      }

      id = R.id.posTv;
      TypeFontTextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.requesterAvatarIv;
      RoundedImageView requesterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (requesterAvatar == null) {
        break missingId;
      }

      id = R.id.requesterLabelTv;
      TextView requesterLabel = ViewBindings.findChildViewById(rootView, id);
      if (requesterLabel == null) {
        break missingId;
      }

      id = R.id.requesterNameTv;
      TextView requesterName = ViewBindings.findChildViewById(rootView, id);
      if (requesterName == null) {
        break missingId;
      }

      id = R.id.songNameTv;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.viewPlayLottie;
      LottieAnimationView playLottieView = ViewBindings.findChildViewById(rootView, id);
      if (playLottieView == null) {
        break missingId;
      }

      id = R.id.waitingLabelTv;
      TextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all child lookups pass. A root of another
      // class throws ClassCastException here.
      return new SingPickOperateItemBinding((ConstraintLayout) rootView, bgImage, tagsLayout,
          musicDeleteIv, musicOperateIv, performerAvatar, performerAvatarTag, performerName,
          positionText, requesterAvatar, requesterLabel, requesterName, songName, playLottieView,
          waitingLabel);
    }
    // id still holds the id that failed, so the message ends with that id's resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
