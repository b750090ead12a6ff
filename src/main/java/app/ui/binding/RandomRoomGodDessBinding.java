/*
 * Wraps the layout_random_room_god_dess layout, holding its ConstraintLayout root and thirteen
 * child views in final fields. Either inflate overload inflates the layout and passes its root to
 * bind, which may also be called on a root inflated elsewhere. bind finds the children one by one
 * in a fixed order and throws NullPointerException naming the first one absent, so any instance it
 * returns has every field set. Several fields use custom view classes, and the view under each id
 * must be of the declared class or bind fails with ClassCastException.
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
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class RandomRoomGodDessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view with id bg_pag must be a NetImageView for the assignment in bind to succeed.
   */
  @NonNull
  public final NetImageView bgPag;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final RoundedImageView coverIv;

  @NonNull
  public final NetImageView ivRandomRoomType;

  @NonNull
  public final NetImageView ivTopVideo;

  @NonNull
  public final LinearLayout llHotCountRoot;

  /**
   * A ConstraintLayout found by id among the root's descendants, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout randomRoomTopRoot;

  @NonNull
  public final TextView tvAnchorDesc;

  /**
   * Must be a TypeFontTextView; a plain TextView under tv_hot_count would fail the typed
   * assignment in bind.
   */
  @NonNull
  public final TypeFontTextView tvHotCount;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvUserName;

  public RandomRoomGodDessBinding(@NonNull ConstraintLayout rootView, @NonNull NetImageView bgPag,
      @NonNull ImageView btnClose, @NonNull TextView countDownTv, @NonNull RoundedImageView coverIv,
      @NonNull NetImageView ivRandomRoomType, @NonNull NetImageView ivTopVideo,
      @NonNull LinearLayout llHotCountRoot, @NonNull ConstraintLayout randomRoomTopRoot,
      @NonNull TextView tvAnchorDesc, @NonNull TypeFontTextView tvHotCount,
      @NonNull TextView tvInviteDesc, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bgPag = bgPag;
    this.btnClose = btnClose;
    this.countDownTv = countDownTv;
    this.coverIv = coverIv;
    this.ivRandomRoomType = ivRandomRoomType;
    this.ivTopVideo = ivTopVideo;
    this.llHotCountRoot = llHotCountRoot;
    this.randomRoomTopRoot = randomRoomTopRoot;
    this.tvAnchorDesc = tvAnchorDesc;
    this.tvHotCount = tvHotCount;
    this.tvInviteDesc = tvInviteDesc;
    this.tvLiveStatus = tvLiveStatus;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater ignores the root's own layout_ attributes.
   */
  @NonNull
  public static RandomRoomGodDessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then attaches with addView when attachToParent is true, so bind always
   * receives the inflated root rather than the parent; attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static RandomRoomGodDessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_random_room_god_dess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomRoomGodDessBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // A break from any lookup below jumps past the return to the error code, leaving id set to the
    // id that failed.
    missingId: {
      id = R.id.bg_pag;
      NetImageView bgPag = ViewBindings.findChildViewById(rootView, id);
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
      RoundedImageView coverIv = ViewBindings.findChildViewById(rootView, id);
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

      // ll_hot_count_root and tv_hot_count are looked up independently; a nested child is still
      // found because findViewById searches each child's whole subtree.
      id = R.id.ll_hot_count_root;
      LinearLayout llHotCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (llHotCountRoot == null) {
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

      id = R.id.tv_hot_count;
      TypeFontTextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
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

      // Argument order must match the constructor's parameter order, as several neighbouring
      // parameters share a type and a swap would still compile.
      return new RandomRoomGodDessBinding((ConstraintLayout) rootView, bgPag, btnClose,
          countDownTv, coverIv, ivRandomRoomType, ivTopVideo, llHotCountRoot, randomRoomTopRoot,
          tvAnchorDesc, tvHotCount, tvInviteDesc, tvLiveStatus, tvUserName);
    }
    // getResourceName returns the id in package:type/entry form, which the message carries; for
    // example a missing tv_user_name is reported only after all twelve earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
