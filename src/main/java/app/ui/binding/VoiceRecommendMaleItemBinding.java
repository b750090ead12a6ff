/*
 * Binds the layout_voice_recommend_male_typec layout, which holds fifteen child views under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind searches for each child by
 * id in the same order as the constructor parameters and stops at the first one missing. All
 * sixteen fields are final and set only by the constructor, so a binding never changes after it is
 * built.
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

public final class VoiceRecommendMaleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final NetImageView bgView;

  /**
   * Bound from R.id.btn_close, the one field whose name reverses the word order of its id.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * A LottieAnimationView, found under R.id.room_list_ing_lottie like the other children.
   */
  @NonNull
  public final LottieAnimationView roomListIngLottie;

  @NonNull
  public final ImageView roomTypeImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvUserMessage;

  @NonNull
  public final FrameLayout vgAvatarFore;

  /**
   * vgContent and vgTitle are ConstraintLayouts nested inside the root. They are distinct from
   * rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final ConstraintLayout vgTitle;

  public VoiceRecommendMaleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull NetImageView bgView,
      @NonNull ImageView closeBtn, @NonNull TextView countDownTv, @NonNull TextView indexTv,
      @NonNull TextView nickNameTv, @NonNull LottieAnimationView roomListIngLottie,
      @NonNull ImageView roomTypeImg, @NonNull TextView titleTv,
      @NonNull TextView tvConstellation, @NonNull TextView tvGender,
      @NonNull TextView tvUserMessage, @NonNull FrameLayout vgAvatarFore,
      @NonNull ConstraintLayout vgContent, @NonNull ConstraintLayout vgTitle) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.countDownTv = countDownTv;
    this.indexTv = indexTv;
    this.nickNameTv = nickNameTv;
    this.roomListIngLottie = roomListIngLottie;
    this.roomTypeImg = roomTypeImg;
    this.titleTv = titleTv;
    this.tvConstellation = tvConstellation;
    this.tvGender = tvGender;
    this.tvUserMessage = tvUserMessage;
    this.vgAvatarFore = vgAvatarFore;
    this.vgContent = vgContent;
    this.vgTitle = vgTitle;
  }

  /**
   * Typed accessor for the root; returns the same instance as getRoot.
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
  public static VoiceRecommendMaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecommendMaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. Attaching happens
    // through the explicit addView, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.layout_voice_recommend_male_typec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecommendMaleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the missing view. With fifteen
    // checks in order, a layout lacking both tv_gender and vg_title reports only tv_gender.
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
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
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

      id = R.id.room_type_img;
      ImageView roomTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeImg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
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

      id = R.id.vg_title;
      ConstraintLayout vgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The root cast throws
      // ClassCastException if bind is given a view that is not a ConstraintLayout.
      return new VoiceRecommendMaleItemBinding((ConstraintLayout) rootView, avatarImg, bgView,
          closeBtn, countDownTv, indexTv, nickNameTv, roomListIngLottie, roomTypeImg, titleTv,
          tvConstellation, tvGender, tvUserMessage, vgAvatarFore, vgContent, vgTitle);
    }
    // The label and this local both use the name missingId without clashing, because Java keeps
    // labels and variables in separate namespaces. The message ends with the full resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
