/*
 * Wraps layout_voice_gender_recommend_anchor, a ConstraintLayout root with thirteen children: five
 * rounded avatar images, a RendaLorImageView, a close image, a room-type image and five text
 * views. inflate builds the tree. bind fetches each child by id in a fixed order, stopping at the
 * first absent one and throwing a NullPointerException with that id's resource name. A binding
 * from bind therefore always has all fourteen views set. Callers reach the children through the
 * final fields with no further lookups.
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
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class VoiceGenderRecommendAnchorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The five avatar fields map in order to avatar_img1 through avatar_img5. They are separate
   * fields, so code that wants them as a group has to collect them itself.
   */
  @NonNull
  public final RoundedImageView avatarImg1;

  @NonNull
  public final RoundedImageView avatarImg2;

  @NonNull
  public final RoundedImageView avatarImg3;

  @NonNull
  public final RoundedImageView avatarImg4;

  @NonNull
  public final RoundedImageView avatarImg5;

  /**
   * Bound from bg_view. The generic lookup result is cast on assignment, so a view of another
   * class under that id throws a ClassCastException before the null check.
   */
  @NonNull
  public final RendaLorImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView roomTypeImg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvUserMessage;

  /**
   * Parameters follow the order of the lookups in bind, with the avatars first and the message
   * text last. Several share a type, such as the TextViews, so swapping two of them compiles but
   * stores the wrong views.
   */
  public VoiceGenderRecommendAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg1, @NonNull RoundedImageView avatarImg2,
      @NonNull RoundedImageView avatarImg3, @NonNull RoundedImageView avatarImg4,
      @NonNull RoundedImageView avatarImg5, @NonNull RendaLorImageView bgView,
      @NonNull ImageView btnClose, @NonNull TextView countDownTv, @NonNull TextView indexTv,
      @NonNull TextView nickNameTv, @NonNull ImageView roomTypeImg, @NonNull TextView titleTv,
      @NonNull TextView tvUserMessage) {
    this.rootView = rootView;
    this.avatarImg1 = avatarImg1;
    this.avatarImg2 = avatarImg2;
    this.avatarImg3 = avatarImg3;
    this.avatarImg4 = avatarImg4;
    this.avatarImg5 = avatarImg5;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.countDownTv = countDownTv;
    this.indexTv = indexTv;
    this.nickNameTv = nickNameTv;
    this.roomTypeImg = roomTypeImg;
    this.titleTv = titleTv;
    this.tvUserMessage = tvUserMessage;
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
  public static VoiceGenderRecommendAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the only combination that needs no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceGenderRecommendAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns this layout's root, not the parent. The parent only lends its layout
    // parameters, and attaching is done separately.
    View root = inflater.inflate(R.layout.layout_voice_gender_recommend_anchor, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceGenderRecommendAnchorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches below rootView. For example, if avatar_img1 to avatar_img3 exist but
      // avatar_img4 does not, the block breaks with id set to avatar_img4, and the later lookups
      // never run.
      id = R.id.avatar_img1;
      RoundedImageView avatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg1 == null) {
        break missingId;
      }

      id = R.id.avatar_img2;
      RoundedImageView avatarImg2 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg2 == null) {
        break missingId;
      }

      id = R.id.avatar_img3;
      RoundedImageView avatarImg3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg3 == null) {
        break missingId;
      }

      id = R.id.avatar_img4;
      RoundedImageView avatarImg4 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg4 == null) {
        break missingId;
      }

      id = R.id.avatar_img5;
      RoundedImageView avatarImg5 = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg5 == null) {
        break missingId;
      }

      id = R.id.bg_view;
      RendaLorImageView bgView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_user_message;
      TextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups succeed. A root of another type then
      // fails with a ClassCastException rather than the missing-view message.
      return new VoiceGenderRecommendAnchorBinding((ConstraintLayout) rootView, avatarImg1,
          avatarImg2, avatarImg3, avatarImg4, avatarImg5, bgView, btnClose, countDownTv, indexTv,
          nickNameTv, roomTypeImg, titleTv, tvUserMessage);
    }
    // getResourceName gives the full package:id/entry name of the id that failed, and that name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
