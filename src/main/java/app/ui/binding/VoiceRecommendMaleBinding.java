/*
 * Binds the layout_voice_recommend_male layout, a ConstraintLayout root holding fifteen required
 * children: images, texts, a Lottie animation view and nested containers. inflate builds the view
 * tree from that resource and hands the root to bind. bind looks up each child in field order,
 * stops at the first ID it cannot find, and otherwise passes every child to the constructor. The
 * binding keeps final references, so callers can set text, images and animation state directly on
 * these fields without further lookups.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class VoiceRecommendMaleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared as a RoundedImageView; a plain ImageView under avatar_img would make the lookup's
   * assignment throw ClassCastException during bind.
   */
  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * The binding only stores this animation view and starts no animation on it.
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
   * An inner container distinct from rootLayout; getRoot returns the outer root, not this view.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final ConstraintLayout vgTitle;

  public VoiceRecommendMaleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarImg, @NonNull ImageView bgView, @NonNull ImageView btnClose,
      @NonNull TextView countDownTv, @NonNull TextView indexTv, @NonNull TextView nickNameTv,
      @NonNull LottieAnimationView roomListIngLottie, @NonNull ImageView roomTypeImg,
      @NonNull TextView titleTv, @NonNull TextView tvConstellation, @NonNull TextView tvGender,
      @NonNull TextView tvUserMessage, @NonNull FrameLayout vgAvatarFore,
      @NonNull ConstraintLayout vgContent, @NonNull ConstraintLayout vgTitle) {
    this.rootLayout = rootLayout;
    this.avatarImg = avatarImg;
    this.bgView = bgView;
    this.btnClose = btnClose;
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VoiceRecommendMaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters; use the three-argument form to
    // size the root against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecommendMaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added with
    // addView instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_voice_recommend_male, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecommendMaleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, so when several children are absent the
      // exception names the earliest one in this sequence.
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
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

      // The lookup is generic, so the view under room_list_ing_lottie must be a
      // LottieAnimationView; any other type throws ClassCastException instead of the missing-view
      // exception.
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

      // Last check before construction; reaching the return means all fifteen children were found.
      id = R.id.vg_title;
      ConstraintLayout vgTitle = ViewBindings.findChildViewById(rootView, id);
      if (vgTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; many share the TextView type, so
      // swapping two still compiles but binds the wrong view to a field.
      return new VoiceRecommendMaleBinding((ConstraintLayout) rootView, avatarImg, bgView, btnClose,
          countDownTv, indexTv, nickNameTv, roomListIngLottie, roomTypeImg, titleTv, tvConstellation,
          tvGender, tvUserMessage, vgAvatarFore, vgContent, vgTitle);
    }
    // For example, if every lookup through vg_content succeeds and vg_title fails, id holds
    // R.id.vg_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
