/*
 * Collects typed references to the thirteen child views of one notice layout, several of them
 * custom image and text view types, plus its ConstraintLayout root. Callers inflate through
 * inflate, which ends in bind, or bind an existing root directly. bind resolves ids in declaration
 * order. The first lookup that returns null sends control past the labeled block, where a
 * NullPointerException carrying that id's resource name is thrown.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class RandomRoomNoticeBinding implements ViewBinding {
  /**
   * The same object returned by getRootLayout and, typed as View, by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RendaLorImageView, so the view under bg_pag must be of that class; a view of another
   * class makes the assignment in bind throw ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final RendaLorImageView bgPag;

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
   * A second ConstraintLayout inside the root, distinct from rootView and found by its own id.
   */
  @NonNull
  public final ConstraintLayout randomRoomTopRoot;

  @NonNull
  public final TextView tvAnchorDesc;

  @NonNull
  public final TypeFontTextView tvHotCount;

  @NonNull
  public final TextView tvInviteDesc;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvUserName;

  /**
   * Argument order must match the call in bind, since several parameters share a type and a swap
   * would still compile.
   */
  public RandomRoomNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull RendaLorImageView bgPag,
      @NonNull ImageView btnClose, @NonNull TextView countDownTv, @NonNull RoundedImageView coverIv,
      @NonNull NetImageView ivRandomRoomType, @NonNull NetImageView ivTopVideo,
      @NonNull LinearLayout llHotCountRoot, @NonNull ConstraintLayout randomRoomTopRoot,
      @NonNull TextView tvAnchorDesc, @NonNull TypeFontTextView tvHotCount,
      @NonNull TextView tvInviteDesc, @NonNull TextView tvLiveStatus, @NonNull TextView tvUserName) {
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

  @NonNull
  public static RandomRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RandomRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so that root is the layout's own root, not
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_random_room_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RandomRoomNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_pag;
      // These ids use snake_case names, so the exception text shows those resource names, not the
      // field names.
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

      // The thirteen views follow the constructor's order. rootView is cast, so a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new RandomRoomNoticeBinding((ConstraintLayout) rootView, bgPag, btnClose,
          countDownTv, coverIv, ivRandomRoomType, ivTopVideo, llHotCountRoot, randomRoomTopRoot,
          tvAnchorDesc, tvHotCount, tvInviteDesc, tvLiveStatus, tvUserName);
    }
    // Reached only through a break. For example, if tv_hot_count is missing, every view before it
    // was found and id is R.id.tv_hot_count, so the message ends with a name of the form
    // package:id/tv_hot_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
