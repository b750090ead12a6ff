/*
 * Inflates layout_new_voice_room_invite and binds eight child views under a ConstraintLayout root.
 * These are a cover image, a status container, a hint image and text, a Lottie mike icon, join and
 * name texts, and a tag text. The static inflate calls hand the inflated root to bind. bind looks
 * up each ID in a fixed order and builds the binding only when all are present. Otherwise it
 * throws NullPointerException naming the first missing ID.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NewLantaRenInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverIv;

  /**
   * This field is bound from cs_voice_room_status, and tvLantaRenTag is bound from
   * tv_voice_room_tag. These field names do not follow their IDs.
   */
  @NonNull
  public final ConstraintLayout csLantaRenStatus;

  @NonNull
  public final NetImageView hintIv;

  @NonNull
  public final TextView hintTv;

  /**
   * The binding only stores this LottieAnimationView and starts no animation.
   */
  @NonNull
  public final LottieAnimationView ivIconOnMike;

  @NonNull
  public final TextView joinRoomTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvLantaRenTag;

  public NewLantaRenInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverIv, @NonNull ConstraintLayout csLantaRenStatus,
      @NonNull NetImageView hintIv, @NonNull TextView hintTv,
      @NonNull LottieAnimationView ivIconOnMike, @NonNull TextView joinRoomTv,
      @NonNull TextView nameTv, @NonNull TextView tvLantaRenTag) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.csLantaRenStatus = csLantaRenStatus;
    this.hintIv = hintIv;
    this.hintTv = hintTv;
    this.ivIconOnMike = ivIconOnMike;
    this.joinRoomTv = joinRoomTv;
    this.nameTv = nameTv;
    this.tvLantaRenTag = tvLantaRenTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLantaRenInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewLantaRenInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and added by hand. A non-null parent still supplies layout
    // params for the root's layout attributes. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_new_voice_room_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLantaRenInviteBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break from the labelled block leaves it on the first
    // missing view. For example, if hint_iv and iv_icon_on_mike are both absent, the block stops
    // at hint_iv. iv_icon_on_mike is never searched.
    int id;
    missingId: {
      id = R.id.cover_iv;
      // findChildViewById searches below the root's children and returns null when nothing
      // matches. A match of another class fails with ClassCastException at this assignment.
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.cs_voice_room_status;
      ConstraintLayout csLantaRenStatus = ViewBindings.findChildViewById(rootView, id);
      if (csLantaRenStatus == null) {
        break missingId;
      }

      id = R.id.hint_iv;
      NetImageView hintIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.iv_icon_on_mike;
      LottieAnimationView ivIconOnMike = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOnMike == null) {
        break missingId;
      }

      id = R.id.join_room_tv;
      TextView joinRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (joinRoomTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_voice_room_tag;
      TextView tvLantaRenTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLantaRenTag == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because child searches cannot return it. A root
      // that is not a ConstraintLayout fails here, after all eight lookups succeed.
      return new NewLantaRenInviteBinding((ConstraintLayout) rootView, coverIv, csLantaRenStatus,
          hintIv, hintTv, ivIconOnMike, joinRoomTv, nameTv, tvLantaRenTag);
    }
    // getResourceName builds the package:type/entry name for the message. It throws
    // Resources.NotFoundException for an ID these resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
