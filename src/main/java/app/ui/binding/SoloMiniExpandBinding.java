/*
 * Holds typed references to the child views of one inflated layout, so callers reach each child
 * through a final field instead of repeated lookups. inflate builds the view tree from
 * R.layout.layout_voice_room_pk_solo_mini_expand and passes its root to bind. bind resolves 52
 * children by id, in a fixed order, and stops at the first one that is absent. If all are found,
 * bind hands them with the root to the constructor, which only stores them. getRoot and
 * getRootLayout return the same root object, so code written against either accessor sees
 * identical views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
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
 * Instances are immutable after construction: all 53 fields are public, final and assigned exactly
 * once in the constructor. A binding therefore stays tied to the view tree it was built from, and
 * a freshly inflated tree needs a new binding.
 */
public final class SoloMiniExpandBinding implements ViewBinding {
    /**
     * Root of the inflated tree, typed as ConstraintLayout because bind casts the root to that
     * type. getRoot and getRootLayout both return this field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Fields prefixed blue and red come in matching pairs, such as the take-out group, hint, text,
     * avatars, group image, level, score, progress, result, surrender and tips views. Code that
     * updates one side usually has a twin field on the other side.
     */
    @NonNull
    public final LinearLayout blueTakeOutGroup;
    @NonNull
    public final TextView blueTakeOutHintTv;
    @NonNull
    public final TypeFontTextView blueTakeOutTv;
    /**
     * Despite its blue prefix, this field is bound to R.id.eliminate_ridicule_icon_iv, an id that
     * carries no colour. Search by that id, not by the field name, when tracing it in the layout.
     */
    @NonNull
    public final ImageView blueEliminateRidiculeIcon;
    @NonNull
    public final SVGAImageView enemyPkRidiculeSvga;
    @NonNull
    public final TextView foldTv;
    @NonNull
    public final ImageView mutePkReplay;
    @NonNull
    public final LinearLayoutCompat pkBlueAvatarLayout;
    /**
     * The three avatar fields are declared One, Three, Two rather than in numeric order. Each
     * field is bound to the id with the same suffix, so the declaration order has no effect on
     * which view a field holds.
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
    public final TextView pkBlueGroupTv;
    @NonNull
    public final TextView pkBlueHeartScoreTxt;
    /**
     * Typed as plain View, so only View methods such as visibility or layout params are available
     * without a cast. It is bound to R.id.pkBlueProgressV.
     */
    @NonNull
    public final View pkBlueProgressView;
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
     * A nested ConstraintLayout inside the root, distinct from rootLayout and from
     * soloMiniExpandLayout. Constraint changes made here affect only its own children.
     */
    @NonNull
    public final ConstraintLayout pkProgressParentLayout;
    @NonNull
    public final ImageView pkProgressSpaceIv;
    @NonNull
    public final LinearLayoutCompat pkRedAvatarLayout;
    @NonNull
    public final RoundedImageView pkRedAvatarOne;
    @NonNull
    public final RoundedImageView pkRedAvatarThree;
    @NonNull
    public final RoundedImageView pkRedAvatarTwo;
    @NonNull
    public final RoundedImageView pkRedGroupImage;
    @NonNull
    public final ImageView pkRedGroupLevel;
    @NonNull
    public final TextView pkRedGroupTv;
    @NonNull
    public final TextView pkRedHeartScoreTxt;
    /**
     * Red counterpart of pkBlueProgressView, also typed as plain View. It is bound to
     * R.id.pkRedProgressV.
     */
    @NonNull
    public final View pkRedProgressView;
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
    /**
     * Bound to the child with id R.id.soloMiniExpandCl, found through findChildViewById, so it is
     * a separate ConstraintLayout from rootLayout even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout soloMiniExpandLayout;
    @NonNull
    public final ImageView soloPkExpendHintIv;
    @NonNull
    public final LinearLayout soloPkPunishGroup;
    @NonNull
    public final TextView soloPkPunishTxt;
    @NonNull
    public final ImageView surrenderIv;
    /**
     * Bound to R.id.voice_room_pk_ing_iv. Its name does not match that id, so locate it in the
     * layout by the id.
     */
    @NonNull
    public final ImageView pridaTecIngIv;
    @NonNull
    public final SVGAImageView volumeView;

