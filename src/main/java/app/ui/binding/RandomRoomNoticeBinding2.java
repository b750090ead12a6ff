/*
 * Holds typed references to the views of a random-room notice layout: a background
 * RendaLorImageView, a close button, countdown text, an avatar, two network images, a nested
 * ConstraintLayout and four text labels. Both inflate variants produce the root and pass it to
 * bind. bind resolves eleven children by id, one after another, and constructs the binding only
 * when every one is present. A single missing view ends the search and raises a
 * NullPointerException carrying that view's resource name, so a layout edit that drops or renames
 * one of these ids fails at bind time rather than on first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

public final class RandomRoomNoticeBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RendaLorImageView bgPag;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final AvatarView coverIv;

  @NonNull
  public final NetImageView ivRandomRoomType;

  @NonNull
  public final NetImageView ivTopVideo;

  /**
   * A second ConstraintLayout, found by id like the other children; it is a separate field from
   * rootView, which bind obtains by casting.
   */
  @NonNull
  public final ConstraintLayout randomRoomTopRoot;

  @NonNull
  public final TextView tvAnchorDesc;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * All eleven children plus the root must be non-null; bind calls this only after every lookup
   * has succeeded.
   */
  public RandomRoomNoticeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RendaLorImageView bgPag, @NonNull ImageView btnClose, @NonNull TextView countDownTv,
      @NonNull AvatarView coverIv, @NonNull NetImageView ivRandomRoomType,
      @NonNull NetImageView ivTopVideo, @NonNull ConstraintLayout randomRoomTopRoot,
      @NonNull TextView tvAnchorDesc, @NonNull TextView tvInviteDesc, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bgPag = bgPag;
    this.btnClose = btnClose;
    this.countDownTv = countDownTv;
    this.coverIv = coverIv;
    this.ivRandomRoomType = ivRandomRoomType;
    this.ivTopVideo = ivTopVideo;
    this.randomRoomTopRoot = randomRoomTopRoot;
    this.tvAnchorDesc = tvAnchorDesc;
    this.tvInviteDesc = tvInviteDesc;
    this.tvLiveStatus = tvLiveStatus;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RandomRoomNoticeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomRoomNoticeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below instead of by the inflater, so with attachToParent
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_random_room_notice_dc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomRoomNoticeBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null. If cover_iv were absent, bgPag,
    // btnClose and countDownTv would already be found and then discarded, id would hold
    // R.id.cover_iv, and the remaining seven ids would never be searched.
    missingId: {
      id = R.id.bg_pag;
      // The generic lookup takes its type from the variable, so a view of a different class under
      // this id surfaces as a ClassCastException rather than as null.
      RendaLorImageView bgPag = ViewBindings.findChildViewById(rootView, id);
      if (bgPag == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      AvatarView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.iv_random_room_type;
      NetImageView ivRandomRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ivRandomRoomType == null) {
        break missingId;
      }

      id = R.id.iv_top_video;
      NetImageView ivTopVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopVideo == null) {
        break missingId;
      }

      id = R.id.random_room_top_root;
      ConstraintLayout randomRoomTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (randomRoomTopRoot == null) {
        break missingId;
      }

      id = R.id.tv_anchor_desc;
      TextView tvAnchorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorDesc == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RandomRoomNoticeBinding2((ConstraintLayout) rootView, bgPag, btnClose,
          countDownTv, coverIv, ivRandomRoomType, ivTopVideo, randomRoomTopRoot, tvAnchorDesc,
          tvInviteDesc, tvLiveStatus, tvUserName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // this line is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
