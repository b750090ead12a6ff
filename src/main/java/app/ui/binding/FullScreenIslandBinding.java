/*
 * Inflates layout_game_full_screen_island, or wraps an existing tree, and binds its FrameLayout
 * root plus seventeen required descendants to final fields. The fields mix platform views with
 * NetImageView, RoundedImageView, WebpImageView and SVGAImageView types. Both inflate overloads
 * end in bind, which looks the views up one by one and throws on the first ID it cannot find. The
 * root is stored twice, as rootView and rootFrame, and both fields point at the same FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.image.WebpImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class FullScreenIslandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetImageView btnCloseTool;

  @NonNull
  public final ImageView btnShowTool;

  @NonNull
  public final ConstraintLayout clFullScreenTextRoot;

  /**
   * deliver1 to deliver3 are typed as plain View, so any view class in the layout satisfies them;
   * only their presence is checked.
   */
  @NonNull
  public final View deliver1;

  @NonNull
  public final View deliver2;

  @NonNull
  public final View deliver3;

  @NonNull
  public final RoundedImageView ivFullScreenAvatar;

  @NonNull
  public final WebpImageView ivFullScreenAvatarBg;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so the view under
   * iv_full_screen_avatar_bg_svg must be that class or a subclass.
   */
  @NonNull
  public final SVGAImageView ivFullScreenAvatarBgSvg;

  @NonNull
  public final NetImageView ivFullScreenId;

  @NonNull
  public final NetImageView ivFullScreenLock;

  @NonNull
  public final ImageView ivMuteStatus;

  @NonNull
  public final ImageView ivRoomVoiceSetting;

  @NonNull
  public final ConstraintLayout layoutRoomInfo;

  @NonNull
  public final ConstraintLayout layoutRoomTool;

  /**
   * The same object as rootView: bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tvFullGameRoomId;

  @NonNull
  public final TextView tvFullScreenGameRoomName;

  /**
   * Public, so callers can assemble a binding from views they already hold; the constructor checks
   * nothing, and only bind guarantees that the views came from one tree.
   */
  public FullScreenIslandBinding(@NonNull FrameLayout rootView, @NonNull NetImageView btnCloseTool,
      @NonNull ImageView btnShowTool, @NonNull ConstraintLayout clFullScreenTextRoot,
      @NonNull View deliver1, @NonNull View deliver2, @NonNull View deliver3,
      @NonNull RoundedImageView ivFullScreenAvatar, @NonNull WebpImageView ivFullScreenAvatarBg,
      @NonNull SVGAImageView ivFullScreenAvatarBgSvg, @NonNull NetImageView ivFullScreenId,
      @NonNull NetImageView ivFullScreenLock, @NonNull ImageView ivMuteStatus,
      @NonNull ImageView ivRoomVoiceSetting, @NonNull ConstraintLayout layoutRoomInfo,
      @NonNull ConstraintLayout layoutRoomTool, @NonNull FrameLayout rootFrame,
      @NonNull TextView tvFullGameRoomId, @NonNull TextView tvFullScreenGameRoomName) {
    this.rootView = rootView;
    this.btnCloseTool = btnCloseTool;
    this.btnShowTool = btnShowTool;
    this.clFullScreenTextRoot = clFullScreenTextRoot;
    this.deliver1 = deliver1;
    this.deliver2 = deliver2;
    this.deliver3 = deliver3;
    this.ivFullScreenAvatar = ivFullScreenAvatar;
    this.ivFullScreenAvatarBg = ivFullScreenAvatarBg;
    this.ivFullScreenAvatarBgSvg = ivFullScreenAvatarBgSvg;
    this.ivFullScreenId = ivFullScreenId;
    this.ivFullScreenLock = ivFullScreenLock;
    this.ivMuteStatus = ivMuteStatus;
    this.ivRoomVoiceSetting = ivRoomVoiceSetting;
    this.layoutRoomInfo = layoutRoomInfo;
    this.layoutRoomTool = layoutRoomTool;
    this.rootFrame = rootFrame;
    this.tvFullGameRoomId = tvFullGameRoomId;
    this.tvFullScreenGameRoomName = tvFullScreenGameRoomName;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, not the parent, so bind gets
    // the FrameLayout it casts; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_game_full_screen_island, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenIslandBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked. For example, with every view present except iv_mute_status, the
    // first eleven lookups succeed, id is left at R.id.iv_mute_status, and the message names it.
    int id;
    missingId: {
      id = R.id.btn_full_screen_close_tool;
      NetImageView btnCloseTool = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTool == null) {
        break missingId;
      }

      id = R.id.btn_full_screen_show_tool;
      ImageView btnShowTool = ViewBindings.findChildViewById(rootView, id);
      if (btnShowTool == null) {
        break missingId;
      }

      id = R.id.cl_full_screen_text_root;
      ConstraintLayout clFullScreenTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (clFullScreenTextRoot == null) {
        break missingId;
      }

      id = R.id.full_screen_deliver_1;
      // Looked up as plain View, so this check fails only when the ID is absent, never because of
      // the view's class.
      View deliver1 = ViewBindings.findChildViewById(rootView, id);
      if (deliver1 == null) {
        break missingId;
      }

      id = R.id.full_screen_deliver_2;
      View deliver2 = ViewBindings.findChildViewById(rootView, id);
      if (deliver2 == null) {
        break missingId;
      }

      id = R.id.full_screen_deliver_3;
      View deliver3 = ViewBindings.findChildViewById(rootView, id);
      if (deliver3 == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_avatar;
      RoundedImageView ivFullScreenAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenAvatar == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_avatar_bg;
      WebpImageView ivFullScreenAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_avatar_bg_svg;
      // As with every lookup here, the result is cast to the declared type on assignment; a
      // non-SVGA view with this ID throws ClassCastException instead of taking the missing-ID
      // path.
      SVGAImageView ivFullScreenAvatarBgSvg = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenAvatarBgSvg == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_id;
      NetImageView ivFullScreenId = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenId == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_lock;
      NetImageView ivFullScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenLock == null) {
        break missingId;
      }

      id = R.id.iv_mute_status;
      ImageView ivMuteStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteStatus == null) {
        break missingId;
      }

      id = R.id.iv_room_voice_setting;
      ImageView ivRoomVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomVoiceSetting == null) {
        break missingId;
      }

      id = R.id.layout_room_info;
      ConstraintLayout layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }

      id = R.id.layout_room_tool;
      ConstraintLayout layoutRoomTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomTool == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the root. A root that is not
      // a FrameLayout throws ClassCastException here, before the last two text lookups run.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tv_full_game_room_id;
      TextView tvFullGameRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvFullGameRoomId == null) {
        break missingId;
      }

      id = R.id.tv_full_screen_game_room_name;
      TextView tvFullScreenGameRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreenGameRoomName == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (three Views, two ConstraintLayouts, two TextViews), so a swap among them would still
      // compile.
      return new FullScreenIslandBinding(rootFrame, btnCloseTool, btnShowTool,
          clFullScreenTextRoot, deliver1, deliver2, deliver3, ivFullScreenAvatar, ivFullScreenAvatarBg,
          ivFullScreenAvatarBgSvg, ivFullScreenId, ivFullScreenLock, ivMuteStatus, ivRoomVoiceSetting,
          layoutRoomInfo, layoutRoomTool, rootFrame, tvFullGameRoomId, tvFullScreenGameRoomName);
    }
    // Reached only through a break, with id naming the first required view found missing;
    // getResourceName turns it into a readable name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
