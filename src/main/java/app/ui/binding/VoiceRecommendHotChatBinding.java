/*
 * Binds the layout_voice_recommend_hot_chat layout to typed fields. The layout is a
 * ConstraintLayout with an avatar, background image, close button, count-down and nickname text, a
 * Lottie animation and a message line. `inflate` creates the tree and hands its root to `bind`.
 * `bind` finds nine children by id in a fixed order, then either returns a binding with every
 * field set or throws naming the first missing id.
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
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class VoiceRecommendHotChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final NetImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * A LottieAnimationView bound like any other child; nothing in this class starts or stops the
   * animation.
   */
  @NonNull
  public final LottieAnimationView roomListIngLottie;

  @NonNull
  public final TextView tvUserMessage;

  @NonNull
  public final FrameLayout vgAvatarFore;

  /**
   * `vgContent` is an inner ConstraintLayout found by id, separate from `rootView`, which is the
   * layout root itself.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Parameter order matches the lookup order in `bind`. Several adjacent parameters are TextViews,
   * so swapping them still compiles but binds the wrong views.
   */
  public VoiceRecommendHotChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull NetImageView bgView, @NonNull ImageView btnClose,
      @NonNull TextView countDownTv, @NonNull TextView nickNameTv,
      @NonNull LottieAnimationView roomListIngLottie, @NonNull TextView tvUserMessage,
      @NonNull FrameLayout vgAvatarFore, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.countDownTv = countDownTv;
    this.nickNameTv = nickNameTv;
    this.roomListIngLottie = roomListIngLottie;
    this.tvUserMessage = tvUserMessage;
    this.vgAvatarFore = vgAvatarFore;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecommendHotChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecommendHotChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so `bind` receives the layout root rather than the parent; the root
    // is added to the parent only when `attachToParent` is true.
    View root = inflater.inflate(R.layout.layout_voice_recommend_hot_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecommendHotChatBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and leaves `id` at the failing entry. For example,
    // a missing btn_close leaves `id` at R.id.btn_close after avatar_img and bg_view were found.
    missingId: {
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.bg_view;
      NetImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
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

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.room_list_ing_lottie;
      LottieAnimationView roomListIngLottie = ViewBindings.findChildViewById(rootView, id);
      if (roomListIngLottie == null) {
        break missingId;
      }

      id = R.id.tv_user_message;
      TextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      id = R.id.vg_avatar_fore;
      FrameLayout vgAvatarFore = ViewBindings.findChildViewById(rootView, id);
      if (vgAvatarFore == null) {
        break missingId;
      }

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with a ClassCastException
      // only after all nine children were found.
      return new VoiceRecommendHotChatBinding((ConstraintLayout) rootView, avatarImg, bgView,
          btnClose, countDownTv, nickNameTv, roomListIngLottie, tvUserMessage, vgAvatarFore,
          vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
