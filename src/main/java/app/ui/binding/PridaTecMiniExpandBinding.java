/*
 * Binds one inflated layout to typed references for the layout's root ConstraintLayout and the
 * child views it needs, so callers can reach each view through a field instead of looking it up by
 * id. Callers either pass a LayoutInflater to inflate, which builds the view tree and then hands
 * its root to bind, or pass an existing root straight to bind. bind looks up every child by its
 * resource id in a fixed order and stops at the first one that is absent. Only when all lookups
 * succeed does it build the object, whose fields are final and never change afterwards.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Holds one final reference per bound view, and the root is returned through both getRoot and
 * getRootLayout. An instance is only as valid as the root it was built from: if that root is
 * detached or re-inflated, these fields still point at the old views.
 */
public final class PridaTecMiniExpandBinding implements ViewBinding {
  /**
   * The top of the layout. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class fails with ClassCastException before a binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blueTakeOutGroup;

  @NonNull
  public final TextView blueTakeOutHintTv;

  /**
   * Typed as TypeFontTextView rather than TextView, so the layout must declare this id with that
   * class or a subclass, or bind fails at the lookup.
   */
  @NonNull
  public final TypeFontTextView blueTakeOutTv;

  @NonNull
  public final ImageView childBgIv;

  @NonNull
  public final ImageView eliminateRidiculeIconIv;

  @NonNull
  public final SVGAImageView enemyPkRidiculeSvga;

  @NonNull
  public final TextView foldTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView mutePkReplay;

  @NonNull
  public final LinearLayoutCompat pkBlueAvatarLl;

  @NonNull
  public final RoundedImageView pkBlueAvatarOne;

  @NonNull
  public final RoundedImageView pkBlueAvatarThree;

  @NonNull
  public final RoundedImageView pkBlueAvatarTwo;

  @NonNull
  public final RoundedImageView pkBlueGroupIv;

  @NonNull
  public final ImageView pkBlueGroupLevel;

  @NonNull
  public final TextView pkBlueGroupTv;

  /**
   * This field and the next two are found by camelCase ids, while most ids here are snake_case. A
   * rename in the layout must keep the exact id spelling, not the field's.
   */
  @NonNull
  public final TextView pkBlueHeartScoreTxt;

  @NonNull
  public final View pkBlueProgressV;

  @NonNull
  public final ImageView pkBlueResultIv;

  @NonNull
  public final SVGAImageView pkBlueSurrenderIv;

  @NonNull
  public final TextView pkBlueTips;

  @NonNull
  public final SVGAImageView pkEliminateRidiculeSvga;

  @NonNull
  public final ImageView pkFirstKillBlue;

  @NonNull
  public final ImageView pkMuteIv;

  @NonNull
  public final SVGAImageView pkProgressAnim;

  @NonNull
  public final ConstraintLayout pkProgressParentLl;

  @NonNull
  public final ImageView pkProgressSpaceIv;

  @NonNull
  public final LinearLayoutCompat pkRedAvatarLl;

  @NonNull
  public final RoundedImageView pkRedAvatarOne;

  @NonNull
  public final RoundedImageView pkRedAvatarThree;

  @NonNull
  public final RoundedImageView pkRedAvatarTwo;

  @NonNull
  public final RoundedImageView pkRedGroupIv;

  @NonNull
  public final ImageView pkRedGroupLevel;

  @NonNull
  public final TextView pkRedGroupTv;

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
  public final ImageView surrenderIv;

  /**
   * The field name does not match its id, which is voice_room_pk_ing_iv. Search the layout for
   * that id, not for this name, when tracing where the view is declared.
   */
  @NonNull
  public final ImageView pridaTecIngIv;

  @NonNull
  public final SVGAImageView volumeView;

