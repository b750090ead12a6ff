/*
 * Holds typed references to the views of the layout_voice_room_pk_seat_mode_v2 layout, plus a
 * nested PkSeatsBinding for the included pk_seats view, so callers can reach them without their
 * own findViewById calls. Either inflate method builds the view tree and hands its root to bind.
 * bind looks up each required ID under that root in a fixed order, and only when all are found
 * does it pass them, with the root cast to ConstraintLayout, to the constructor. The object holds
 * only final references set once in the constructor and keeps no other state. A missing ID stops
 * bind at the first failure with a NullPointerException that names that ID's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PridaTecSeatModeV2Binding implements ViewBinding {
  /**
   * This is the first lookup in bind. When the layout lacks this ID, the thrown message names it
   * before any other, since bind stops at the first missing view.
   */
  @NonNull
  public final FrameLayout additionCenterBgFl;

  @NonNull
  public final RendaLorImageView additionCenterBgPag;

  @NonNull
  public final LinearLayout additionIngLl;

  @NonNull
  public final RendaLorImageView additionIngTxtPag;

  @NonNull
  public final RendaLorImageView additionMultiplePag;

  @NonNull
  public final RendaLorImageView additionProgressBgPag;

  @NonNull
  public final TextView blueTakeOutHintTv;

  /**
   * Found by R.id.blue_take_out_tv. Many IDs in this layout are snake_case while the fields are
   * camelCase, so search the layout by ID, not by field name.
   */
  @NonNull
  public final TypeFontTextView blueTakeOutTv;

  @NonNull
  public final View challengeLineV;

  /**
   * A ConstraintLayout found by ID somewhere under the root, and a different object from
   * contentLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout challengeParentCl;

  @NonNull
  public final CardView challengeProgressCv;

  @NonNull
  public final RendaLorImageView challengeProgressPag;

  @NonNull
  public final View challengeProgressV;

  @NonNull
  public final TextView challengeStateTxt;

  @NonNull
  public final TextView challengeTimerTxt;

  /**
   * Not looked up by ID: bind sets this to the root view itself, so it is the same object as
   * rootLayout, and any change made through either field shows on both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contributeTv;

  @NonNull
  public final SVGAImageView enemyPkRidiculeSvga;

  @NonNull
  public final AppCompatImageView ivWenli;

  @NonNull
  public final AppCompatTextView killModeContentTv;

  @NonNull
  public final AppCompatImageView killModeIndexImg;

  @NonNull
  public final AppCompatTextView killModelTipTv;

  /**
   * Separate from pkMuteIv; each is bound from its own ID, mute_pk_replay and pk_mute_iv.
   */
  @NonNull
  public final ImageView mutePkReplay;

  @NonNull
  public final LinearLayout pkBlueAvatarLl;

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
  public final AppCompatImageView pkBonusCardImg;

  @NonNull
  public final RendaLorImageView pkBonusCardPagView;

  @NonNull
  public final LinearLayout pkBottomSeatLl;

  /**
   * Typed as MotionLayout, and bind casts the found view to that type. The layout must declare a
   * MotionLayout, or a subclass, at pk_center_seat_view, or bind throws ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  public final MotionLayout pkCenterSeatView;

  @NonNull
  public final ImageView pkFirstKillBlue;

  @NonNull
  public final LinearLayout pkMcView;

  @NonNull
  public final ImageView pkMuteIv;

  @NonNull
  public final SVGAImageView pkProgressAnim;

  /**
   * This is a ConstraintLayout, not a LinearLayout, and bind casts to ConstraintLayout. Changing
   * the tag in the layout means changing this type, the constructor parameter and the local in
   * bind together.
   */
  @NonNull
  public final ConstraintLayout pkProgressParentLl;

  @NonNull
  public final ImageView pkProgressSpaceIv;

  @NonNull
  public final LinearLayout pkRedAvatarLl;

  @NonNull
  public final RoundedImageView pkRedAvatarOne;

  @NonNull
  public final RoundedImageView pkRedAvatarThree;

  @NonNull
  public final RoundedImageView pkRedAvatarTwo;

  @NonNull
  public final RoundedImageView pkRedGroupBgIv;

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
  public final RendaLorImageView pkScreenEffectPag;

  @NonNull
  public final LinearLayout pkSeatLl;

  /**
   * Typed as plain View, so any widget with ID pk_seat_parent satisfies bind. Callers that need a
   * specific subtype must cast it themselves.
   */
  @NonNull
  public final View pkSeatParent;

  @NonNull
  public final Space pkSeatSpace;

  /**
   * Not a view but a nested binding, built by PkSeatsBinding.bind from the view with ID pk_seats.
   * Its own fields reach the views inside that view, and they are not repeated here.
   */
  @NonNull
  public final PkSeatsBinding pkSeatsInclude;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final LinearLayout pkTopSeatLl;

  @NonNull
  public final AppCompatImageView rankImg;

  @NonNull
  public final TextView redTakeOutHintTv;

  @NonNull
  public final TypeFontTextView redTakeOutTv;

  @NonNull
  public final LinearLayout simplePkChallengeLayout;

  @NonNull
  public final AppCompatImageView surrenderIv;

  /**
   * Found by R.id.voice_room_pk_ing_iv. The field name does not follow the ID, so a search for the
   * ID text finds no field of that name.
   */
  @NonNull
  public final ImageView pridaTecIngIv;

  @NonNull
  public final SVGAImageView volumeView;

  /**
   * The inflated root, cast to ConstraintLayout in bind; both getRoot and getRootLayout return it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Arguments are assigned by position, and many share a type: six RendaLorImageView, ten
   * RoundedImageView, and several plain TextView. Swapping two of the same type still compiles but
   * binds the wrong view. For example, pkBlueAvatarThree comes before pkBlueAvatarTwo here and in
   * bind(), and both are RoundedImageView. Keep this list, the assignments and the call in bind()
   * in the same order.
   */
  public PridaTecSeatModeV2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout additionCenterBgFl, @NonNull RendaLorImageView additionCenterBgPag,
      @NonNull LinearLayout additionIngLl, @NonNull RendaLorImageView additionIngTxtPag,
      @NonNull RendaLorImageView additionMultiplePag,
      @NonNull RendaLorImageView additionProgressBgPag, @NonNull TextView blueTakeOutHintTv,
      @NonNull TypeFontTextView blueTakeOutTv, @NonNull View challengeLineV,
      @NonNull ConstraintLayout challengeParentCl, @NonNull CardView challengeProgressCv,
      @NonNull RendaLorImageView challengeProgressPag, @NonNull View challengeProgressV,
      @NonNull TextView challengeStateTxt, @NonNull TextView challengeTimerTxt,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contributeTv,
      @NonNull SVGAImageView enemyPkRidiculeSvga, @NonNull AppCompatImageView ivWenli,
      @NonNull AppCompatTextView killModeContentTv, @NonNull AppCompatImageView killModeIndexImg,
      @NonNull AppCompatTextView killModelTipTv, @NonNull ImageView mutePkReplay,
      @NonNull LinearLayout pkBlueAvatarLl, @NonNull RoundedImageView pkBlueAvatarOne,
      @NonNull RoundedImageView pkBlueAvatarThree, @NonNull RoundedImageView pkBlueAvatarTwo,
      @NonNull RoundedImageView pkBlueGroupIv, @NonNull ImageView pkBlueGroupLevel,
      @NonNull TextView pkBlueGroupTv, @NonNull TextView pkBlueHeartScoreTxt,
      @NonNull View pkBlueProgressV, @NonNull ImageView pkBlueResultIv,
      @NonNull SVGAImageView pkBlueSurrenderIv, @NonNull TextView pkBlueTips,
      @NonNull AppCompatImageView pkBonusCardImg, @NonNull RendaLorImageView pkBonusCardPagView,
      @NonNull LinearLayout pkBottomSeatLl, @NonNull MotionLayout pkCenterSeatView,
      @NonNull ImageView pkFirstKillBlue, @NonNull LinearLayout pkMcView,
      @NonNull ImageView pkMuteIv, @NonNull SVGAImageView pkProgressAnim,
      @NonNull ConstraintLayout pkProgressParentLl, @NonNull ImageView pkProgressSpaceIv,
      @NonNull LinearLayout pkRedAvatarLl, @NonNull RoundedImageView pkRedAvatarOne,
      @NonNull RoundedImageView pkRedAvatarThree, @NonNull RoundedImageView pkRedAvatarTwo,
      @NonNull RoundedImageView pkRedGroupBgIv, @NonNull RoundedImageView pkRedGroupIv,
      @NonNull ImageView pkRedGroupLevel, @NonNull TextView pkRedGroupTv,
      @NonNull TextView pkRedHeartScoreTxt, @NonNull View pkRedProgressV,
      @NonNull ImageView pkRedResultIv, @NonNull SVGAImageView pkRedSurrenderIv,
      @NonNull TextView pkRedTips, @NonNull SVGAImageView pkRidiculeSvga,
      @NonNull RendaLorImageView pkScreenEffectPag, @NonNull LinearLayout pkSeatLl,
      @NonNull View pkSeatParent, @NonNull Space pkSeatSpace, @NonNull PkSeatsBinding pkSeatsInclude,
      @NonNull TextView pkTimeTv, @NonNull LinearLayout pkTopSeatLl,
      @NonNull AppCompatImageView rankImg, @NonNull TextView redTakeOutHintTv,
      @NonNull TypeFontTextView redTakeOutTv, @NonNull LinearLayout simplePkChallengeLayout,
      @NonNull AppCompatImageView surrenderIv, @NonNull ImageView pridaTecIngIv,
      @NonNull SVGAImageView volumeView) {
    this.rootLayout = rootLayout;
    this.additionCenterBgFl = additionCenterBgFl;
    this.additionCenterBgPag = additionCenterBgPag;
    this.additionIngLl = additionIngLl;
    this.additionIngTxtPag = additionIngTxtPag;
    this.additionMultiplePag = additionMultiplePag;
    this.additionProgressBgPag = additionProgressBgPag;
    this.blueTakeOutHintTv = blueTakeOutHintTv;
    this.blueTakeOutTv = blueTakeOutTv;
    this.challengeLineV = challengeLineV;
    this.challengeParentCl = challengeParentCl;
    this.challengeProgressCv = challengeProgressCv;
    this.challengeProgressPag = challengeProgressPag;
    this.challengeProgressV = challengeProgressV;
    this.challengeStateTxt = challengeStateTxt;
    this.challengeTimerTxt = challengeTimerTxt;
    this.contentLayout = contentLayout;
    this.contributeTv = contributeTv;
    this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
    this.ivWenli = ivWenli;
    this.killModeContentTv = killModeContentTv;
    this.killModeIndexImg = killModeIndexImg;
    this.killModelTipTv = killModelTipTv;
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
    this.pkBonusCardImg = pkBonusCardImg;
    this.pkBonusCardPagView = pkBonusCardPagView;
    this.pkBottomSeatLl = pkBottomSeatLl;
    this.pkCenterSeatView = pkCenterSeatView;
    this.pkFirstKillBlue = pkFirstKillBlue;
    this.pkMcView = pkMcView;
    this.pkMuteIv = pkMuteIv;
    this.pkProgressAnim = pkProgressAnim;
    this.pkProgressParentLl = pkProgressParentLl;
    this.pkProgressSpaceIv = pkProgressSpaceIv;
    this.pkRedAvatarLl = pkRedAvatarLl;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedGroupBgIv = pkRedGroupBgIv;
    this.pkRedGroupIv = pkRedGroupIv;
    this.pkRedGroupLevel = pkRedGroupLevel;
    this.pkRedGroupTv = pkRedGroupTv;
    this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
    this.pkRedProgressV = pkRedProgressV;
    this.pkRedResultIv = pkRedResultIv;
    this.pkRedSurrenderIv = pkRedSurrenderIv;
    this.pkRedTips = pkRedTips;
    this.pkRidiculeSvga = pkRidiculeSvga;
    this.pkScreenEffectPag = pkScreenEffectPag;
    this.pkSeatLl = pkSeatLl;
    this.pkSeatParent = pkSeatParent;
    this.pkSeatSpace = pkSeatSpace;
    // This is the only field that holds a binding rather than a view. It is built before this
    // constructor runs, so a failure inside it ends bind before any field here is set.
    this.pkSeatsInclude = pkSeatsInclude;
    this.pkTimeTv = pkTimeTv;
    this.pkTopSeatLl = pkTopSeatLl;
    this.rankImg = rankImg;
    this.redTakeOutHintTv = redTakeOutHintTv;
    this.redTakeOutTv = redTakeOutTv;
    this.simplePkChallengeLayout = simplePkChallengeLayout;
    this.surrenderIv = surrenderIv;
    this.pridaTecIngIv = pridaTecIngIv;
    this.volumeView = volumeView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout, so callers that need
   * ConstraintLayout methods avoid a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Required by ViewBinding; it returns the root as a plain View for code that works with any
   * binding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the inflater has no ViewGroup to build layout params from and the
   * root's layout_ attributes are not applied. The caller must later add the root to a parent, for
   * example with setContentView or addView.
   */
  @NonNull
  public static PridaTecSeatModeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PridaTecSeatModeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. With attachToRoot true, LayoutInflater.inflate
    // returns the parent rather than the new root, and bind would then cast and search the wrong
    // view. Passing the parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_seat_mode_v2, parent, false);
    // attachToParent true needs a non-null parent, or the addView call throws
    // NullPointerException. With false, the parent only supplies layout params, and the root is
    // not added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does not depend on the root being attached; it only walks the root's own subtree, so
    // calling it after addView gives the same result as calling it before.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds the binding only if all
   * are found; otherwise it throws at the first missing one. The root must be a ConstraintLayout,
   * since it is cast twice. Calling bind again on the same root repeats the lookups and returns a
   * new binding holding the same view references.
   */
  @NonNull
  public static PridaTecSeatModeV2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step sets it before searching, so when a search
    // fails and the block is left, it still names the view that was missing.
    int id;
    // Labeled block used as a single failure exit: any break skips the return at its end and falls
    // through to the throw after the block. The return inside is the only way the method ends
    // normally.
    missingId: {
      id = R.id.additionCenterBgFl;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing has the ID. Its result is cast to the local's type,
      // so a view of the wrong class throws ClassCastException here instead of reaching the
      // missing-view message.
      FrameLayout additionCenterBgFl = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has no view with ID additionCenterBgFl, this break leaves id equal
      // to R.id.additionCenterBgFl and no later view is checked. Once that view is added, the next
      // missing ID, if there is one, is the one reported.
      if (additionCenterBgFl == null) {
        break missingId;
      }

      id = R.id.additionCenterBgPag;
      RendaLorImageView additionCenterBgPag = ViewBindings.findChildViewById(rootView, id);
      if (additionCenterBgPag == null) {
        break missingId;
      }

      id = R.id.additionIngLl;
      LinearLayout additionIngLl = ViewBindings.findChildViewById(rootView, id);
      if (additionIngLl == null) {
        break missingId;
      }

      id = R.id.additionIngTxtPag;
      RendaLorImageView additionIngTxtPag = ViewBindings.findChildViewById(rootView, id);
      if (additionIngTxtPag == null) {
        break missingId;
      }

      id = R.id.additionMultiplePag;
      RendaLorImageView additionMultiplePag = ViewBindings.findChildViewById(rootView, id);
      if (additionMultiplePag == null) {
        break missingId;
      }

      id = R.id.additionProgressBgPag;
      RendaLorImageView additionProgressBgPag = ViewBindings.findChildViewById(rootView, id);
      if (additionProgressBgPag == null) {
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

      id = R.id.challengeLineV;
      View challengeLineV = ViewBindings.findChildViewById(rootView, id);
      if (challengeLineV == null) {
        break missingId;
      }

      id = R.id.challengeParentCl;
      ConstraintLayout challengeParentCl = ViewBindings.findChildViewById(rootView, id);
      if (challengeParentCl == null) {
        break missingId;
      }

      id = R.id.challengeProgressCv;
      CardView challengeProgressCv = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressCv == null) {
        break missingId;
      }

      id = R.id.challengeProgressPag;
      RendaLorImageView challengeProgressPag = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressPag == null) {
        break missingId;
      }

      id = R.id.challengeProgressV;
      View challengeProgressV = ViewBindings.findChildViewById(rootView, id);
      if (challengeProgressV == null) {
        break missingId;
      }

      id = R.id.challengeStateTxt;
      TextView challengeStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (challengeStateTxt == null) {
        break missingId;
      }

      id = R.id.challengeTimerTxt;
      TextView challengeTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (challengeTimerTxt == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast rather than by lookup because
      // findChildViewById does not match the root. No id is set and no null check follows. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.contributeTv;
      TextView contributeTv = ViewBindings.findChildViewById(rootView, id);
      if (contributeTv == null) {
        break missingId;
      }

      id = R.id.enemy_pk_ridicule_svga;
      SVGAImageView enemyPkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
      if (enemyPkRidiculeSvga == null) {
        break missingId;
      }

      id = R.id.iv_wenli;
      AppCompatImageView ivWenli = ViewBindings.findChildViewById(rootView, id);
      if (ivWenli == null) {
        break missingId;
      }

      id = R.id.killModeContentTv;
      AppCompatTextView killModeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (killModeContentTv == null) {
        break missingId;
      }

      id = R.id.killModeIndexImg;
      AppCompatImageView killModeIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (killModeIndexImg == null) {
        break missingId;
      }

      id = R.id.killModelTipTv;
      AppCompatTextView killModelTipTv = ViewBindings.findChildViewById(rootView, id);
      if (killModelTipTv == null) {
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

      id = R.id.pkBonusCardImg;
      AppCompatImageView pkBonusCardImg = ViewBindings.findChildViewById(rootView, id);
      if (pkBonusCardImg == null) {
        break missingId;
      }

      id = R.id.pkBonusCardPagView;
      RendaLorImageView pkBonusCardPagView = ViewBindings.findChildViewById(rootView, id);
      if (pkBonusCardPagView == null) {
        break missingId;
      }

      id = R.id.pk_bottom_seat_ll;
      LinearLayout pkBottomSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (pkBottomSeatLl == null) {
        break missingId;
      }

      id = R.id.pk_center_seat_view;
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
      LinearLayout pkMcView = ViewBindings.findChildViewById(rootView, id);
      if (pkMcView == null) {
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

      id = R.id.pk_red_group_bg_iv;
      RoundedImageView pkRedGroupBgIv = ViewBindings.findChildViewById(rootView, id);
      if (pkRedGroupBgIv == null) {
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

      id = R.id.pkScreenEffectPag;
      RendaLorImageView pkScreenEffectPag = ViewBindings.findChildViewById(rootView, id);
      if (pkScreenEffectPag == null) {
        break missingId;
      }

      id = R.id.pk_seat_ll;
      LinearLayout pkSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (pkSeatLl == null) {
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
      // pk_seats is fetched as a plain View and checked like the others before it is handed to
      // PkSeatsBinding.bind.
      View pk_seats = ViewBindings.findChildViewById(rootView, id);
      if (pk_seats == null) {
        break missingId;
      }
      // Runs only after the null check, so PkSeatsBinding.bind never receives null here. Anything
      // it throws passes out of this method unchanged, bypassing the missing-ID message built
      // below, and the lookups after it do not run.
      PkSeatsBinding pkSeatsInclude = PkSeatsBinding.bind(pk_seats);

      id = R.id.pk_time_tv;
      TextView pkTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.pk_top_seat_ll;
      LinearLayout pkTopSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (pkTopSeatLl == null) {
        break missingId;
      }

      id = R.id.rankImg;
      AppCompatImageView rankImg = ViewBindings.findChildViewById(rootView, id);
      if (rankImg == null) {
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

      id = R.id.simplePkChallengeLayout;
      LinearLayout simplePkChallengeLayout = ViewBindings.findChildViewById(rootView, id);
      if (simplePkChallengeLayout == null) {
        break missingId;
      }

      id = R.id.surrender_iv;
      AppCompatImageView surrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (surrenderIv == null) {
        break missingId;
      }

      id = R.id.voice_room_pk_ing_iv;
      // If two views under the root share an ID, the search returns the first one it reaches and
      // only that one is bound. The same holds for every lookup in this method.
      ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecIngIv == null) {
        break missingId;
      }

      id = R.id.volume_view;
      // Last lookup: reaching the return below means every required view was found and none of the
      // locals is null.
      SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // rootView is cast again here, so rootLayout receives the same object as contentLayout.
      return new PridaTecSeatModeV2Binding((ConstraintLayout) rootView, additionCenterBgFl,
          additionCenterBgPag, additionIngLl, additionIngTxtPag, additionMultiplePag,
          additionProgressBgPag, blueTakeOutHintTv, blueTakeOutTv, challengeLineV,
          challengeParentCl, challengeProgressCv, challengeProgressPag, challengeProgressV,
          challengeStateTxt, challengeTimerTxt, contentLayout, contributeTv, enemyPkRidiculeSvga,
          ivWenli, killModeContentTv, killModeIndexImg, killModelTipTv, mutePkReplay, pkBlueAvatarLl,
          pkBlueAvatarOne, pkBlueAvatarThree, pkBlueAvatarTwo, pkBlueGroupIv, pkBlueGroupLevel,
          pkBlueGroupTv, pkBlueHeartScoreTxt, pkBlueProgressV, pkBlueResultIv, pkBlueSurrenderIv,
          pkBlueTips, pkBonusCardImg, pkBonusCardPagView, pkBottomSeatLl, pkCenterSeatView,
          pkFirstKillBlue, pkMcView, pkMuteIv, pkProgressAnim, pkProgressParentLl, pkProgressSpaceIv,
          pkRedAvatarLl, pkRedAvatarOne, pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupBgIv,
          pkRedGroupIv, pkRedGroupLevel, pkRedGroupTv, pkRedHeartScoreTxt, pkRedProgressV,
          pkRedResultIv, pkRedSurrenderIv, pkRedTips, pkRidiculeSvga, pkScreenEffectPag, pkSeatLl,
          pkSeatParent, pkSeatSpace, pkSeatsInclude, pkTimeTv, pkTopSeatLl, rankImg, redTakeOutHintTv,
          redTakeOutTv, simplePkChallengeLayout, surrenderIv, pridaTecIngIv, volumeView);
    }
    // Reached only through a break, with id naming the first missing view. getResourceName returns
    // the full name in package:type/entry form. For example, a missing pk_time_tv gives a message
    // ending in :id/pk_time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, which is unchecked and not a custom type, so callers need
    // not declare it. Code that wants to recover from a layout without a required view must catch
    // NullPointerException around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
