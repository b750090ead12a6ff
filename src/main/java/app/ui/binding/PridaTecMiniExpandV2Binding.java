/*
 * Keeps direct references to the child views of the layout_voice_room_pk_mini_expand_v2 layout, so
 * callers can reach each one without repeated lookups. The inflate overloads inflate that layout
 * and pass its root to bind. bind looks up every required child by resource ID in a fixed order,
 * and builds the binding only when all of them are found. If a lookup returns null, bind stops at
 * that ID and throws a NullPointerException that names it. The root must be a FrameLayout, because
 * bind casts it and both root getters return that same instance.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding requires only getRoot. Everything else here is public final fields set once in the
 * constructor. The fields are fixed references, but the views they point to stay mutable and
 * belong to the inflated hierarchy.
 */
public final class PridaTecMiniExpandV2Binding implements ViewBinding {
  /**
   * The top view that bind receives, kept as a FrameLayout. getRoot and getRootLayout both return
   * this same object, so it is the view to add to a parent or hand to a container.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * This LinearLayout is the first of four addition* fields; the other three are RendaLorImageView
   * instances. In bind, additionIngLl is looked up first, so a layout missing it fails before any
   * other check.
   */
  @NonNull
  public final LinearLayout additionIngLl;

  @NonNull
  public final RendaLorImageView additionIngTxtPag;

  @NonNull
  public final RendaLorImageView additionMultiplePag;

  @NonNull
  public final RendaLorImageView additionProgressBgPag;

  /**
   * blueTakeOutGroup, blueTakeOutHintTv and blueTakeOutTv mirror redTakeOutGroup, redTakeOutHintTv
   * and redTakeOutTv, with the same view types on each side. Code that updates one side usually
   * needs the matching field on the other.
   */
  @NonNull
  public final LinearLayout blueTakeOutGroup;

  @NonNull
  public final TextView blueTakeOutHintTv;

  /**
   * TypeFontTextView is a TextView subtype from an imported library, so the field type must stay
   * this class for the constructor call in bind to compile.
   */
  @NonNull
  public final TypeFontTextView blueTakeOutTv;

  @NonNull
  public final View challengeLineV;

  /**
   * challengeParentCl is a ConstraintLayout. It sits beside challengeLineV, challengeProgressCv (a
   * CardView), challengeProgressPag, challengeProgressV and the two challenge TextViews. The IDs
   * of this group are camelCase in the layout, so each field name matches its ID exactly.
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
   * The ID child_bg_iv is snake_case and the field is camelCase, so the field name cannot be used
   * to search the layout for its ID.
   */
  @NonNull
  public final ImageView childBgIv;

  /**
   * The fields typed SVGAImageView are enemyPkRidiculeSvga, pkBlueSurrenderIv,
   * pkEliminateRidiculeSvga, pkProgressAnim, pkRedSurrenderIv, pkRidiculeSvga and volumeView.
   * Their layout entries must use that class or a subclass, or the generic lookup in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final SVGAImageView enemyPkRidiculeSvga;

  @NonNull
  public final AppCompatTextView killModeContentTv;

  /**
   * This field matches its ID killModelTipTv, while the sibling field and ID are
   * killModeContentTv. Both spellings are real IDs, and bind only finds them if the layout keeps
   * these exact names.
   */
  @NonNull
  public final AppCompatTextView killModelTipTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView mutePkReplay;

  /**
   * pkBlueAvatarLl is a LinearLayoutCompat holding three RoundedImageView fields named One, Two
   * and Three. The red side at pkRedAvatarLl has the same shape. In bind and in the constructor
   * the order is One, Three, Two, not the numeric order.
   */
  @NonNull
  public final LinearLayoutCompat pkBlueAvatarLl;

  @NonNull
  public final RoundedImageView pkBlueAvatarOne;

  @NonNull
  public final RoundedImageView pkBlueAvatarThree;

  @NonNull
  public final RoundedImageView pkBlueAvatarTwo;