    /**
     * Takes the root plus 52 children in exactly the order bind passes them. Many parameters share
     * a type, such as the RoundedImageView and TextView groups, so swapping two of them would
     * still compile but silently cross-wire the fields. Keep this list, the field assignments and
     * the call in bind in the same order.
     */
    public SoloMiniExpandBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout blueTakeOutGroup, @NonNull TextView blueTakeOutHintTv,
            @NonNull TypeFontTextView blueTakeOutTv, @NonNull ImageView blueEliminateRidiculeIcon,
            @NonNull SVGAImageView enemyPkRidiculeSvga, @NonNull TextView foldTv,
            @NonNull ImageView mutePkReplay, @NonNull LinearLayoutCompat pkBlueAvatarLayout,
            @NonNull RoundedImageView pkBlueAvatarOne, @NonNull RoundedImageView pkBlueAvatarThree,
            @NonNull RoundedImageView pkBlueAvatarTwo, @NonNull RoundedImageView pkBlueGroupImage,
            @NonNull ImageView pkBlueGroupLevel, @NonNull TextView pkBlueGroupTv,
            @NonNull TextView pkBlueHeartScoreTxt, @NonNull View pkBlueProgressView,
            @NonNull ImageView pkBlueResultIv, @NonNull SVGAImageView pkBlueSurrenderIv,
            @NonNull TextView pkBlueTips, @NonNull SVGAImageView pkEliminateRidiculeSvga,
            @NonNull ImageView pkFirstKillBlue, @NonNull ImageView pkMuteIv,
            @NonNull SVGAImageView pkProgressAnim, @NonNull ConstraintLayout pkProgressParentLayout,
            @NonNull ImageView pkProgressSpaceIv, @NonNull LinearLayoutCompat pkRedAvatarLayout,
            @NonNull RoundedImageView pkRedAvatarOne, @NonNull RoundedImageView pkRedAvatarThree,
            @NonNull RoundedImageView pkRedAvatarTwo, @NonNull RoundedImageView pkRedGroupImage,
            @NonNull ImageView pkRedGroupLevel, @NonNull TextView pkRedGroupTv,
            @NonNull TextView pkRedHeartScoreTxt, @NonNull View pkRedProgressView,
            @NonNull ImageView pkRedResultIv, @NonNull SVGAImageView pkRedSurrenderIv,
            @NonNull TextView pkRedTips, @NonNull SVGAImageView pkRidiculeSvga,
            @NonNull TextView pkTimeTv, @NonNull ImageView recordPkIv,
            @NonNull LinearLayout redTakeOutGroup, @NonNull TextView redTakeOutHintTv,
            @NonNull TypeFontTextView redTakeOutTv, @NonNull ImageView ridiculeIconIv,
            @NonNull TextView ridiculeNumTv, @NonNull ConstraintLayout soloMiniExpandLayout,
            @NonNull ImageView soloPkExpendHintIv, @NonNull LinearLayout soloPkPunishGroup,
            @NonNull TextView soloPkPunishTxt, @NonNull ImageView surrenderIv,
            @NonNull ImageView pridaTecIngIv, @NonNull SVGAImageView volumeView) {
        // The root parameter is named rootView but stored in rootLayout. The remaining assignments
        // are one-to-one with matching names.
        this.rootLayout = rootView;
        this.blueTakeOutGroup = blueTakeOutGroup;
        this.blueTakeOutHintTv = blueTakeOutHintTv;
        this.blueTakeOutTv = blueTakeOutTv;
        this.blueEliminateRidiculeIcon = blueEliminateRidiculeIcon;
        this.enemyPkRidiculeSvga = enemyPkRidiculeSvga;
        this.foldTv = foldTv;
        this.mutePkReplay = mutePkReplay;
        this.pkBlueAvatarLayout = pkBlueAvatarLayout;
        this.pkBlueAvatarOne = pkBlueAvatarOne;
        this.pkBlueAvatarThree = pkBlueAvatarThree;
        this.pkBlueAvatarTwo = pkBlueAvatarTwo;
        this.pkBlueGroupImage = pkBlueGroupImage;
        this.pkBlueGroupLevel = pkBlueGroupLevel;
        this.pkBlueGroupTv = pkBlueGroupTv;
        this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
        this.pkBlueProgressView = pkBlueProgressView;
        this.pkBlueResultIv = pkBlueResultIv;
        this.pkBlueSurrenderIv = pkBlueSurrenderIv;
        this.pkBlueTips = pkBlueTips;
        this.pkEliminateRidiculeSvga = pkEliminateRidiculeSvga;
        this.pkFirstKillBlue = pkFirstKillBlue;
        this.pkMuteIv = pkMuteIv;
        this.pkProgressAnim = pkProgressAnim;
        this.pkProgressParentLayout = pkProgressParentLayout;
        this.pkProgressSpaceIv = pkProgressSpaceIv;
        this.pkRedAvatarLayout = pkRedAvatarLayout;
        this.pkRedAvatarOne = pkRedAvatarOne;
        this.pkRedAvatarThree = pkRedAvatarThree;
        this.pkRedAvatarTwo = pkRedAvatarTwo;
        this.pkRedGroupImage = pkRedGroupImage;
        this.pkRedGroupLevel = pkRedGroupLevel;
        this.pkRedGroupTv = pkRedGroupTv;
        this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
        this.pkRedProgressView = pkRedProgressView;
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
        this.soloMiniExpandLayout = soloMiniExpandLayout;
        this.soloPkExpendHintIv = soloPkExpendHintIv;
        this.soloPkPunishGroup = soloPkPunishGroup;
        this.soloPkPunishTxt = soloPkPunishTxt;
        this.surrenderIv = surrenderIv;
        this.pridaTecIngIv = pridaTecIngIv;
        this.volumeView = volumeView;
    }

    /**
     * Returns the root with its concrete ConstraintLayout type, which saves callers the cast they
     * would need on getRoot. It returns the same object as getRoot.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Implements ViewBinding. The value is declared as View but is the same ConstraintLayout held
     * in rootLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Convenience form with no parent, so the root is created without parent-derived layout params
     * and is not attached anywhere. The caller must add getRoot() to a container, or set it as
     * content, to display it.
     */
    @NonNull
    public static SoloMiniExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is dereferenced, so callers passing true must also pass
     * a non-null parent. With false, parent may be null, or may be non-null only to shape the
     * root's layout params.
     */
    @NonNull
    public static SoloMiniExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot set to false. LayoutInflater then returns the layout's
        // own root instead of the parent, which is what bind must receive. A non-null parent still
        // supplies layout params for that root.
        android.view.View root = inflater.inflate(R.layout.layout_voice_room_pk_solo_mini_expand, parent, false);
        // Attachment is done here in a separate step, after inflation, so the returned root is
        // always the layout's own view whichever flag the caller gives.
        if (attachToParent) {
            parent.addView(root);
        }
        // Fails with NullPointerException if any required child is absent from the freshly
        // inflated tree. It fails with ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return bind(root);
    }

    /**
     * Also usable on a view that was inflated elsewhere, as long as rootView is a ConstraintLayout
     * containing every required id. The lookups run top to bottom, and the first missing id ends
     * the search. For example, if fold_tv is absent, the five earlier views are found, id is left
     * holding R.id.fold_tv, and the exception names that id.
     */
    @NonNull
    public static SoloMiniExpandBinding bind(@NonNull android.view.View rootView) {
        // Written immediately before each lookup, so at any break it holds the id of the view that
        // was just found missing. The code after the labeled block relies on that to build its
        // message.
        @IdRes int id;
        // Each missing child breaks out with the id of the view that was not found.
missingId: {
            // The pattern repeats for each child: record the id, look it up, and break on null.
            // Adding a view means copying all three steps, since a lookup without the id
            // assignment would report the previous view's id on failure.
            id = R.id.blue_take_out_group;
            // ViewBindings.findChildViewById searches the views under rootView for the given id. A
            // null result means the inflated layout has no view with that id.
            LinearLayout blueTakeOutGroup = ViewBindings.findChildViewById(rootView, R.id.blue_take_out_group);
            if (blueTakeOutGroup == null) {
                break missingId;
            }

            id = R.id.blue_take_out_hint_tv;
            TextView blueTakeOutHintTv = ViewBindings.findChildViewById(rootView, R.id.blue_take_out_hint_tv);
            if (blueTakeOutHintTv == null) {
                break missingId;
            }

            id = R.id.blue_take_out_tv;
            TypeFontTextView blueTakeOutTv = ViewBindings.findChildViewById(rootView, R.id.blue_take_out_tv);
            if (blueTakeOutTv == null) {
                break missingId;
            }

            // The local variable is named after the field, blueEliminateRidiculeIcon, while the id
            // it checks is eliminate_ridicule_icon_iv. The exception message would show the id
            // name.
            id = R.id.eliminate_ridicule_icon_iv;
            ImageView blueEliminateRidiculeIcon = ViewBindings.findChildViewById(rootView, R.id.eliminate_ridicule_icon_iv);
            if (blueEliminateRidiculeIcon == null) {
                break missingId;
            }

            id = R.id.enemy_pk_ridicule_svga;
            SVGAImageView enemyPkRidiculeSvga = ViewBindings.findChildViewById(rootView, R.id.enemy_pk_ridicule_svga);
            if (enemyPkRidiculeSvga == null) {
                break missingId;
            }

            id = R.id.fold_tv;
            TextView foldTv = ViewBindings.findChildViewById(rootView, R.id.fold_tv);
            if (foldTv == null) {
                break missingId;
            }

            id = R.id.mute_pk_replay;
            ImageView mutePkReplay = ViewBindings.findChildViewById(rootView, R.id.mute_pk_replay);
            if (mutePkReplay == null) {
                break missingId;
            }

            id = R.id.pk_blue_avatar_ll;
            LinearLayoutCompat pkBlueAvatarLayout = ViewBindings.findChildViewById(rootView, R.id.pk_blue_avatar_ll);
            if (pkBlueAvatarLayout == null) {
                break missingId;
            }

            id = R.id.pk_blue_avatar_one;
            RoundedImageView pkBlueAvatarOne = ViewBindings.findChildViewById(rootView, R.id.pk_blue_avatar_one);
            if (pkBlueAvatarOne == null) {
                break missingId;
            }

            id = R.id.pk_blue_avatar_three;
            RoundedImageView pkBlueAvatarThree = ViewBindings.findChildViewById(rootView, R.id.pk_blue_avatar_three);
            if (pkBlueAvatarThree == null) {
                break missingId;
            }

            id = R.id.pk_blue_avatar_two;
            RoundedImageView pkBlueAvatarTwo = ViewBindings.findChildViewById(rootView, R.id.pk_blue_avatar_two);
            if (pkBlueAvatarTwo == null) {
                break missingId;
            }

            id = R.id.pk_blue_group_iv;
            RoundedImageView pkBlueGroupImage = ViewBindings.findChildViewById(rootView, R.id.pk_blue_group_iv);
            if (pkBlueGroupImage == null) {
                break missingId;
            }

            id = R.id.pk_blue_group_level;
            ImageView pkBlueGroupLevel = ViewBindings.findChildViewById(rootView, R.id.pk_blue_group_level);
            if (pkBlueGroupLevel == null) {
                break missingId;
            }

            id = R.id.pk_blue_group_tv;
            TextView pkBlueGroupTv = ViewBindings.findChildViewById(rootView, R.id.pk_blue_group_tv);
            if (pkBlueGroupTv == null) {
                break missingId;
            }

            id = R.id.pkBlueHeartScoreTxt;
            TextView pkBlueHeartScoreTxt = ViewBindings.findChildViewById(rootView, R.id.pkBlueHeartScoreTxt);
            if (pkBlueHeartScoreTxt == null) {
                break missingId;
            }

            // The id name ends in ProgressV rather than ProgressView. The failure message uses the
            // resource name, not the field name.
            id = R.id.pkBlueProgressV;
            View pkBlueProgressView = ViewBindings.findChildViewById(rootView, R.id.pkBlueProgressV);
            if (pkBlueProgressView == null) {
                break missingId;
            }

            id = R.id.pkBlueResultIv;
            ImageView pkBlueResultIv = ViewBindings.findChildViewById(rootView, R.id.pkBlueResultIv);
            if (pkBlueResultIv == null) {
                break missingId;
            }

            id = R.id.pk_blue_surrender_iv;
            SVGAImageView pkBlueSurrenderIv = ViewBindings.findChildViewById(rootView, R.id.pk_blue_surrender_iv);
            if (pkBlueSurrenderIv == null) {
                break missingId;
            }

            id = R.id.pk_blue_tips;
            TextView pkBlueTips = ViewBindings.findChildViewById(rootView, R.id.pk_blue_tips);
            if (pkBlueTips == null) {
                break missingId;
            }

            id = R.id.pk_eliminate_ridicule_svga;
            SVGAImageView pkEliminateRidiculeSvga = ViewBindings.findChildViewById(rootView, R.id.pk_eliminate_ridicule_svga);
            if (pkEliminateRidiculeSvga == null) {
                break missingId;
            }

            id = R.id.pk_first_kill_blue;
            ImageView pkFirstKillBlue = ViewBindings.findChildViewById(rootView, R.id.pk_first_kill_blue);
            if (pkFirstKillBlue == null) {
                break missingId;
            }

            id = R.id.pk_mute_iv;
            ImageView pkMuteIv = ViewBindings.findChildViewById(rootView, R.id.pk_mute_iv);
            if (pkMuteIv == null) {
                break missingId;
            }

            id = R.id.pk_progress_anim;
            SVGAImageView pkProgressAnim = ViewBindings.findChildViewById(rootView, R.id.pk_progress_anim);
            if (pkProgressAnim == null) {
                break missingId;
            }

            id = R.id.pk_progress_parent_ll;
            ConstraintLayout pkProgressParentLayout = ViewBindings.findChildViewById(rootView, R.id.pk_progress_parent_ll);
            if (pkProgressParentLayout == null) {
                break missingId;
            }

            id = R.id.pk_progress_space_iv;
            ImageView pkProgressSpaceIv = ViewBindings.findChildViewById(rootView, R.id.pk_progress_space_iv);
            if (pkProgressSpaceIv == null) {
                break missingId;
            }

            id = R.id.pk_red_avatar_ll;
            LinearLayoutCompat pkRedAvatarLayout = ViewBindings.findChildViewById(rootView, R.id.pk_red_avatar_ll);
            if (pkRedAvatarLayout == null) {
                break missingId;
            }

            id = R.id.pk_red_avatar_one;
            RoundedImageView pkRedAvatarOne = ViewBindings.findChildViewById(rootView, R.id.pk_red_avatar_one);
            if (pkRedAvatarOne == null) {
                break missingId;
            }

            id = R.id.pk_red_avatar_three;
            RoundedImageView pkRedAvatarThree = ViewBindings.findChildViewById(rootView, R.id.pk_red_avatar_three);
            if (pkRedAvatarThree == null) {
                break missingId;
            }

            id = R.id.pk_red_avatar_two;
            RoundedImageView pkRedAvatarTwo = ViewBindings.findChildViewById(rootView, R.id.pk_red_avatar_two);
            if (pkRedAvatarTwo == null) {
                break missingId;
            }

            id = R.id.pk_red_group_iv;
            RoundedImageView pkRedGroupImage = ViewBindings.findChildViewById(rootView, R.id.pk_red_group_iv);
            if (pkRedGroupImage == null) {
                break missingId;
            }

            id = R.id.pk_red_group_level;
            ImageView pkRedGroupLevel = ViewBindings.findChildViewById(rootView, R.id.pk_red_group_level);
            if (pkRedGroupLevel == null) {
                break missingId;
            }

            id = R.id.pk_red_group_tv;
            TextView pkRedGroupTv = ViewBindings.findChildViewById(rootView, R.id.pk_red_group_tv);
            if (pkRedGroupTv == null) {
                break missingId;
            }

            id = R.id.pkRedHeartScoreTxt;
            TextView pkRedHeartScoreTxt = ViewBindings.findChildViewById(rootView, R.id.pkRedHeartScoreTxt);
            if (pkRedHeartScoreTxt == null) {
                break missingId;
            }

            id = R.id.pkRedProgressV;
            View pkRedProgressView = ViewBindings.findChildViewById(rootView, R.id.pkRedProgressV);
            if (pkRedProgressView == null) {
                break missingId;
            }

            id = R.id.pkRedResultIv;
            ImageView pkRedResultIv = ViewBindings.findChildViewById(rootView, R.id.pkRedResultIv);
            if (pkRedResultIv == null) {
                break missingId;
            }

            id = R.id.pk_red_surrender_iv;
            SVGAImageView pkRedSurrenderIv = ViewBindings.findChildViewById(rootView, R.id.pk_red_surrender_iv);
            if (pkRedSurrenderIv == null) {
                break missingId;
            }

            id = R.id.pk_red_tips;
            TextView pkRedTips = ViewBindings.findChildViewById(rootView, R.id.pk_red_tips);
            if (pkRedTips == null) {
                break missingId;
            }

            id = R.id.pk_ridicule_svga;
            SVGAImageView pkRidiculeSvga = ViewBindings.findChildViewById(rootView, R.id.pk_ridicule_svga);
            if (pkRidiculeSvga == null) {
                break missingId;
            }

            id = R.id.pk_time_tv;
            TextView pkTimeTv = ViewBindings.findChildViewById(rootView, R.id.pk_time_tv);
            if (pkTimeTv == null) {
                break missingId;
            }

            id = R.id.record_pk_iv;
            ImageView recordPkIv = ViewBindings.findChildViewById(rootView, R.id.record_pk_iv);
            if (recordPkIv == null) {
                break missingId;
            }

            id = R.id.red_take_out_group;
            LinearLayout redTakeOutGroup = ViewBindings.findChildViewById(rootView, R.id.red_take_out_group);
            if (redTakeOutGroup == null) {
                break missingId;
            }

            id = R.id.red_take_out_hint_tv;
            TextView redTakeOutHintTv = ViewBindings.findChildViewById(rootView, R.id.red_take_out_hint_tv);
            if (redTakeOutHintTv == null) {
                break missingId;
            }

            id = R.id.red_take_out_tv;
            TypeFontTextView redTakeOutTv = ViewBindings.findChildViewById(rootView, R.id.red_take_out_tv);
            if (redTakeOutTv == null) {
                break missingId;
            }

            id = R.id.ridicule_icon_iv;
            ImageView ridiculeIconIv = ViewBindings.findChildViewById(rootView, R.id.ridicule_icon_iv);
            if (ridiculeIconIv == null) {
                break missingId;
            }

            id = R.id.ridicule_num_tv;
            TextView ridiculeNumTv = ViewBindings.findChildViewById(rootView, R.id.ridicule_num_tv);
            if (ridiculeNumTv == null) {
                break missingId;
            }

            // This child is itself a ConstraintLayout, but it is a child of rootView and not
            // rootView itself. It is found like any other child.
            id = R.id.soloMiniExpandCl;
            ConstraintLayout soloMiniExpandLayout = ViewBindings.findChildViewById(rootView, R.id.soloMiniExpandCl);
            if (soloMiniExpandLayout == null) {
                break missingId;
            }

            id = R.id.soloPkExpendHintIv;
            ImageView soloPkExpendHintIv = ViewBindings.findChildViewById(rootView, R.id.soloPkExpendHintIv);
            if (soloPkExpendHintIv == null) {
                break missingId;
            }

            id = R.id.soloPkPunishGroup;
            LinearLayout soloPkPunishGroup = ViewBindings.findChildViewById(rootView, R.id.soloPkPunishGroup);
            if (soloPkPunishGroup == null) {
                break missingId;
            }

            id = R.id.soloPkPunishTxt;
            TextView soloPkPunishTxt = ViewBindings.findChildViewById(rootView, R.id.soloPkPunishTxt);
            if (soloPkPunishTxt == null) {
                break missingId;
            }

            id = R.id.surrender_iv;
            ImageView surrenderIv = ViewBindings.findChildViewById(rootView, R.id.surrender_iv);
            if (surrenderIv == null) {
                break missingId;
            }

            // Its id, voice_room_pk_ing_iv, differs from the field name pridaTecIngIv. A
            // missing-view message would show the id, not the field.
            id = R.id.voice_room_pk_ing_iv;
            ImageView pridaTecIngIv = ViewBindings.findChildViewById(rootView, R.id.voice_room_pk_ing_iv);
            if (pridaTecIngIv == null) {
                break missingId;
            }

            // This is the last of 52 lookups. Reaching the line after its null check means every
            // required child was found.
            id = R.id.volume_view;
            SVGAImageView volumeView = ViewBindings.findChildViewById(rootView, R.id.volume_view);
            if (volumeView == null) {
                break missingId;
            }

            // Only reached when no break fired, so every argument is non-null here. The cast of
            // rootView to ConstraintLayout happens only at this point, after all lookups succeed,
            // so a root of the wrong type surfaces as ClassCastException instead of a missing-view
            // error.
            return new SoloMiniExpandBinding((ConstraintLayout) rootView, blueTakeOutGroup,
                    blueTakeOutHintTv, blueTakeOutTv, blueEliminateRidiculeIcon, enemyPkRidiculeSvga,
                    foldTv, mutePkReplay, pkBlueAvatarLayout, pkBlueAvatarOne, pkBlueAvatarThree,
                    pkBlueAvatarTwo, pkBlueGroupImage, pkBlueGroupLevel, pkBlueGroupTv,
                    pkBlueHeartScoreTxt, pkBlueProgressView, pkBlueResultIv, pkBlueSurrenderIv,
                    pkBlueTips, pkEliminateRidiculeSvga, pkFirstKillBlue, pkMuteIv, pkProgressAnim,
                    pkProgressParentLayout, pkProgressSpaceIv, pkRedAvatarLayout, pkRedAvatarOne,
                    pkRedAvatarThree, pkRedAvatarTwo, pkRedGroupImage, pkRedGroupLevel, pkRedGroupTv,
                    pkRedHeartScoreTxt, pkRedProgressView, pkRedResultIv, pkRedSurrenderIv,
                    pkRedTips, pkRidiculeSvga, pkTimeTv, recordPkIv, redTakeOutGroup,
                    redTakeOutHintTv, redTakeOutTv, ridiculeIconIv, ridiculeNumTv,
                    soloMiniExpandLayout, soloPkExpendHintIv, soloPkPunishGroup, soloPkPunishTxt,
                    surrenderIv, pridaTecIngIv, volumeView);
        }
        // Reached only through a break, so id holds the missing view's id. getResourceName returns
        // the full package:type/entry form, for example ending in id/fold_tv. This gives the
        // message a readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null, so callers of bind and inflate
        // never receive a partially bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
