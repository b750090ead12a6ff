/*
 * Wraps an inflated dialog_random_room_last_enter layout and exposes its views as final fields, so
 * callers read views without repeated findViewById calls. Callers use either inflate overload,
 * which inflates the layout and hands its root to bind. bind finds each required child by id in a
 * fixed order and calls the constructor only once every one is found. The first missing view stops
 * the lookups and raises a NullPointerException naming that view's resource. getRoot returns the
 * top-level ConstraintLayout, which is the view to add to a window or parent.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogRandomRoomLastEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final Flow flowTags;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivTopBg;

  @NonNull
  public final LottieAnimationView roomListIngLottie;

  /**
   * Refers to the same object as rootView; bind obtains it by casting the root rather than by a
   * lookup, because the child search used there never matches the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFemaleTag;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvRandomLabelLeft1;

  @NonNull
  public final TextView tvRandomLabelLeft2;

  @NonNull
  public final TextView tvRandomLabelRight;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final FrameLayout vgAvatarFore;

  @NonNull
  public final ConstraintLayout vgTags;

  /**
   * Only stores references and checks nothing; bind passes the root for both rootView and
   * rootContainer.
   */
  public DialogRandomRoomLastEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarImg, @NonNull Flow flowTags, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivTopBg, @NonNull LottieAnimationView roomListIngLottie,
      @NonNull ConstraintLayout rootContainer, @NonNull TextView tvConfirm,
      @NonNull TextView tvFemaleTag, @NonNull TextView tvId, @NonNull TextView tvNick,
      @NonNull TextView tvRandomLabelLeft1, @NonNull TextView tvRandomLabelLeft2,
      @NonNull TextView tvRandomLabelRight, @NonNull TextView tvTip, @NonNull FrameLayout vgAvatarFore,
      @NonNull ConstraintLayout vgTags) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.flowTags = flowTags;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.roomListIngLottie = roomListIngLottie;
    this.rootContainer = rootContainer;
    this.tvConfirm = tvConfirm;
    this.tvFemaleTag = tvFemaleTag;
    this.tvId = tvId;
    this.tvNick = tvNick;
    this.tvRandomLabelLeft1 = tvRandomLabelLeft1;
    this.tvRandomLabelLeft2 = tvRandomLabelLeft2;
    this.tvRandomLabelRight = tvRandomLabelRight;
    this.tvTip = tvTip;
    this.vgAvatarFore = vgAvatarFore;
    this.vgTags = vgTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRandomRoomLastEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root have no parent to build
    // LayoutParams from, so they take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRandomRoomLastEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root rather than the parent;
    // attaching is done by addView instead, so bind gets the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_random_room_last_enter, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRandomRoomLastEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup breaks out of this block on null, leaving id holding the failing id; the block
    // can't fall through normally because it ends in a return.
    missingId: {
      id = R.id.avatar_img;
      // findChildViewById searches the root's children and their descendants and returns the match
      // cast to the declared type. A view of another class under this id therefore fails with
      // ClassCastException here, not with the missing-view error. If the root is not a ViewGroup,
      // every lookup returns null, so avatar_img is reported missing.
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.flow_tags;
      Flow flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      RoundedImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.room_list_ing_lottie;
      LottieAnimationView roomListIngLottie = ViewBindings.findChildViewById(rootView, id);
      if (roomListIngLottie == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, but only after the
      // five lookups before it have succeeded.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // This id comes from cn.lannenia.im.R, not the app's R, so the view in the layout must carry
      // that id.
      id = cn.lannenia.im.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_female_tag;
      TextView tvFemaleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFemaleTag == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R, not the app's R.
      id = cn.dorlalin.rtc.R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_random_label_left1;
      TextView tvRandomLabelLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomLabelLeft1 == null) {
        break missingId;
      }

      id = R.id.tv_random_label_left2;
      TextView tvRandomLabelLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomLabelLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_random_label_right;
      TextView tvRandomLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vg_avatar_fore;
      FrameLayout vgAvatarFore = ViewBindings.findChildViewById(rootView, id);
      if (vgAvatarFore == null) {
        break missingId;
      }

      id = R.id.vg_tags;
      ConstraintLayout vgTags = ViewBindings.findChildViewById(rootView, id);
      if (vgTags == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rootContainer hold the same
      // object.
      return new DialogRandomRoomLastEnterBinding((ConstraintLayout) rootView, avatarImg, flowTags,
          ivClose, ivTopBg, roomListIngLottie, rootContainer, tvConfirm, tvFemaleTag, tvId,
          tvNick, tvRandomLabelLeft1, tvRandomLabelLeft2, tvRandomLabelRight, tvTip, vgAvatarFore,
          vgTags);
    }
    // getResourceName gives the id in package:type/entry form; for a missing tv_tip, for example,
    // the message ends in ":id/tv_tip". For tv_confirm and tv_nick the package part comes from
    // their own resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because views later in the order are not looked up
    // once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