  /**
   * pkBlueGroupIv, pkBlueGroupLevel and pkBlueGroupTv pair with the pkRedGroup* fields. The image
   * field is a RoundedImageView on both sides, and the level field is a plain ImageView.
   */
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
  public final SVGAImageView pkEliminateRidiculeSvga;

  @NonNull
  public final ImageView pkFirstKillBlue;

  @NonNull
  public final ImageView pkMuteIv;

  @NonNull
  public final SVGAImageView pkProgressAnim;

  /**
   * pkProgressParentLl is a ConstraintLayout despite the Ll suffix, and bind looks it up with that
   * type. Changing the layout tag to a LinearLayout would break the cast at runtime.
   */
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
  public final AppCompatImageView rankImg;

  @NonNull
  public final LinearLayout redTakeOutGroup;

  @NonNull
  public final TextView redTakeOutHintTv;

  @NonNull
  public final TypeFontTextView redTakeOutTv;

  @NonNull
  public final LinearLayout simplePkChallengeLayout;

  @NonNull
  public final ImageView surrenderIv;

  /**
   * The field name pridaTecIngIv differs from its ID voice_room_pk_ing_iv. Renaming either one
   * alone leaves the other stale.
   */
  @NonNull
  public final ImageView pridaTecIngIv;

  @NonNull
  public final SVGAImageView volumeView;

