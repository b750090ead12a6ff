/*
 * Inflates the new_item_voice_room_list layout and exposes 29 of its child views, plus the
 * ConstraintLayout root, as typed final fields. The inflate overloads only produce a root view and
 * hand it to bind. bind finds every child by id in one fixed order and passes them, in that same
 * order, to the constructor. The first id not found stops bind with a NullPointerException naming
 * that id, so no instance exists with a null field. Both getRoot and getRootLayout return the same
 * root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

public final class LantaRenListItemBinding implements ViewBinding {
  /**
   * The inflated layout root itself rather than a lookup result; bind gets it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ETADLayout adLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RoundedImageView excellentAnchorIv;

  @NonNull
  public final ImageView familyIconIv;

  @NonNull
  public final RoundedImageView homeRoomAvatar;

  @NonNull
  public final RecyclerView homeRoomAvatarList;

  @NonNull
  public final TextView homeRoomNameTxt;

  /**
   * Typed as ImageView even though its id and name end in txt; bind casts whatever view carries
   * home_room_onlookers_txt to ImageView.
   */
  @NonNull
  public final ImageView homeRoomOnlookersTxt;

  @NonNull
  public final ConstraintLayout homeRoomParentCl;

  /**
   * A TextView, looked up under iv_room_tag.
   */
  @NonNull
  public final TextView ivRoomTag;

  @NonNull
  public final ImageView ivRoomType;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView roomDescTv;

  @NonNull
  public final RoundedImageView roomFrameIv;

  @NonNull
  public final ImageView roomItemPkIv;

  @NonNull
  public final SVGAImageView roomListDynamicSvga;

  @NonNull
  public final LottieAnimationView roomLottieView;

  @NonNull
  public final RoundedImageView roomStaticBgIv;

  @NonNull
  public final ImageView roomStrokeIv;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View rvBgView;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final ConstraintLayout superRecommendCl;

  @NonNull
  public final NetImageView superRecommendIv;

  @NonNull
  public final RoundedImageView superUserAvatarIv;

  @NonNull
  public final HorizontalScrollView tagHorizontalScroll;

  @NonNull
  public final RoundedImageView unionLevelIv;

  @NonNull
  public final NetImageView userAvatarBgIv;

  /**
   * Looked up last in bind, so a missing view_flipper is reported only after all 28 earlier
   * lookups succeed.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public static LantaRenListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand below, and that
    // step needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.new_item_voice_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was not found.
    int id;
    // Each lookup runs in the order listed, and a null result breaks out at once, so later ids are
    // never searched. Example: if lock_iv is missing, the eleven lookups from ad_layout to
    // iv_room_type succeed, the twelfth sets id to R.id.lock_iv and breaks, and lottie_view
    // through view_flipper are never looked up.
    missingId: {
      id = R.id.ad_layout;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when
      // nothing carries the id. The result is cast to the local's declared type, so a view of
      // another type under this id throws ClassCastException here instead of returning null.
      ETADLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.excellent_anchor_iv;
      RoundedImageView excellentAnchorIv = ViewBindings.findChildViewById(rootView, id);
      if (excellentAnchorIv == null) {
        break missingId;
      }

      id = R.id.familyIconIv;
      ImageView familyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (familyIconIv == null) {
        break missingId;
      }

      id = R.id.home_room_avatar;
      RoundedImageView homeRoomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomAvatar == null) {
        break missingId;
      }

      id = R.id.home_room_avatar_list;
      RecyclerView homeRoomAvatarList = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomAvatarList == null) {
        break missingId;
      }

      id = R.id.home_room_name_txt;
      TextView homeRoomNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomNameTxt == null) {
        break missingId;
      }

      id = R.id.home_room_onlookers_txt;
      ImageView homeRoomOnlookersTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomOnlookersTxt == null) {
        break missingId;
      }

      id = R.id.home_room_parent_cl;
      ConstraintLayout homeRoomParentCl = ViewBindings.findChildViewById(rootView, id);
      if (homeRoomParentCl == null) {
        break missingId;
      }

      id = R.id.iv_room_tag;
      TextView ivRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomTag == null) {
        break missingId;
      }

      id = R.id.iv_room_type;
      ImageView ivRoomType = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomType == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.room_desc_tv;
      TextView roomDescTv = ViewBindings.findChildViewById(rootView, id);
      if (roomDescTv == null) {
        break missingId;
      }

      id = R.id.room_frame_iv;
      RoundedImageView roomFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameIv == null) {
        break missingId;
      }

      id = R.id.room_item_pk_iv;
      ImageView roomItemPkIv = ViewBindings.findChildViewById(rootView, id);
      if (roomItemPkIv == null) {
        break missingId;
      }

      id = R.id.roomListDynamicSvga;
      SVGAImageView roomListDynamicSvga = ViewBindings.findChildViewById(rootView, id);
      if (roomListDynamicSvga == null) {
        break missingId;
      }

      id = R.id.room_lottie_view;
      LottieAnimationView roomLottieView = ViewBindings.findChildViewById(rootView, id);
      if (roomLottieView == null) {
        break missingId;
      }

      id = R.id.roomStaticBgIv;
      RoundedImageView roomStaticBgIv = ViewBindings.findChildViewById(rootView, id);
      if (roomStaticBgIv == null) {
        break missingId;
      }

      id = R.id.room_stroke_iv;
      ImageView roomStrokeIv = ViewBindings.findChildViewById(rootView, id);
      if (roomStrokeIv == null) {
        break missingId;
      }

      id = R.id.rv_bg_view;
      // Only View is required here, so any view with rv_bg_view passes this step.
      View rvBgView = ViewBindings.findChildViewById(rootView, id);
      if (rvBgView == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.super_recommend_cl;
      ConstraintLayout superRecommendCl = ViewBindings.findChildViewById(rootView, id);
      if (superRecommendCl == null) {
        break missingId;
      }

      id = R.id.super_recommend_iv;
      NetImageView superRecommendIv = ViewBindings.findChildViewById(rootView, id);
      if (superRecommendIv == null) {
        break missingId;
      }

      id = R.id.super_user_avatar_iv;
      RoundedImageView superUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (superUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.tag_horizontal_scroll;
      HorizontalScrollView tagHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (tagHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.union_level_iv;
      RoundedImageView unionLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (unionLevelIv == null) {
        break missingId;
      }

      id = R.id.user_avatar_bg_iv;
      NetImageView userAvatarBgIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarBgIv == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. The 30 arguments are
      // positional, and many share a type, such as the six RoundedImageView and six ImageView
      // parameters, so swapping two of the same type still compiles but binds the wrong view.
      return new LantaRenListItemBinding((ConstraintLayout) rootView, adLayout, cardView,
          excellentAnchorIv, familyIconIv, homeRoomAvatar, homeRoomAvatarList, homeRoomNameTxt,
          homeRoomOnlookersTxt, homeRoomParentCl, ivRoomTag, ivRoomType, lockIv, lottieView,
          roomDescTv, roomFrameIv, roomItemPkIv, roomListDynamicSvga, roomLottieView,
          roomStaticBgIv, roomStrokeIv, rvBgView, startSpace, superRecommendCl, superRecommendIv,
          superUserAvatarIv, tagHorizontalScroll, unionLevelIv, userAvatarBgIv, viewFlipper);
    }
    // getResourceName turns the int id into its full package:type/entry name, ending in id/lock_iv
    // for the case above, so the message names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LantaRenListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ETADLayout adLayout, @NonNull CardView cardView,
      @NonNull RoundedImageView excellentAnchorIv, @NonNull ImageView familyIconIv,
      @NonNull RoundedImageView homeRoomAvatar, @NonNull RecyclerView homeRoomAvatarList,
      @NonNull TextView homeRoomNameTxt, @NonNull ImageView homeRoomOnlookersTxt,
      @NonNull ConstraintLayout homeRoomParentCl, @NonNull TextView ivRoomTag,
      @NonNull ImageView ivRoomType, @NonNull ImageView lockIv,
      @NonNull LottieAnimationView lottieView, @NonNull TextView roomDescTv,
      @NonNull RoundedImageView roomFrameIv, @NonNull ImageView roomItemPkIv,
      @NonNull SVGAImageView roomListDynamicSvga, @NonNull LottieAnimationView roomLottieView,
      @NonNull RoundedImageView roomStaticBgIv, @NonNull ImageView roomStrokeIv,
      @NonNull View rvBgView, @NonNull Space startSpace, @NonNull ConstraintLayout superRecommendCl,
      @NonNull NetImageView superRecommendIv, @NonNull RoundedImageView superUserAvatarIv,
      @NonNull HorizontalScrollView tagHorizontalScroll, @NonNull RoundedImageView unionLevelIv,
      @NonNull NetImageView userAvatarBgIv, @NonNull ViewFlipper viewFlipper) {
    // Each field is assigned exactly once here and, being final, keeps the same view for the life
    // of the binding.
    this.rootLayout = rootView;
    this.adLayout = adLayout;
    this.cardView = cardView;
    this.excellentAnchorIv = excellentAnchorIv;
    this.familyIconIv = familyIconIv;
    this.homeRoomAvatar = homeRoomAvatar;
    this.homeRoomAvatarList = homeRoomAvatarList;
    this.homeRoomNameTxt = homeRoomNameTxt;
    this.homeRoomOnlookersTxt = homeRoomOnlookersTxt;
    this.homeRoomParentCl = homeRoomParentCl;
    this.ivRoomTag = ivRoomTag;
    this.ivRoomType = ivRoomType;
    this.lockIv = lockIv;
    this.lottieView = lottieView;
    this.roomDescTv = roomDescTv;
    this.roomFrameIv = roomFrameIv;
    this.roomItemPkIv = roomItemPkIv;
    this.roomListDynamicSvga = roomListDynamicSvga;
    this.roomLottieView = roomLottieView;
    this.roomStaticBgIv = roomStaticBgIv;
    this.roomStrokeIv = roomStrokeIv;
    this.rvBgView = rvBgView;
    this.startSpace = startSpace;
    this.superRecommendCl = superRecommendCl;
    this.superRecommendIv = superRecommendIv;
    this.superUserAvatarIv = superUserAvatarIv;
    this.tagHorizontalScroll = tagHorizontalScroll;
    this.unionLevelIv = unionLevelIv;
    this.userAvatarBgIv = userAvatarBgIv;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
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