  public PridaTecMiniExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blueTakeOutGroup, @NonNull TextView blueTakeOutHintTv,
      @NonNull TypeFontTextView blueTakeOutTv, @NonNull ImageView childBgIv,
      @NonNull ImageView eliminateRidiculeIconIv, @NonNull SVGAImageView enemyPkRidiculeSvga,
      @NonNull TextView foldTv, @NonNull View lineView, @NonNull ImageView mutePkReplay,
      @NonNull LinearLayoutCompat pkBlueAvatarLl, @NonNull RoundedImageView pkBlueAvatarOne,
      @NonNull RoundedImageView pkBlueAvatarThree, @NonNull RoundedImageView pkBlueAvatarTwo,
      @NonNull RoundedImageView pkBlueGroupIv, @NonNull ImageView pkBlueGroupLevel,
      @NonNull TextView pkBlueGroupTv, @NonNull TextView pkBlueHeartScoreTxt,
      @NonNull View pkBlueProgressV, @NonNull ImageView pkBlueResultIv,
      @NonNull SVGAImageView pkBlueSurrenderIv, @NonNull TextView pkBlueTips,
      @NonNull SVGAImageView pkEliminateRidiculeSvga, @NonNull ImageView pkFirstKillBlue,
      @NonNull ImageView pkMuteIv, @NonNull SVGAImageView pkProgressAnim,
      @NonNull ConstraintLayout pkProgressParentLl, @NonNull ImageView pkProgressSpaceIv,
      @NonNull LinearLayoutCompat pkRedAvatarLl, @NonNull RoundedImageView pkRedAvatarOne,
      @NonNull RoundedImageView pkRedAvatarThree, @NonNull RoundedImageView pkRedAvatarTwo,
      @NonNull RoundedImageView pkRedGroupIv, @NonNull ImageView pkRedGroupLevel,
      @NonNull TextView pkRedGroupTv, @NonNull TextView pkRedHeartScoreTxt,
      @NonNull View pkRedProgressV, @NonNull ImageView pkRedResultIv,
      @NonNull SVGAImageView pkRedSurrenderIv, @NonNull TextView pkRedTips,
      @NonNull SVGAImageView pkRidiculeSvga, @NonNull TextView pkTimeTv,
      @NonNull ImageView recordPkIv, @NonNull LinearLayout redTakeOutGroup,
      @NonNull TextView redTakeOutHintTv, @NonNull TypeFontTextView redTakeOutTv,
      @NonNull ImageView ridiculeIconIv, @NonNull TextView ridiculeNumTv,
      @NonNull ImageView surrenderIv, @NonNull ImageView pridaTecIngIv,
      @NonNull SVGAImageView volumeView) {
    // The order of these assignments does not matter, because no field is read during
    // construction.
    this.rootView = rootView;
    this.blueTakeOutGroup = blueTakeOutGroup;
    this.blueTakeOutHintTv = blueTakeOutHintTv;
    this.blueTakeOutTv = blueTakeOutTv;
    this.childBgIv = childBgIv;
    this.eliminateRidiculeIconIv = eliminateRidiculeIconIv;
    this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
    this.foldTv = foldTv;
    this.lineView = lineView;
    this.mutePkReplay = mutePkReplay;
    this.pkBlueAvatarLl = pkBlueAvatarLl;
    this.pkBlueAvatarOne = pkBlueAvatarOne;
    this.pkBlueAvatarThree = pkBlueAvatarThree;
    this.pkBlueAvatarTwo = pkBlueAvatarTwo;
    this.pkBlueGroupIv = pkBlueGroupIv;
    this.pkBlueGroupLevel = pkBlueGroupLevel;
    this.pkBlueGroupTv = pkBlueGroupTv;
    this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
    this.pkBlueProgressV = pkBlueProgressV;
    this.pkBlueResultIv = pkBlueResultIv;
    this.pkBlueSurrenderIv = pkBlueSurrenderIv;
    this.pkBlueTips = pkBlueTips;
    this.pkEliminateRidiculeSvga = pkEliminateRidiculeSvga;
    this.pkFirstKillBlue = pkFirstKillBlue;
    this.pkMuteIv = pkMuteIv;
    this.pkProgressAnim = pkProgressAnim;
    this.pkProgressParentLl = pkProgressParentLl;
    this.pkProgressSpaceIv = pkProgressSpaceIv;
    this.pkRedAvatarLl = pkRedAvatarLl;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedGroupIv = pkRedGroupIv;
    this.pkRedGroupLevel = pkRedGroupLevel;
    this.pkRedGroupTv = pkRedGroupTv;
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
    this.surrenderIv = surrenderIv;
    this.pridaTecIngIv = pridaTecIngIv;
    this.volumeView = volumeView;
  }

  /**
   * Returns the same object as getRoot but typed as ConstraintLayout. Callers that need
   * ConstraintLayout methods can use it without a cast of their own.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies the ViewBinding contract, which only promises a View. The object is the same one
    // getRootLayout returns.
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_width, layout_height and other layout_ attributes
   * are not turned into LayoutParams until a later addView gives the root a parent.
   */
  @NonNull
  public static PridaTecMiniExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PridaTecMiniExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent, if any, is
    // still passed so that LayoutParams suited to it are made from the root's layout_ attributes.
    // Attaching happens separately below, which keeps the returned root equal to the layout's own
    // root and not the parent. Dropping the explicit false would make inflate return the parent,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_mini_expand, parent, false);
    // attachToParent true with a null parent reaches parent.addView on null and throws
    // NullPointerException. Pass a parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it is attached, so a missing view throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Checks a root that already exists, for example one inflated elsewhere. Each required child is
   * looked up once, in the order written below. A missing view ends the method with an exception;
   * on success it returns a new binding. Lookups run on every call, so reuse the returned object
   * rather than binding the same root repeatedly.
   */
  @NonNull
  public static PridaTecMiniExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so at any break it still holds the id of the lookup that just
    // failed. A single labeled block gives all lookups one shared error path after it.
    missingId: {
      id = R.id.blue_take_out_group;
      // The generic return is cast to the declared type at this assignment. If the id exists but
      // names a view of an unrelated class, a ClassCastException is thrown here rather than the
      // missing-view error below.
      LinearLayout blueTakeOutGroup = ViewBindings.findChildViewById(rootView, id);
      if (blueTakeOutGroup == null) {
        // The first null wins. If both fold_tv and volume_view were absent, only fold_tv would be
        // reported, because it is checked earlier. The rest are not looked up at all.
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

      id = R.id.child_bg_iv;
      ImageView childBgIv = ViewBindings.findChildViewById(rootView, id);
      if (childBgIv == null) {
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

      id = R.id.fold_tv;
      TextView foldTv = ViewBindings.findChildViewById(rootView, id);
      if (foldTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.mute_pk_replay;
      ImageView mutePkReplay = ViewBindings.findChildViewById(rootView, id);
      if (mutePkReplay == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_ll;
      LinearLayoutCompat pkBlueAvatarLl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.pk_blue_group_iv;
      RoundedImageView pkBlueGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupIv == null) {
        break missingId;
      }

      id = R.id.pk_blue_group_level;
      ImageView pkBlueGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupLevel == null) {
        break missingId;
      }

      id = R.id.pk_blue_group_tv;
      TextView pkBlueGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (pkBlueGroupTv == null) {
        break missingId;
      }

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

      id = R.id.pk_eliminate_ridicule_svga;
      SVGAImageView pkEliminateRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
      if (pkEliminateRidiculeSvga == null) {
        break missingId;
      }

      id = R.id.pk_first_kill_blue;
      ImageView pkFirstKillBlue = ViewBindings.findChildViewById(rootView, id);
      if (pkFirstKillBlue == null) {
        break missingId;
      }

      id = R.id.pk_mute_iv;
      ImageView pkMuteIv = ViewBindings.findChildViewById(rootView, id);
      if (pkMuteIv == null) {
        break missingId;
      }

      id = R.id.pk_progress_anim;
      SVGAImageView pkProgressAnim = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressAnim == null) {
        break missingId;
      }

      // A ConstraintLayout found under the root. Its own children are found by the same descendant
      // lookup as everything else, so moving a view inside it does not change how that view is
      // bound.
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
      LinearLayoutCompat pkRedAvatarLl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.pk_red_group_iv;
      RoundedImageView pkRedGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupIv == null) {
        break missingId;
      }

      id = R.id.pk_red_group_level;
      ImageView pkRedGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupLevel == null) {
        break missingId;
      }

      id = R.id.pk_red_group_tv;
      TextView pkRedGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupTv == null) {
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

      // The red group mirrors the blue group bound at the start, in the same lookup order.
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

      id = R.id.surrender_iv;
      ImageView surrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (surrenderIv == null) {
        break missingId;
      }

      // The id differs from the field it fills, pridaTecIngIv. An error message here would name
      // voice_room_pk_ing_iv, not the field.
      id = R.id.voice_room_pk_ing_iv;
      ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecIngIv == null) {
        break missingId;
      }

      // The last lookup. Reaching the next statement means every earlier local is non-null.
      id = R.id.volume_view;
      SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // This is reached only when no break fired, so every argument is a found view. The cast of
      // rootView runs here too, and only then.
      return new PridaTecMiniExpandBinding((ConstraintLayout) rootView, blueTakeOutGroup,
          blueTakeOutHintTv, blueTakeOutTv, childBgIv, eliminateRidiculeIconIv, enemyPkRidiculeSvga,
          foldTv, lineView, mutePkReplay, pkBlueAvatarLl, pkBlueAvatarOne, pkBlueAvatarThree,
          pkBlueAvatarTwo, pkBlueGroupIv, pkBlueGroupLevel, pkBlueGroupTv, pkBlueHeartScoreTxt,
          pkBlueProgressV, pkBlueResultIv, pkBlueSurrenderIv, pkBlueTips, pkEliminateRidiculeSvga,
          pkFirstKillBlue, pkMuteIv, pkProgressAnim, pkProgressParentLl, pkProgressSpaceIv,
          pkRedAvatarLl, pkRedAvatarOne, pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupIv,
          pkRedGroupLevel, pkRedGroupTv, pkRedHeartScoreTxt, pkRedProgressV, pkRedResultIv,
          pkRedSurrenderIv, pkRedTips, pkRidiculeSvga, pkTimeTv, recordPkIv, redTakeOutGroup,
          redTakeOutHintTv, redTakeOutTv, ridiculeIconIv, ridiculeNumTv, surrenderIv,
          pridaTecIngIv, volumeView);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // form, for example <package>:id/fold_tv, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Callers get either a complete binding or this exception, and
    // nothing is attached or changed on the root by the failed attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
