/*
 * Inflates or wraps item_fans_group_member_top_three and exposes seventeen child views. These are
 * three member groups, each with a container, avatar, border and rank image, plus an arrow, an
 * avatars row and three TextViews. inflate always delegates to bind, which resolves the children
 * in a fixed order and builds the binding only when every one is present. The first missing child
 * stops the process with a NullPointerException naming its id.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemWelviLioMemberTopThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up via iv_member_info_arrow, after the three member containers.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView firstBorderImage;

  @NonNull
  public final RoundedImageView firstAvatarImage;

  @NonNull
  public final ImageView firstRankImage;

  @NonNull
  public final ConstraintLayout firstMemberLayout;

  @NonNull
  public final ImageView secondBorderImage;

  @NonNull
  public final RoundedImageView secondAvatarImage;

  @NonNull
  public final ImageView secondRankImage;

  @NonNull
  public final ConstraintLayout secondMemberLayout;

  @NonNull
  public final ImageView thirdBorderImage;

  @NonNull
  public final RoundedImageView thirdAvatarImage;

  @NonNull
  public final ImageView thirdRankImage;

  @NonNull
  public final ConstraintLayout thirdMemberLayout;

  /**
   * Typed LinearLayout, so the view under ll_top_member_avatars must be a LinearLayout or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final LinearLayout avatarsLayout;

  @NonNull
  public final TextView lightMembersCountText;

  @NonNull
  public final TextView lightMembersLabelText;

  @NonNull
  public final TextView topThreeLabelText;

  @NonNull
  public static ItemWelviLioMemberTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelviLioMemberTopThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent only feeds the layout params, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_fans_group_member_top_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelviLioMemberTopThreeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out leaves the failing id for the message
    // below. Checks run in this order: the containers, then the arrow, then avatar, border and
    // rank for each member, then the row and the texts. For example, if iv_top_member_second_rank
    // and tv_top_three_label are both missing, the reported id is iv_top_member_second_rank.
    missingId: {
      id = R.id.fl_top_member_first;
      ConstraintLayout firstMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstMemberLayout == null) {
        break missingId;
      }

      id = R.id.fl_top_member_second;
      ConstraintLayout secondMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondMemberLayout == null) {
        break missingId;
      }

      id = R.id.fl_top_member_third;
      ConstraintLayout thirdMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdMemberLayout == null) {
        break missingId;
      }

      id = R.id.iv_member_info_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Avatar lookups use the bare iv_top_member_* ids, while the border and rank images add
      // _border and _rank suffixes.
      id = R.id.iv_top_member_first;
      RoundedImageView firstAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_first_border;
      ImageView firstBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (firstBorderImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_first_rank;
      ImageView firstRankImage = ViewBindings.findChildViewById(rootView, id);
      if (firstRankImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_second;
      RoundedImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_second_border;
      ImageView secondBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (secondBorderImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_second_rank;
      ImageView secondRankImage = ViewBindings.findChildViewById(rootView, id);
      if (secondRankImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_third;
      RoundedImageView thirdAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatarImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_third_border;
      ImageView thirdBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdBorderImage == null) {
        break missingId;
      }

      id = R.id.iv_top_member_third_rank;
      ImageView thirdRankImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdRankImage == null) {
        break missingId;
      }

      id = R.id.ll_top_member_avatars;
      LinearLayout avatarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarsLayout == null) {
        break missingId;
      }

      id = R.id.tv_light_members_count;
      TextView lightMembersCountText = ViewBindings.findChildViewById(rootView, id);
      if (lightMembersCountText == null) {
        break missingId;
      }

      id = R.id.tv_light_members_label;
      TextView lightMembersLabelText = ViewBindings.findChildViewById(rootView, id);
      if (lightMembersLabelText == null) {
        break missingId;
      }

      id = R.id.tv_top_three_label;
      TextView topThreeLabelText = ViewBindings.findChildViewById(rootView, id);
      if (topThreeLabelText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The arguments follow the constructor's
      // parameter order, not the field declaration order.
      return new ItemWelviLioMemberTopThreeBinding((ConstraintLayout) rootView, firstMemberLayout,
          secondMemberLayout, thirdMemberLayout, arrowImage, firstAvatarImage, firstBorderImage,
          firstRankImage, secondAvatarImage, secondBorderImage, secondRankImage, thirdAvatarImage,
          thirdBorderImage, thirdRankImage, avatarsLayout, lightMembersCountText,
          lightMembersLabelText, topThreeLabelText);
    }
    // getResourceName expands the id to package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Parameter order puts the three member containers right after the root, then groups avatar,
   * border and rank per member. This differs from the field order, which lists the arrow and the
   * border images first. Ten parameters are ImageView or RoundedImageView and four are
   * ConstraintLayout, so a misordered call can still compile while binding the wrong widgets.
   */
  public ItemWelviLioMemberTopThreeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout firstMemberLayout, @NonNull ConstraintLayout secondMemberLayout,
      @NonNull ConstraintLayout thirdMemberLayout, @NonNull ImageView arrowImage,
      @NonNull RoundedImageView firstAvatarImage, @NonNull ImageView firstBorderImage,
      @NonNull ImageView firstRankImage, @NonNull RoundedImageView secondAvatarImage,
      @NonNull ImageView secondBorderImage, @NonNull ImageView secondRankImage,
      @NonNull RoundedImageView thirdAvatarImage, @NonNull ImageView thirdBorderImage,
      @NonNull ImageView thirdRankImage, @NonNull LinearLayout avatarsLayout,
      @NonNull TextView lightMembersCountText, @NonNull TextView lightMembersLabelText,
      @NonNull TextView topThreeLabelText) {
    // Assignments follow the field declaration order. Each parameter lands in the field of the
    // same name, so the two orders need not match.
    this.rootLayout = rootLayout;
    this.arrowImage = arrowImage;
    this.firstBorderImage = firstBorderImage;
    this.firstAvatarImage = firstAvatarImage;
    this.firstRankImage = firstRankImage;
    this.firstMemberLayout = firstMemberLayout;
    this.secondBorderImage = secondBorderImage;
    this.secondAvatarImage = secondAvatarImage;
    this.secondRankImage = secondRankImage;
    this.secondMemberLayout = secondMemberLayout;
    this.thirdBorderImage = thirdBorderImage;
    this.thirdAvatarImage = thirdAvatarImage;
    this.thirdRankImage = thirdRankImage;
    this.thirdMemberLayout = thirdMemberLayout;
    this.avatarsLayout = avatarsLayout;
    this.lightMembersCountText = lightMembersCountText;
    this.lightMembersLabelText = lightMembersLabelText;
    this.topThreeLabelText = topThreeLabelText;
  }

  /**
   * Returns rootLayout with its concrete type; getRoot returns the same object typed as View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
