/*
 * Holds typed references to the views of layout_voice_room_pk_solo_seat_mode that carry the ids
 * listed in bind, so callers reach them as fields instead of calling findViewById. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each child id in a fixed
 * order, stops at the first id it cannot find, and otherwise hands all the views to the
 * constructor. The constructor only stores them in public final fields, so one binding object
 * stays tied to one inflated view tree. A layout that lacks one of the ids makes bind throw a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PridaTecSoloSeatBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is the object returned by both getRoot
   * and getRootLayout, and it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A Space found through R.id.blueAvatarSpace. Space views draw nothing, so this field is only
   * useful for reading or changing its size and position.
   */
  @NonNull
  public final Space blueAvatarSpace;

  @NonNull
  public final LinearLayout blueTakeOutGroup;

  @NonNull
  public final TextView blueTakeOutHintTv;

  /**
   * Typed as TypeFontTextView from the common view package rather than plain TextView. The layout
   * must declare that exact class, or a subclass, under R.id.blue_take_out_tv, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final TypeFontTextView blueTakeOutTv;

  @NonNull
  public final ImageView eliminateRidiculeIconIv;

  /**
   * One of several SVGAImageView fields. Like every field here it holds only the view instance,
   * and nothing in this class loads or starts an animation in it.
   */
  @NonNull
  public final SVGAImageView enemyPkRidiculeSvga;

  @NonNull
  public final ImageView mutePkReplay;

  @NonNull
  public final LinearLayout pkBlueAvatarLl;

  /**
   * The three blue RoundedImageViews are looked up in the order one, three, two. When more than
   * one is absent, the exception from bind names pk_blue_avatar_three only if pk_blue_avatar_one
   * was found.
   */
  @NonNull
  public final RoundedImageView pkBlueAvatarOne;

  @NonNull
  public final RoundedImageView pkBlueAvatarThree;

  @NonNull
  public final RoundedImageView pkBlueAvatarTwo;

  @NonNull
  public final ImageView pkBlueGroupLevel;

  @NonNull
  public final TextView pkBlueHeartScoreTxt;

  /**
   * Declared as plain View, so any view class under R.id.pkBlueProgressV satisfies the lookup and
   * no subclass cast can fail for it.
   */
  @NonNull
  public final View pkBlueProgressV;

  @NonNull
  public final ImageView pkBlueResultIv;

  @NonNull
  public final SVGAImageView pkBlueSurrenderIv;

  @NonNull
  public final TextView pkBlueTips;

  @NonNull
  public final ImageView pkFirstKillBlue;

  @NonNull
  public final SVGAImageView pkProgressAnim;

  /**
   * A ConstraintLayout found by id inside the root, separate from the root itself. Both fields
   * share a type but refer to different views.
   */
  @NonNull
  public final ConstraintLayout pkProgressParentLl;

  @NonNull
  public final ImageView pkProgressSpaceIv;

  @NonNull
  public final LinearLayout pkRedAvatarLl;

  /**
   * The red avatar fields mirror the blue ones, with the same one, three, two lookup order in
   * bind.
   */
  @NonNull
  public final RoundedImageView pkRedAvatarOne;

  @NonNull
  public final RoundedImageView pkRedAvatarThree;

  @NonNull
  public final RoundedImageView pkRedAvatarTwo;

  @NonNull
  public final ImageView pkRedGroupLevel;

  @NonNull
  public final TextView pkRedHeartScoreTxt;

  @NonNull
  public final View pkRedProgressV;

  @NonNull
  public final ImageView pkRedResultIv;

  @NonNull
  public final SVGAImageView pkRedSurrenderIv;

  @NonNull
  public final TextView pkRedTips;

  @NonNull
  public final SVGAImageView pkRidiculeSvga;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final ImageView recordPkIv;

  @NonNull
  public final LinearLayout redTakeOutGroup;

  @NonNull
  public final TextView redTakeOutHintTv;

  @NonNull
  public final TypeFontTextView redTakeOutTv;

  @NonNull
  public final ImageView ridiculeIconIv;

  @NonNull
  public final TextView ridiculeNumTv;

  @NonNull
  public final ImageView soloPkBgIv;

  @NonNull
  public final ImageView soloPkExpendHintIv;

  @NonNull
  public final SVGAImageView soloPkLeftAnimationSvga;

  /**
   * Two Space fields come from different ids (soloPkLeftAvatarSpace and soloPkLeftSpace), and both
   * must be present for bind to succeed.
   */
  @NonNull
  public final Space soloPkLeftAvatarSpace;

  @NonNull
  public final FrameLayout soloPkLeftSeatFl;

  @NonNull
  public final Space soloPkLeftSpace;

  @NonNull
  public final ImageView soloPkPenaltyHintImg;

  @NonNull
  public final FrameLayout soloPkPunishGroup;

  @NonNull
  public final TextView soloPkPunishTxt;

  /**
   * AvatarView comes from the common view package. bind requires the view under
   * R.id.soloPkRightAvatarView to be assignable to it.
   */
  @NonNull
  public final AvatarView soloPkRightAvatarView;

  @NonNull
  public final TextView soloPkRightNickNameTxt;

  /**
   * Typed as ConstraintLayout, so the view under R.id.soloPkRightSeatFl must be a
   * ConstraintLayout, whatever its field name suggests.
   */
  @NonNull
  public final ConstraintLayout soloPkRightSeatFl;

  @NonNull
  public final TextView soloPkRuleTxt;

  @NonNull
  public final ImageView surrenderIv;

  /**
   * Bound from R.id.voice_room_pk_ing_iv, an id that does not match the field name. Searching the
   * layout for the field name will not find this view.
   */
  @NonNull
  public final ImageView pridaTecIngIv;

  /**
   * The last field, which is also the last lookup in bind and the last constructor argument.
   */
  @NonNull
  public final SVGAImageView volumeView;

  public PridaTecSoloSeatBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Space blueAvatarSpace, @NonNull LinearLayout blueTakeOutGroup,
      @NonNull TextView blueTakeOutHintTv, @NonNull TypeFontTextView blueTakeOutTv,
      @NonNull ImageView eliminateRidiculeIconIv, @NonNull SVGAImageView enemyPkRidiculeSvga,
      @NonNull ImageView mutePkReplay, @NonNull LinearLayout pkBlueAvatarLl,
      @NonNull RoundedImageView pkBlueAvatarOne, @NonNull RoundedImageView pkBlueAvatarThree,
      @NonNull RoundedImageView pkBlueAvatarTwo, @NonNull ImageView pkBlueGroupLevel,
      @NonNull TextView pkBlueHeartScoreTxt, @NonNull View pkBlueProgressV,
      @NonNull ImageView pkBlueResultIv, @NonNull SVGAImageView pkBlueSurrenderIv,
      @NonNull TextView pkBlueTips, @NonNull ImageView pkFirstKillBlue,
      @NonNull SVGAImageView pkProgressAnim, @NonNull ConstraintLayout pkProgressParentLl,
      @NonNull ImageView pkProgressSpaceIv, @NonNull LinearLayout pkRedAvatarLl,
      @NonNull RoundedImageView pkRedAvatarOne, @NonNull RoundedImageView pkRedAvatarThree,
      @NonNull RoundedImageView pkRedAvatarTwo, @NonNull ImageView pkRedGroupLevel,
      @NonNull TextView pkRedHeartScoreTxt, @NonNull View pkRedProgressV,
      @NonNull ImageView pkRedResultIv, @NonNull SVGAImageView pkRedSurrenderIv,
      @NonNull TextView pkRedTips, @NonNull SVGAImageView pkRidiculeSvga,
      @NonNull TextView pkTimeTv, @NonNull ImageView recordPkIv,
      @NonNull LinearLayout redTakeOutGroup, @NonNull TextView redTakeOutHintTv,
      @NonNull TypeFontTextView redTakeOutTv, @NonNull ImageView ridiculeIconIv,
      @NonNull TextView ridiculeNumTv, @NonNull ImageView soloPkBgIv,
      @NonNull ImageView soloPkExpendHintIv, @NonNull SVGAImageView soloPkLeftAnimationSvga,
      @NonNull Space soloPkLeftAvatarSpace, @NonNull FrameLayout soloPkLeftSeatFl,
      @NonNull Space soloPkLeftSpace, @NonNull ImageView soloPkPenaltyHintImg,
      @NonNull FrameLayout soloPkPunishGroup, @NonNull TextView soloPkPunishTxt,
      @NonNull AvatarView soloPkRightAvatarView, @NonNull TextView soloPkRightNickNameTxt,
      @NonNull ConstraintLayout soloPkRightSeatFl, @NonNull TextView soloPkRuleTxt,
      @NonNull ImageView surrenderIv, @NonNull ImageView pridaTecIngIv,
      @NonNull SVGAImageView volumeView) {
    // Each assignment copies the reference, not the view. Changes made through a field act on the
    // live view in the inflated tree.
    this.rootLayout = rootLayout;
    this.blueAvatarSpace = blueAvatarSpace;
    this.blueTakeOutGroup = blueTakeOutGroup;
    this.blueTakeOutHintTv = blueTakeOutHintTv;
    this.blueTakeOutTv = blueTakeOutTv;
    this.eliminateRidiculeIconIv = eliminateRidiculeIconIv;
    this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
    this.mutePkReplay = mutePkReplay;
    this.pkBlueAvatarLl = pkBlueAvatarLl;
    this.pkBlueAvatarOne = pkBlueAvatarOne;
    this.pkBlueAvatarThree = pkBlueAvatarThree;
    this.pkBlueAvatarTwo = pkBlueAvatarTwo;
    this.pkBlueGroupLevel = pkBlueGroupLevel;
    this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
    this.pkBlueProgressV = pkBlueProgressV;
    this.pkBlueResultIv = pkBlueResultIv;
    this.pkBlueSurrenderIv = pkBlueSurrenderIv;
    this.pkBlueTips = pkBlueTips;
    this.pkFirstKillBlue = pkFirstKillBlue;
    this.pkProgressAnim = pkProgressAnim;
    this.pkProgressParentLl = pkProgressParentLl;
    this.pkProgressSpaceIv = pkProgressSpaceIv;
    this.pkRedAvatarLl = pkRedAvatarLl;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedGroupLevel = pkRedGroupLevel;
    this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
    this.pkRedProgressV = pkRedProgressV;
    this.pkRedResultIv = pkRedResultIv;
    this.pkRedSurrenderIv = pkRedSurrenderIv;
    this.pkRedTips = pkRedTips;
    this.pkRidiculeSvga = pkRidiculeSvga;
    this.pkTimeTv = pkTimeTv;
    this.recordPkIv = recordPkIv;
    this.redTakeOutGroup = redTakeOutGroup;
    this.redTakeOutHintTv = redTakeOutHintTv;
    this.redTakeOutTv = redTakeOutTv;
    this.ridiculeIconIv = ridiculeIconIv;
    this.ridiculeNumTv = ridiculeNumTv;
    this.soloPkBgIv = soloPkBgIv;
    this.soloPkExpendHintIv = soloPkExpendHintIv;
    this.soloPkLeftAnimationSvga = soloPkLeftAnimationSvga;
    this.soloPkLeftAvatarSpace = soloPkLeftAvatarSpace;
    this.soloPkLeftSeatFl = soloPkLeftSeatFl;
    this.soloPkLeftSpace = soloPkLeftSpace;
    this.soloPkPenaltyHintImg = soloPkPenaltyHintImg;
    this.soloPkPunishGroup = soloPkPunishGroup;
    this.soloPkPunishTxt = soloPkPunishTxt;
    this.soloPkRightAvatarView = soloPkRightAvatarView;
    this.soloPkRightNickNameTxt = soloPkRightNickNameTxt;
    this.soloPkRightSeatFl = soloPkRightSeatFl;
    this.soloPkRuleTxt = soloPkRuleTxt;
    this.surrenderIv = surrenderIv;
    this.pridaTecIngIv = pridaTecIngIv;
    this.volumeView = volumeView;
  }

  /**
   * Satisfies ViewBinding by returning the bound root. After inflate(inflater), this is the view
   * the caller must add to a hierarchy itself.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_* attributes are then not
   * resolved against any parent, and the caller must place the returned root.
   */
  @NonNull
  public static PridaTecSoloSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PridaTecSoloSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the wrong view.
    // Passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_solo_seat_mode, parent, false);
    // Attachment happens after inflation and before binding. The views that bind finds are
    // therefore already in the parent's hierarchy when the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException from bind. By then the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Each id is searched with ViewBindings.findChildViewById under rootView, in the order written.
   * Each result is assigned to a variable of the field's type, so a view of the wrong class throws
   * ClassCastException at that assignment. The first null result ends the search, and no later ids
   * are tried.
   */
  @NonNull
  public static PridaTecSoloSeatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null. The error path after the block reads it.
    int id;
    // Every break missingId jumps past the return to the exception code below. Falling out of the
    // block any other way is impossible, because the block's last statement returns.
    missingId: {
      // Setting id before each lookup is what makes the error message correct. For example, if
      // R.id.blueAvatarSpace is found but R.id.blue_take_out_group is not, id holds
      // R.id.blue_take_out_group at the break.
      id = R.id.blueAvatarSpace;
      Space blueAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (blueAvatarSpace == null) {
        break missingId;
      }

      id = R.id.blue_take_out_group;
      LinearLayout blueTakeOutGroup = ViewBindings.findChildViewById(rootView, id);
      if (blueTakeOutGroup == null) {
        break missingId;
      }

      id = R.id.blue_take_out_hint_tv;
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
      ImageView eliminateRidiculeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (eliminateRidiculeIconIv == null) {
        break missingId;
      }

      id = R.id.enemy_pk_ridicule_svga;
      SVGAImageView enemyPkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
      if (enemyPkRidiculeSvga == null) {
        break missingId;
      }

      id = R.id.mute_pk_replay;
      ImageView mutePkReplay = ViewBindings.findChildViewById(rootView, id);
      if (mutePkReplay == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_ll;
      LinearLayout pkBlueAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueAvatarLl == null) {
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

      id = R.id.pk_blue_group_level;
      ImageView pkBlueGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupLevel == null) {
        break missingId;
      }

      // Ids here mix camelCase (pkBlueHeartScoreTxt) and snake_case (pk_blue_tips). Each must
      // match the layout's android:id exactly as written.
      id = R.id.pkBlueHeartScoreTxt;
      TextView pkBlueHeartScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueHeartScoreTxt == null) {
        break missingId;
      }

      id = R.id.pkBlueProgressV;
      View pkBlueProgressV = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueProgressV == null) {
        break missingId;
      }

      id = R.id.pkBlueResultIv;
      ImageView pkBlueResultIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueResultIv == null) {
        break missingId;
      }

      // The surrender views on both sides are SVGAImageView, while surrenderIv further down is a
      // plain ImageView. Each lookup's type must match its own layout entry.
      id = R.id.pk_blue_surrender_iv;
      SVGAImageView pkBlueSurrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueSurrenderIv == null) {
        break missingId;
      }

      id = R.id.pk_blue_tips;
      TextView pkBlueTips = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueTips == null) {
        break missingId;
      }

      id = R.id.pk_first_kill_blue;
      ImageView pkFirstKillBlue = ViewBindings.findChildViewById(rootView, id);
      if (pkFirstKillBlue == null) {
        break missingId;
      }

      id = R.id.pk_progress_anim;
      SVGAImageView pkProgressAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressAnim == null) {
        break missingId;
      }

      id = R.id.pk_progress_parent_ll;
      ConstraintLayout pkProgressParentLl = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressParentLl == null) {
        break missingId;
      }

      id = R.id.pk_progress_space_iv;
      ImageView pkProgressSpaceIv = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressSpaceIv == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_ll;
      LinearLayout pkRedAvatarLl = ViewBindings.findChildViewById(rootView, id);
      if (pkRedAvatarLl == null) {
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

      id = R.id.pk_red_group_level;
      ImageView pkRedGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupLevel == null) {
        break missingId;
      }

      id = R.id.pkRedHeartScoreTxt;
      TextView pkRedHeartScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkRedHeartScoreTxt == null) {
        break missingId;
      }

      id = R.id.pkRedProgressV;
      View pkRedProgressV = ViewBindings.findChildViewById(rootView, id);
      if (pkRedProgressV == null) {
        break missingId;
      }

      id = R.id.pkRedResultIv;
      ImageView pkRedResultIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedResultIv == null) {
        break missingId;
      }

      id = R.id.pk_red_surrender_iv;
      SVGAImageView pkRedSurrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedSurrenderIv == null) {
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

      id = R.id.pk_time_tv;
      TextView pkTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.record_pk_iv;
      ImageView recordPkIv = ViewBindings.findChildViewById(rootView, id);
      if (recordPkIv == null) {
        break missingId;
      }

      id = R.id.red_take_out_group;
      LinearLayout redTakeOutGroup = ViewBindings.findChildViewById(rootView, id);
      if (redTakeOutGroup == null) {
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
      ImageView ridiculeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeIconIv == null) {
        break missingId;
      }

      id = R.id.ridicule_num_tv;
      TextView ridiculeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (ridiculeNumTv == null) {
        break missingId;
      }

      // From here the soloPk ids are mostly camelCase, except solo_pk_punish_txt, which must be
      // renamed together with the layout if changed.
      id = R.id.soloPkBgIv;
      ImageView soloPkBgIv = ViewBindings.findChildViewById(rootView, id);
      if (soloPkBgIv == null) {
        break missingId;
      }

      id = R.id.soloPkExpendHintIv;
      ImageView soloPkExpendHintIv = ViewBindings.findChildViewById(rootView, id);
      if (soloPkExpendHintIv == null) {
        break missingId;
      }

      id = R.id.soloPkLeftAnimationSvga;
      SVGAImageView soloPkLeftAnimationSvga = ViewBindings.findChildViewById(rootView, id);
      if (soloPkLeftAnimationSvga == null) {
        break missingId;
      }

      id = R.id.soloPkLeftAvatarSpace;
      Space soloPkLeftAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (soloPkLeftAvatarSpace == null) {
        break missingId;
      }

      id = R.id.soloPkLeftSeatFl;
      FrameLayout soloPkLeftSeatFl = ViewBindings.findChildViewById(rootView, id);
      if (soloPkLeftSeatFl == null) {
        break missingId;
      }

      id = R.id.soloPkLeftSpace;
      Space soloPkLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (soloPkLeftSpace == null) {
        break missingId;
      }

      id = R.id.soloPkPenaltyHintImg;
      ImageView soloPkPenaltyHintImg = ViewBindings.findChildViewById(rootView, id);
      if (soloPkPenaltyHintImg == null) {
        break missingId;
      }

      id = R.id.soloPkPunishGroup;
      FrameLayout soloPkPunishGroup = ViewBindings.findChildViewById(rootView, id);
      if (soloPkPunishGroup == null) {
        break missingId;
      }

      id = R.id.solo_pk_punish_txt;
      TextView soloPkPunishTxt = ViewBindings.findChildViewById(rootView, id);
      if (soloPkPunishTxt == null) {
        break missingId;
      }

      id = R.id.soloPkRightAvatarView;
      AvatarView soloPkRightAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (soloPkRightAvatarView == null) {
        break missingId;
      }

      id = R.id.soloPkRightNickNameTxt;
      TextView soloPkRightNickNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (soloPkRightNickNameTxt == null) {
        break missingId;
      }

      id = R.id.soloPkRightSeatFl;
      ConstraintLayout soloPkRightSeatFl = ViewBindings.findChildViewById(rootView, id);
      if (soloPkRightSeatFl == null) {
        break missingId;
      }

      id = R.id.soloPkRuleTxt;
      TextView soloPkRuleTxt = ViewBindings.findChildViewById(rootView, id);
      if (soloPkRuleTxt == null) {
        break missingId;
      }

      id = R.id.surrender_iv;
      ImageView surrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (surrenderIv == null) {
        break missingId;
      }

      // This lookup feeds the pridaTecIngIv variable. A failure here reports voice_room_pk_ing_iv
      // in the message, not the field name.
      id = R.id.voice_room_pk_ing_iv;
      ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecIngIv == null) {
        break missingId;
      }

      // This is the final check. Reaching the return below means every lookup in this method found
      // a view of its declared type.
      id = R.id.volume_view;
      SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root element is not a ConstraintLayout throws
      // ClassCastException here, even when every child id was found. The argument order must match
      // the constructor's parameter order, because many arguments share a type and a swap would
      // still compile.
      return new PridaTecSoloSeatBinding((ConstraintLayout) rootView, blueAvatarSpace,
          blueTakeOutGroup, blueTakeOutHintTv, blueTakeOutTv, eliminateRidiculeIconIv,
          enemyPkRidiculeSvga, mutePkReplay, pkBlueAvatarLl, pkBlueAvatarOne, pkBlueAvatarThree,
          pkBlueAvatarTwo, pkBlueGroupLevel, pkBlueHeartScoreTxt, pkBlueProgressV, pkBlueResultIv,
          pkBlueSurrenderIv, pkBlueTips, pkFirstKillBlue, pkProgressAnim, pkProgressParentLl,
          pkProgressSpaceIv, pkRedAvatarLl, pkRedAvatarOne, pkRedAvatarThree, pkRedAvatarTwo,
          pkRedGroupLevel, pkRedHeartScoreTxt, pkRedProgressV, pkRedResultIv, pkRedSurrenderIv,
          pkRedTips, pkRidiculeSvga, pkTimeTv, recordPkIv, redTakeOutGroup, redTakeOutHintTv,
          redTakeOutTv, ridiculeIconIv, ridiculeNumTv, soloPkBgIv, soloPkExpendHintIv,
          soloPkLeftAnimationSvga, soloPkLeftAvatarSpace, soloPkLeftSeatFl, soloPkLeftSpace,
          soloPkPenaltyHintImg, soloPkPunishGroup, soloPkPunishTxt, soloPkRightAvatarView,
          soloPkRightNickNameTxt, soloPkRightSeatFl, soloPkRuleTxt, surrenderIv, pridaTecIngIv,
          volumeView);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // package:type/entry form for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException rather than a checked exception, so callers of bind and
    // inflate are not forced to catch it. The message carries only the first missing id found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
