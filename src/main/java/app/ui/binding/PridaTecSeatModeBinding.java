/*
 * Gives typed, non-null access to the views of the layout_voice_room_pk_seat_mode layout, so
 * callers reach them through fields instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds each required descendant by id, binds the
 * included pk_seats subtree through PkSeatsBinding, and passes everything to the constructor. bind
 * stops at the first id it cannot find and throws NullPointerException naming that resource, so it
 * never returns a partly filled binding. Every field is final and set once in the constructor, and
 * the instance holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding so that code working with any binding can reach the layout through
 * getRoot. The root must be the ConstraintLayout at the top of the inflated layout, because bind
 * casts rootView to that class.
 */
public final class PridaTecSeatModeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. getRoot and getRootLayout both return this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView blueTakeOutHintTv;

  @NonNull
  public final TypeFontTextView blueTakeOutTv;

  @NonNull
  public final ImageView eliminateRidiculeIcon;

  @NonNull
  public final SVGAImageView enemyPkRidiculeSvga;

  /**
   * Bound from R.id.iv_wenli. The field name and the id differ, so search by the id when tracing
   * this view back to the layout.
   */
  @NonNull
  public final ImageView wenliIcon;

  @NonNull
  public final ImageView mutePkReplay;

  @NonNull
  public final LinearLayout pkBlueAvatarLayout;

  /**
   * pkBlueAvatarOne, pkBlueAvatarTwo and pkBlueAvatarThree are each found by their own id,
   * searching from rootView rather than from inside pkBlueAvatarLayout.
   */
  @NonNull
  public final RoundedImageView pkBlueAvatarOne;

  @NonNull
  public final RoundedImageView pkBlueAvatarThree;

  @NonNull
  public final RoundedImageView pkBlueAvatarTwo;

  @NonNull
  public final RoundedImageView pkBlueGroupImage;

  @NonNull
  public final ImageView pkBlueGroupLevel;

  @NonNull
  public final TextView pkBlueGroupText;

  @NonNull
  public final TextView pkBlueHeartScore;

  /**
   * Typed only as View and bound from R.id.pkBlueProgressV, so any widget class under that id
   * satisfies the lookup.
   */
  @NonNull
  public final View pkBlueProgress;

  @NonNull
  public final ImageView pkBlueResult;

  @NonNull
  public final SVGAImageView pkBlueSurrender;

  @NonNull
  public final TextView pkBlueTips;

  @NonNull
  public final LinearLayout pkBottomSeatLayout;

  /**
   * The only MotionLayout in the binding. The view under R.id.pk_center_seat_view must be a
   * MotionLayout, or the typed assignment in bind fails.
   */
  @NonNull
  public final MotionLayout pkCenterSeatView;

  /**
   * Blue side only: the binding has no red field of this kind.
   */
  @NonNull
  public final ImageView pkFirstKillBlue;

  /**
   * Typed LinearLayout but bound from R.id.pk_mc_view, whose name ends in view rather than ll.
   */
  @NonNull
  public final LinearLayout pkMcLayout;

  @NonNull
  public final ImageView pkMuteIcon;

  @NonNull
  public final SVGAImageView pkProgressAnim;

  @NonNull
  public final ConstraintLayout pkProgressParentLayout;

  @NonNull
  public final ImageView pkProgressSpaceIcon;

  @NonNull
  public final LinearLayout pkRedAvatarLayout;

  @NonNull
  public final RoundedImageView pkRedAvatarOne;

  @NonNull
  public final RoundedImageView pkRedAvatarThree;

  @NonNull
  public final RoundedImageView pkRedAvatarTwo;

  /**
   * Red side only: the blue group has an image and a level but no background field.
   */
  @NonNull
  public final RoundedImageView pkRedGroupBg;

  @NonNull
  public final RoundedImageView pkRedGroupImage;

  @NonNull
  public final ImageView pkRedGroupLevel;

  @NonNull
  public final TextView pkRedGroupText;

  @NonNull
  public final TextView pkRedHeartScore;

  @NonNull
  public final View pkRedProgress;

  @NonNull
  public final ImageView pkRedResult;

  @NonNull
  public final SVGAImageView pkRedSurrender;

  @NonNull
  public final TextView pkRedTips;

  @NonNull
  public final SVGAImageView pkRidiculeSvga;

  @NonNull
  public final LinearLayout pkSeatLayout;

  /**
   * Kept as a plain View, so this field gives no layout-specific API without a cast.
   */
  @NonNull
  public final View pkSeatParent;

  @NonNull
  public final Space pkSeatSpace;

  /**
   * Holds a nested binding object, not a view. bind builds it from the view found under
   * R.id.pk_seats.
   */
  @NonNull
  public final PkSeatsBinding pkSeats;

  @NonNull
  public final TextView pkTimeText;

  @NonNull
  public final LinearLayout pkTopSeatLayout;

  @NonNull
  public final ImageView recordPkIcon;

  @NonNull
  public final TextView redTakeOutHintTv;

  @NonNull
  public final TypeFontTextView redTakeOutTv;

  @NonNull
  public final ImageView ridiculeIcon;

  @NonNull
  public final TextView ridiculeNumText;

  @NonNull
  public final ImageView surrenderIcon;

  /**
   * Bound from R.id.voice_room_pk_ing_iv. The field name does not follow the id, so look up the id
   * when tracing it.
   */
  @NonNull
  public final ImageView pridaTecIngIcon;

  @NonNull
  public final SVGAImageView volumeView;

  /**
   * Stores each argument as given. Many parameters share a type, so swapping two of them still
   * compiles but wires the wrong view. Keep this parameter list, the field assignments and the
   * call at the end of bind in the same order.
   */
  public PridaTecSeatModeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView blueTakeOutHintTv, @NonNull TypeFontTextView blueTakeOutTv,
      @NonNull ImageView eliminateRidiculeIcon, @NonNull SVGAImageView enemyPkRidiculeSvga,
      @NonNull ImageView wenliIcon, @NonNull ImageView mutePkReplay,
      @NonNull LinearLayout pkBlueAvatarLayout, @NonNull RoundedImageView pkBlueAvatarOne,
      @NonNull RoundedImageView pkBlueAvatarThree, @NonNull RoundedImageView pkBlueAvatarTwo,
      @NonNull RoundedImageView pkBlueGroupImage, @NonNull ImageView pkBlueGroupLevel,
      @NonNull TextView pkBlueGroupText, @NonNull TextView pkBlueHeartScore,
      @NonNull View pkBlueProgress, @NonNull ImageView pkBlueResult,
      @NonNull SVGAImageView pkBlueSurrender, @NonNull TextView pkBlueTips,
      @NonNull LinearLayout pkBottomSeatLayout, @NonNull MotionLayout pkCenterSeatView,
      @NonNull ImageView pkFirstKillBlue, @NonNull LinearLayout pkMcLayout,
      @NonNull ImageView pkMuteIcon, @NonNull SVGAImageView pkProgressAnim,
      @NonNull ConstraintLayout pkProgressParentLayout, @NonNull ImageView pkProgressSpaceIcon,
      @NonNull LinearLayout pkRedAvatarLayout, @NonNull RoundedImageView pkRedAvatarOne,
      @NonNull RoundedImageView pkRedAvatarThree, @NonNull RoundedImageView pkRedAvatarTwo,
      @NonNull RoundedImageView pkRedGroupBg, @NonNull RoundedImageView pkRedGroupImage,
      @NonNull ImageView pkRedGroupLevel, @NonNull TextView pkRedGroupText,
      @NonNull TextView pkRedHeartScore, @NonNull View pkRedProgress,
      @NonNull ImageView pkRedResult, @NonNull SVGAImageView pkRedSurrender,
      @NonNull TextView pkRedTips, @NonNull SVGAImageView pkRidiculeSvga,
      @NonNull LinearLayout pkSeatLayout, @NonNull View pkSeatParent, @NonNull Space pkSeatSpace,
      @NonNull PkSeatsBinding pkSeats, @NonNull TextView pkTimeText,
      @NonNull LinearLayout pkTopSeatLayout, @NonNull ImageView recordPkIcon,
      @NonNull TextView redTakeOutHintTv, @NonNull TypeFontTextView redTakeOutTv,
      @NonNull ImageView ridiculeIcon, @NonNull TextView ridiculeNumText,
      @NonNull ImageView surrenderIcon, @NonNull ImageView pridaTecIngIcon,
      @NonNull SVGAImageView volumeView) {
    this.rootLayout = rootLayout;
    this.blueTakeOutHintTv = blueTakeOutHintTv;
    this.blueTakeOutTv = blueTakeOutTv;
    this.eliminateRidiculeIcon = eliminateRidiculeIcon;
    this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
    this.wenliIcon = wenliIcon;
    this.mutePkReplay = mutePkReplay;
    this.pkBlueAvatarLayout = pkBlueAvatarLayout;
    this.pkBlueAvatarOne = pkBlueAvatarOne;
    this.pkBlueAvatarThree = pkBlueAvatarThree;
    this.pkBlueAvatarTwo = pkBlueAvatarTwo;
    this.pkBlueGroupImage = pkBlueGroupImage;
    this.pkBlueGroupLevel = pkBlueGroupLevel;
    this.pkBlueGroupText = pkBlueGroupText;
    this.pkBlueHeartScore = pkBlueHeartScore;
    this.pkBlueProgress = pkBlueProgress;
    this.pkBlueResult = pkBlueResult;
    this.pkBlueSurrender = pkBlueSurrender;
    this.pkBlueTips = pkBlueTips;
    this.pkBottomSeatLayout = pkBottomSeatLayout;
    this.pkCenterSeatView = pkCenterSeatView;
    this.pkFirstKillBlue = pkFirstKillBlue;
    this.pkMcLayout = pkMcLayout;
    this.pkMuteIcon = pkMuteIcon;
    this.pkProgressAnim = pkProgressAnim;
    this.pkProgressParentLayout = pkProgressParentLayout;
    this.pkProgressSpaceIcon = pkProgressSpaceIcon;
    this.pkRedAvatarLayout = pkRedAvatarLayout;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedGroupBg = pkRedGroupBg;
    this.pkRedGroupImage = pkRedGroupImage;
    this.pkRedGroupLevel = pkRedGroupLevel;
    this.pkRedGroupText = pkRedGroupText;
    this.pkRedHeartScore = pkRedHeartScore;
    this.pkRedProgress = pkRedProgress;
    this.pkRedResult = pkRedResult;
    this.pkRedSurrender = pkRedSurrender;
    this.pkRedTips = pkRedTips;
    this.pkRidiculeSvga = pkRidiculeSvga;
    this.pkSeatLayout = pkSeatLayout;
    this.pkSeatParent = pkSeatParent;
    this.pkSeatSpace = pkSeatSpace;
    // Receives the PkSeatsBinding built in bind, not the raw included view.
    this.pkSeats = pkSeats;
    this.pkTimeText = pkTimeText;
    this.pkTopSeatLayout = pkTopSeatLayout;
    this.recordPkIcon = recordPkIcon;
    this.redTakeOutHintTv = redTakeOutHintTv;
    this.redTakeOutTv = redTakeOutTv;
    this.ridiculeIcon = ridiculeIcon;
    this.ridiculeNumText = ridiculeNumText;
    this.surrenderIcon = surrenderIcon;
    this.pridaTecIngIcon = pridaTecIngIcon;
    this.volumeView = volumeView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * constraint-specific methods without casting.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Required by ViewBinding. It returns rootLayout widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent. The layout_ attributes on the layout's root therefore get no parent
   * to build layout params from, and the caller is left to attach the returned root.
   */
  @NonNull
  public static PridaTecSeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * parent.
   */
  @NonNull
  public static PridaTecSeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets LayoutInflater build layout params for the root from
    // parent, while returning the inflated root itself. With true, inflate would return parent,
    // and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_seat_mode, parent, false);
    if (attachToParent) {
      // Adding the view after inflation attaches it just as inflating with attach set would, while
      // root keeps pointing at the layout's own top view.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing-view failure here leaves root already added to
    // parent.
    return bind(root);
  }

  /**
   * Example: if the layout lacks R.id.pk_mute_iv, the 22 lookups before it succeed. id is then
   * left holding that id's value, the break skips the return, and the exception message ends with
   * that id's resource name.
   */
  @NonNull
  public static PridaTecSeatModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block. The block's end is reached only through
    // such a break, since its last statement returns.
    missingId: {
      id = R.id.blue_take_out_hint_tv;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // has it. The generic result is cast on assignment, so a view of another class under this id
      // throws ClassCastException here instead of the missing-view error.
      TextView blueTakeOutHintTv = ViewBindings.findChildViewById(rootView, id);
      if (blueTakeOutHintTv == null) {
        break missingId;
      }

      id = R.id.blue_take_out_tv;
      TypeFontTextView blueTakeOutTv = ViewBindings.findChildViewById(rootView, id);
      if (blueTakeOutTv == null) {
        break missingId;
      }

      id = R.id.eliminate_ridicule_icon_iv;
      ImageView eliminateRidiculeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eliminateRidiculeIcon == null) {
        break missingId;
      }

      id = R.id.enemy_pk_ridicule_svga;
      SVGAImageView enemyPkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
      if (enemyPkRidiculeSvga == null) {
        break missingId;
      }

      id = R.id.iv_wenli;
      ImageView wenliIcon = ViewBindings.findChildViewById(rootView, id);
      if (wenliIcon == null) {
        break missingId;
      }

      id = R.id.mute_pk_replay;
      ImageView mutePkReplay = ViewBindings.findChildViewById(rootView, id);
      if (mutePkReplay == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_ll;
      LinearLayout pkBlueAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarLayout == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_one;
      RoundedImageView pkBlueAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarOne == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_three;
      RoundedImageView pkBlueAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarThree == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_two;
      RoundedImageView pkBlueAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarTwo == null) {
        break missingId;
      }

      id = R.id.pk_blue_group_iv;
      RoundedImageView pkBlueGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupImage == null) {
        break missingId;
      }

      id = R.id.pk_blue_group_level;
      ImageView pkBlueGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupLevel == null) {
        break missingId;
      }

      id = R.id.pk_blue_group_tv;
      TextView pkBlueGroupText = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupText == null) {
        break missingId;
      }

      id = R.id.pkBlueHeartScoreTxt;
      TextView pkBlueHeartScore = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueHeartScore == null) {
        break missingId;
      }

      id = R.id.pkBlueProgressV;
      // Looked up as View, so any class at R.id.pkBlueProgressV passes. A null result is the only
      // way this step can fail.
      View pkBlueProgress = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueProgress == null) {
        break missingId;
      }

      id = R.id.pkBlueResultIv;
      ImageView pkBlueResult = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueResult == null) {
        break missingId;
      }

      id = R.id.pk_blue_surrender_iv;
      SVGAImageView pkBlueSurrender = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueSurrender == null) {
        break missingId;
      }

      id = R.id.pk_blue_tips;
      TextView pkBlueTips = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueTips == null) {
        break missingId;
      }

      id = R.id.pk_bottom_seat_ll;
      LinearLayout pkBottomSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkBottomSeatLayout == null) {
        break missingId;
      }

      id = R.id.pk_center_seat_view;
      // Must resolve to a MotionLayout. A plain ConstraintLayout under this id would fail the cast
      // on assignment, even though the lookup finds it.
      MotionLayout pkCenterSeatView = ViewBindings.findChildViewById(rootView, id);
      if (pkCenterSeatView == null) {
        break missingId;
      }

      id = R.id.pk_first_kill_blue;
      ImageView pkFirstKillBlue = ViewBindings.findChildViewById(rootView, id);
      if (pkFirstKillBlue == null) {
        break missingId;
      }

      id = R.id.pk_mc_view;
      LinearLayout pkMcLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkMcLayout == null) {
        break missingId;
      }

      id = R.id.pk_mute_iv;
      ImageView pkMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkMuteIcon == null) {
        break missingId;
      }

      id = R.id.pk_progress_anim;
      SVGAImageView pkProgressAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressAnim == null) {
        break missingId;
      }

      id = R.id.pk_progress_parent_ll;
      ConstraintLayout pkProgressParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressParentLayout == null) {
        break missingId;
      }

      id = R.id.pk_progress_space_iv;
      ImageView pkProgressSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressSpaceIcon == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_ll;
      LinearLayout pkRedAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarLayout == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_one;
      RoundedImageView pkRedAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarOne == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_three;
      RoundedImageView pkRedAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarThree == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_two;
      RoundedImageView pkRedAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarTwo == null) {
        break missingId;
      }

      id = R.id.pk_red_group_bg_iv;
      // The red group background has no blue counterpart, so the red side carries one more lookup
      // than the blue side.
      RoundedImageView pkRedGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupBg == null) {
        break missingId;
      }

      id = R.id.pk_red_group_iv;
      RoundedImageView pkRedGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupImage == null) {
        break missingId;
      }

      id = R.id.pk_red_group_level;
      ImageView pkRedGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupLevel == null) {
        break missingId;
      }

      id = R.id.pk_red_group_tv;
      TextView pkRedGroupText = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupText == null) {
        break missingId;
      }

      id = R.id.pkRedHeartScoreTxt;
      TextView pkRedHeartScore = ViewBindings.findChildViewById(rootView, id);
      if (pkRedHeartScore == null) {
        break missingId;
      }

      id = R.id.pkRedProgressV;
      View pkRedProgress = ViewBindings.findChildViewById(rootView, id);
      if (pkRedProgress == null) {
        break missingId;
      }

      id = R.id.pkRedResultIv;
      ImageView pkRedResult = ViewBindings.findChildViewById(rootView, id);
      if (pkRedResult == null) {
        break missingId;
      }

      id = R.id.pk_red_surrender_iv;
      SVGAImageView pkRedSurrender = ViewBindings.findChildViewById(rootView, id);
      if (pkRedSurrender == null) {
        break missingId;
      }

      id = R.id.pk_red_tips;
      TextView pkRedTips = ViewBindings.findChildViewById(rootView, id);
      if (pkRedTips == null) {
        break missingId;
      }

      id = R.id.pk_ridicule_svga;
      SVGAImageView pkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkRidiculeSvga == null) {
        break missingId;
      }

      id = R.id.pk_seat_ll;
      LinearLayout pkSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkSeatLayout == null) {
        break missingId;
      }

      id = R.id.pk_seat_parent;
      View pkSeatParent = ViewBindings.findChildViewById(rootView, id);
      if (pkSeatParent == null) {
        break missingId;
      }

      id = R.id.pk_seat_space;
      Space pkSeatSpace = ViewBindings.findChildViewById(rootView, id);
      if (pkSeatSpace == null) {
        break missingId;
      }

      id = R.id.pk_seats;
      // The included subtree is found as a plain View first. Only a null result leads to the
      // missing-id path; once found, the view goes to PkSeatsBinding.bind.
      View pkSeats = ViewBindings.findChildViewById(rootView, id);
      if (pkSeats == null) {
        break missingId;
      }
      // Binds the children of the included pk_seats view. This call runs before pk_time_tv and
      // every later lookup, so its work comes first in the order.
      PkSeatsBinding binding_pkSeats = PkSeatsBinding.bind(pkSeats);

      id = R.id.pk_time_tv;
      TextView pkTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeText == null) {
        break missingId;
      }

      id = R.id.pk_top_seat_ll;
      LinearLayout pkTopSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkTopSeatLayout == null) {
        break missingId;
      }

      id = R.id.record_pk_iv;
      ImageView recordPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordPkIcon == null) {
        break missingId;
      }

      id = R.id.red_take_out_hint_tv;
      TextView redTakeOutHintTv = ViewBindings.findChildViewById(rootView, id);
      if (redTakeOutHintTv == null) {
        break missingId;
      }

      id = R.id.red_take_out_tv;
      TypeFontTextView redTakeOutTv = ViewBindings.findChildViewById(rootView, id);
      if (redTakeOutTv == null) {
        break missingId;
      }

      id = R.id.ridicule_icon_iv;
      ImageView ridiculeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeIcon == null) {
        break missingId;
      }

      id = R.id.ridicule_num_tv;
      TextView ridiculeNumText = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeNumText == null) {
        break missingId;
      }

      id = R.id.surrender_iv;
      ImageView surrenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (surrenderIcon == null) {
        break missingId;
      }

      id = R.id.voice_room_pk_ing_iv;
      // The variable name differs from the id voice_room_pk_ing_iv. The id is what the
      // missing-view message reports.
      ImageView pridaTecIngIcon = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecIngIcon == null) {
        break missingId;
      }

      id = R.id.volume_view;
      // Last of the 54 lookups. Passing it means every required view was found.
      SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // Reached only when all 54 lookups returned views. rootView is cast to ConstraintLayout only
      // here, so a root of another class throws ClassCastException after every lookup has already
      // succeeded.
      return new PridaTecSeatModeBinding((ConstraintLayout) rootView, blueTakeOutHintTv,
          blueTakeOutTv, eliminateRidiculeIcon, enemyPkRidiculeSvga, wenliIcon, mutePkReplay,
          pkBlueAvatarLayout, pkBlueAvatarOne, pkBlueAvatarThree, pkBlueAvatarTwo, pkBlueGroupImage,
          pkBlueGroupLevel, pkBlueGroupText, pkBlueHeartScore, pkBlueProgress, pkBlueResult,
          pkBlueSurrender, pkBlueTips, pkBottomSeatLayout, pkCenterSeatView, pkFirstKillBlue,
          pkMcLayout, pkMuteIcon, pkProgressAnim, pkProgressParentLayout, pkProgressSpaceIcon,
          pkRedAvatarLayout, pkRedAvatarOne, pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupBg,
          pkRedGroupImage, pkRedGroupLevel, pkRedGroupText, pkRedHeartScore, pkRedProgress,
          pkRedResult, pkRedSurrender, pkRedTips, pkRidiculeSvga, pkSeatLayout, pkSeatParent,
          pkSeatSpace, binding_pkSeats, pkTimeText, pkTopSeatLayout, recordPkIcon, redTakeOutHintTv,
          redTakeOutTv, ridiculeIcon, ridiculeNumText, surrenderIcon, pridaTecIngIcon,
          volumeView);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view surfaces to callers as NullPointerException, carrying
    // the missing resource name rather than a bare null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