  public PridaTecMiniExpandV2Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout additionIngLl, @NonNull RendaLorImageView additionIngTxtPag,
      @NonNull RendaLorImageView additionMultiplePag,
      @NonNull RendaLorImageView additionProgressBgPag, @NonNull LinearLayout blueTakeOutGroup,
      @NonNull TextView blueTakeOutHintTv, @NonNull TypeFontTextView blueTakeOutTv,
      @NonNull View challengeLineV, @NonNull ConstraintLayout challengeParentCl,
      @NonNull CardView challengeProgressCv, @NonNull RendaLorImageView challengeProgressPag,
      @NonNull View challengeProgressV, @NonNull TextView challengeStateTxt,
      @NonNull TextView challengeTimerTxt, @NonNull ImageView childBgIv,
      @NonNull SVGAImageView enemyPkRidiculeSvga, @NonNull AppCompatTextView killModeContentTv,
      @NonNull AppCompatTextView killModelTipTv, @NonNull View lineView,
      @NonNull ImageView mutePkReplay, @NonNull LinearLayoutCompat pkBlueAvatarLl,
      @NonNull RoundedImageView pkBlueAvatarOne, @NonNull RoundedImageView pkBlueAvatarThree,
      @NonNull RoundedImageView pkBlueAvatarTwo, @NonNull RoundedImageView pkBlueGroupIv,
      @NonNull ImageView pkBlueGroupLevel, @NonNull TextView pkBlueGroupTv,
      @NonNull TextView pkBlueHeartScoreTxt, @NonNull View pkBlueProgressV,
      @NonNull ImageView pkBlueResultIv, @NonNull SVGAImageView pkBlueSurrenderIv,
      @NonNull TextView pkBlueTips, @NonNull SVGAImageView pkEliminateRidiculeSvga,
      @NonNull ImageView pkFirstKillBlue, @NonNull ImageView pkMuteIv,
      @NonNull SVGAImageView pkProgressAnim, @NonNull ConstraintLayout pkProgressParentLl,
      @NonNull ImageView pkProgressSpaceIv, @NonNull LinearLayoutCompat pkRedAvatarLl,
      @NonNull RoundedImageView pkRedAvatarOne, @NonNull RoundedImageView pkRedAvatarThree,
      @NonNull RoundedImageView pkRedAvatarTwo, @NonNull RoundedImageView pkRedGroupIv,
      @NonNull ImageView pkRedGroupLevel, @NonNull TextView pkRedGroupTv,
      @NonNull TextView pkRedHeartScoreTxt, @NonNull View pkRedProgressV,
      @NonNull ImageView pkRedResultIv, @NonNull SVGAImageView pkRedSurrenderIv,
      @NonNull TextView pkRedTips, @NonNull SVGAImageView pkRidiculeSvga,
      @NonNull TextView pkTimeTv, @NonNull AppCompatImageView rankImg,
      @NonNull LinearLayout redTakeOutGroup, @NonNull TextView redTakeOutHintTv,
      @NonNull TypeFontTextView redTakeOutTv, @NonNull LinearLayout simplePkChallengeLayout,
      @NonNull ImageView surrenderIv, @NonNull ImageView pridaTecIngIv,
      @NonNull SVGAImageView volumeView) {
    // Each assignment copies a reference, not a view, so the binding and the layout share the same
    // view objects.
    this.rootView = rootView;
    this.additionIngLl = additionIngLl;
    this.additionIngTxtPag = additionIngTxtPag;
    this.additionMultiplePag = additionMultiplePag;
    this.additionProgressBgPag = additionProgressBgPag;
    this.blueTakeOutGroup = blueTakeOutGroup;
    this.blueTakeOutHintTv = blueTakeOutHintTv;
    this.blueTakeOutTv = blueTakeOutTv;
    this.challengeLineV = challengeLineV;
    this.challengeParentCl = challengeParentCl;
    this.challengeProgressCv = challengeProgressCv;
    this.challengeProgressPag = challengeProgressPag;
    this.challengeProgressV = challengeProgressV;
    this.challengeStateTxt = challengeStateTxt;
    this.challengeTimerTxt = challengeTimerTxt;
    this.childBgIv = childBgIv;
    this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
    this.killModeContentTv = killModeContentTv;
    this.killModelTipTv = killModelTipTv;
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
    this.rankImg = rankImg;
    this.redTakeOutGroup = redTakeOutGroup;
    this.redTakeOutHintTv = redTakeOutHintTv;
    this.redTakeOutTv = redTakeOutTv;
    this.simplePkChallengeLayout = simplePkChallengeLayout;
    this.surrenderIv = surrenderIv;
    this.pridaTecIngIv = pridaTecIngIv;
    this.volumeView = volumeView;
  }

  /**
   * Returns the same object as getRoot, typed as FrameLayout. This gives callers FrameLayout APIs
   * without a cast.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The returned root therefore has no parent, and
   * its top-level layout parameters are not resolved against a container until the caller adds it.
   */
  @NonNull
  public static PridaTecMiniExpandV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater can use it to build layout parameters for the root.
   * Attaching is a separate step controlled by attachToParent. If attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static PridaTecMiniExpandV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent. bind
    // needs that root to cast it to FrameLayout and search its children.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_mini_expand_v2, parent, false);
    // Adding the view by hand after inflating keeps the return value the same whether or not it is
    // attached. For example, with parent set and attachToParent true, root is added as the last
    // child of parent and is still what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // All ID checks happen in bind, so a layout missing any required view fails here with a
    // NullPointerException, even after root has been attached to parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere. That view must be a FrameLayout
   * containing every ID listed below, or this method throws.
   */
  @NonNull
  public static PridaTecMiniExpandV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried when a break jumps to
    // the error path after the block.
    int id;
    // A labeled block stands in for a chain of nested ifs. Each failed lookup breaks out to the
    // code after the block, and reaching the return inside means every lookup succeeded. The label
    // and the String variable after the block share the name missingId, which is legal because
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      // id is assigned before each lookup, and this order must hold. If the lookup ran first, the
      // error path would report the previous view's ID instead of the missing one.
      id = R.id.additionIngLl;
      // findChildViewById searches rootView's children for the given ID. Its generic return type
      // is inferred from the local variable, so a view of the wrong class fails with a
      // ClassCastException rather than reaching the null check.
      LinearLayout additionIngLl = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this ID among the searched children. The
      // break goes straight to the error path with id still set to R.id.additionIngLl.
      if (additionIngLl == null) {
        break missingId;
      }

      // Worked case: if additionIngLl is present but this lookup returns null, id equals
      // R.id.additionIngTxtPag at the break. The exception then names this ID, and no later view
      // is checked.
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

      // Lookups run in the same order as the constructor parameters, so only the first missing ID
      // in that order is reported. Any other missing views stay unknown until that one is added.
      id = R.id.child_bg_iv;
      ImageView childBgIv = ViewBindings.findChildViewById(rootView, id);
      if (childBgIv == null) {
        break missingId;
      }

      id = R.id.enemy_pk_ridicule_svga;
      SVGAImageView enemyPkRidiculeSvga = ViewBindings.findChildViewById(rootView, id);
      if (enemyPkRidiculeSvga == null) {
        break missingId;
      }

      id = R.id.killModeContentTv;
      AppCompatTextView killModeContentTv = ViewBindings.findChildViewById(rootView, id);
      if (killModeContentTv == null) {
        break missingId;
      }

      id = R.id.killModelTipTv;
      AppCompatTextView killModelTipTv = ViewBindings.findChildViewById(rootView, id);
      if (killModelTipTv == null) {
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

      // The IDs from here mix camelCase entries such as pkBlueHeartScoreTxt with snake_case ones
      // such as pk_blue_group_tv. The R.id name used in each lookup has to match the layout
      // spelling exactly.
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

      id = R.id.rankImg;
      AppCompatImageView rankImg = ViewBindings.findChildViewById(rootView, id);
      if (rankImg == null) {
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

      id = R.id.simplePkChallengeLayout;
      LinearLayout simplePkChallengeLayout = ViewBindings.findChildViewById(rootView, id);
      if (simplePkChallengeLayout == null) {
        break missingId;
      }

      id = R.id.surrender_iv;
      ImageView surrenderIv = ViewBindings.findChildViewById(rootView, id);
      if (surrenderIv == null) {
        break missingId;
      }

      // The one lookup whose R.id name does not line up with its local variable name, so searches
      // by field name will not find this ID.
      id = R.id.voice_room_pk_ing_iv;
      ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecIngIv == null) {
        break missingId;
      }

      // The last required view. Passing this check means all sixty child lookups succeeded.
      id = R.id.volume_view;
      SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, id);
      if (volumeView == null) {
        break missingId;
      }

      // The cast to FrameLayout is safe only when the root tag of the bound view is a FrameLayout
      // or a subclass; otherwise it throws a ClassCastException instead of the missing-view
      // exception below. Arguments are passed in the exact constructor order.
      return new PridaTecMiniExpandV2Binding((FrameLayout) rootView, additionIngLl,
          additionIngTxtPag, additionMultiplePag, additionProgressBgPag, blueTakeOutGroup,
          blueTakeOutHintTv, blueTakeOutTv, challengeLineV, challengeParentCl, challengeProgressCv,
          challengeProgressPag, challengeProgressV, challengeStateTxt, challengeTimerTxt, childBgIv,
          enemyPkRidiculeSvga, killModeContentTv, killModelTipTv, lineView, mutePkReplay,
          pkBlueAvatarLl, pkBlueAvatarOne, pkBlueAvatarThree, pkBlueAvatarTwo, pkBlueGroupIv,
          pkBlueGroupLevel, pkBlueGroupTv, pkBlueHeartScoreTxt, pkBlueProgressV, pkBlueResultIv,
          pkBlueSurrenderIv, pkBlueTips, pkEliminateRidiculeSvga, pkFirstKillBlue, pkMuteIv,
          pkProgressAnim, pkProgressParentLl, pkProgressSpaceIv, pkRedAvatarLl, pkRedAvatarOne,
          pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupIv, pkRedGroupLevel, pkRedGroupTv,
          pkRedHeartScoreTxt, pkRedProgressV, pkRedResultIv, pkRedSurrenderIv, pkRedTips,
          pkRidiculeSvga, pkTimeTv, rankImg, redTakeOutGroup, redTakeOutHintTv, redTakeOutTv,
          simplePkChallengeLayout, surrenderIv, pridaTecIngIv, volumeView);
    }
    // Reached only through a break, so id is the first ID whose lookup returned null.
    // getResourceName turns the int into the readable package:type/entry form, and throws
    // Resources.NotFoundException if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. The NullPointerException
    // signals a layout that does not match this binding, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
