/*
 * Inflates item_home_voice_room_grid and binds its root ConstraintLayout plus twenty-six required
 * descendant views into final fields. The inflate overloads create the view and pass it to bind.
 * bind searches for each ID in one fixed order, nesting one check per view, and builds the binding
 * only when every lookup succeeds. If any view is absent, it throws NullPointerException naming
 * the first absent ID in that order, and the lookups after it never run. getRoot and getRootLayout
 * both return the root, and the constructor just stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.RoundRadiusClipFrameLayout;
import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 首页语音房网格项
 */
public final class HomeLantaRenGridItemBinding implements ViewBinding {
    /**
     * root
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Looked up first, from ID ad_layout. If it is absent, the exception names ad_layout and none
     * of the other twenty-five views is searched.
     */
    @NonNull
    public final ETADLayout adLayout;

    /**
     * Bound from the camelCase ID blurClipContainer, unlike the snake_case IDs used for most
     * fields here; search the layout for that exact spelling.
     */
    @NonNull
    public final RoundRadiusClipFrameLayout blurClipContainer;

    /**
     * Bound from ID blurImage as a RoundedImageView; a view with that ID of another class makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final RoundedImageView blurImage;

    /**
     * Bound from the camelCase ID familyIconIv, the fourth lookup in bind.
     */
    @NonNull
    public final ImageView familyIconIv;

    @NonNull
    public final RoundedImageView homeRoomAvatar;

    /**
     * Declared as a plain View, so any view class with ID home_room_avatar_bottom_mask satisfies
     * bind. Callers need a cast to reach subtype methods.
     */
    @NonNull
    public final View homeRoomAvatarBottomMask;

    /**
     * Only the RecyclerView itself is bound here; its rows and their views are not part of this
     * binding.
     */
    @NonNull
    public final RecyclerView homeRoomAvatarList;

    /**
     * Only the ViewFlipper container is bound; the views it flips between are not fields of this
     * binding.
     */
    @NonNull
    public final ViewFlipper homeRoomMedalFlipper;

    @NonNull
    public final TextView homeRoomNameTxt;

    /**
     * Held as an ImageView and bound from ID home_room_onlookers_txt. The layout entry must be an
     * ImageView or subclass, or bind throws ClassCastException at that lookup.
     */
    @NonNull
    public final ImageView homeRoomOnlookersTxt;

    /**
     * Declared as a plain View although the ID home_room_parent_cl is searched like the others, so
     * any view class with that ID is accepted.
     */
    @NonNull
    public final View homeRoomParentCl;

    /**
     * Held as AppCompatImageView from ID iv_room_type. The flow-quit item binding uses the same ID
     * name in its own layout but holds it as NetImageView.
     */
    @NonNull
    public final AppCompatImageView ivRoomType;

    @NonNull
    public final TextView roomDescTv;

    /**
     * Bound from ID roomDynamicNewBgCIV, which ends in upper-case CIV while the field ends in Civ;
     * use the ID spelling when searching the layout.
     */
    @NonNull
    public final CommonNetImageView roomDynamicNewBgCiv;

    /**
     * Bound from ID roomDynamicOldBgCIV, with the same upper-case ending as the new-background
     * view above.
     */
    @NonNull
    public final CommonNetImageView roomDynamicOldBgCiv;

    /**
     * Bound from ID roomDynamicOldBgCard as a CardView, the last of the three camelCase
     * room-dynamic lookups.
     */
    @NonNull
    public final CardView roomDynamicOldBgCard;

    @NonNull
    public final CommonNetImageView roomFrameIv;

    @NonNull
    public final LottieAnimationView roomLottieView;

    /**
     * A nested ConstraintLayout bound from super_recommend_cl. It is a separate object from
     * rootLayout, which is the inflated root itself.
     */
    @NonNull
    public final ConstraintLayout superRecommendCl;

    @NonNull
    public final NetImageView superRecommendIv;

    @NonNull
    public final RoundedImageView superUserAvatarIv;

    @NonNull
    public final TextView tvTag;

    /**
     * Bound from union_badge_flipper; like homeRoomMedalFlipper, only the flipper itself is held.
     */
    @NonNull
    public final ViewFlipper unionBadgeFlipper;

    @NonNull
    public final RoundedImageView unionLevelIv;

    @NonNull
    public final ImageView unionSortIv;

    /**
     * Bound from user_avatar_bg_iv, the last lookup in bind, so it is searched only after all
     * twenty-five earlier views have been found.
     */
    @NonNull
    public final NetImageView userAvatarBgIv;

    @NonNull
    public static HomeLantaRenGridItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams until the view
        // is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLantaRenGridItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached but with the parent, so its LayoutParams come from that
        // parent, while bind still receives the item rather than the parent.
        View view = inflater.inflate(R.layout.item_home_voice_room_grid, parent, false);
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public HomeLantaRenGridItemBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull ETADLayout adLayout,
                                        @NonNull RoundRadiusClipFrameLayout blurClipContainer,
                                        @NonNull RoundedImageView blurImage,
                                        @NonNull ImageView familyIconIv,
                                        @NonNull RoundedImageView homeRoomAvatar,
                                        @NonNull View homeRoomAvatarBottomMask,
                                        @NonNull RecyclerView homeRoomAvatarList,
                                        @NonNull ViewFlipper homeRoomMedalFlipper,
                                        @NonNull TextView homeRoomNameTxt,
                                        @NonNull ImageView homeRoomOnlookersTxt,
                                        @NonNull View homeRoomParentCl,
                                        @NonNull AppCompatImageView ivRoomType,
                                        @NonNull TextView roomDescTv,
                                        @NonNull CommonNetImageView roomDynamicNewBgCiv,
                                        @NonNull CommonNetImageView roomDynamicOldBgCiv,
                                        @NonNull CardView roomDynamicOldBgCard,
                                        @NonNull CommonNetImageView roomFrameIv,
                                        @NonNull LottieAnimationView roomLottieView,
                                        @NonNull ConstraintLayout superRecommendCl,
                                        @NonNull NetImageView superRecommendIv,
                                        @NonNull RoundedImageView superUserAvatarIv,
                                        @NonNull TextView tvTag,
                                        @NonNull ViewFlipper unionBadgeFlipper,
                                        @NonNull RoundedImageView unionLevelIv,
                                        @NonNull ImageView unionSortIv,
                                        @NonNull NetImageView userAvatarBgIv) {
        this.rootLayout = rootLayout;
        this.adLayout = adLayout;
        this.blurClipContainer = blurClipContainer;
        this.blurImage = blurImage;
        this.familyIconIv = familyIconIv;
        this.homeRoomAvatar = homeRoomAvatar;
        this.homeRoomAvatarBottomMask = homeRoomAvatarBottomMask;
        this.homeRoomAvatarList = homeRoomAvatarList;
        this.homeRoomMedalFlipper = homeRoomMedalFlipper;
        this.homeRoomNameTxt = homeRoomNameTxt;
        this.homeRoomOnlookersTxt = homeRoomOnlookersTxt;
        this.homeRoomParentCl = homeRoomParentCl;
        this.ivRoomType = ivRoomType;
        this.roomDescTv = roomDescTv;
        this.roomDynamicNewBgCiv = roomDynamicNewBgCiv;
        this.roomDynamicOldBgCiv = roomDynamicOldBgCiv;
        this.roomDynamicOldBgCard = roomDynamicOldBgCard;
        this.roomFrameIv = roomFrameIv;
        this.roomLottieView = roomLottieView;
        this.superRecommendCl = superRecommendCl;
        this.superRecommendIv = superRecommendIv;
        this.superUserAvatarIv = superUserAvatarIv;
        this.tvTag = tvTag;
        this.unionBadgeFlipper = unionBadgeFlipper;
        this.unionLevelIv = unionLevelIv;
        this.unionSortIv = unionSortIv;
        this.userAvatarBgIv = userAvatarBgIv;
    }

    @NonNull
    public static HomeLantaRenGridItemBinding bind(@NonNull View view) {
        // nullIfViewOrIdFound is reassigned before every lookup, so on failure it holds the first
        // absent ID. For example, if ad_layout through room_lottie_view are found but
        // super_recommend_cl is not, the message names super_recommend_cl and the last six lookups
        // never run.
        int nullIfViewOrIdFound = R.id.ad_layout;
        // The generic result of findChildViewById is cast to the declared type on assignment. A
        // view with this ID of the wrong class therefore throws ClassCastException, not the
        // NullPointerException below.
        ETADLayout adLayout = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
        if (adLayout != null) {
            nullIfViewOrIdFound = R.id.blurClipContainer;
            RoundRadiusClipFrameLayout blurClipContainer = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
            if (blurClipContainer != null) {
                nullIfViewOrIdFound = R.id.blurImage;
                RoundedImageView blurImage = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                if (blurImage != null) {
                    nullIfViewOrIdFound = R.id.familyIconIv;
                    ImageView familyIconIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                    if (familyIconIv != null) {
                        nullIfViewOrIdFound = R.id.home_room_avatar;
                        RoundedImageView homeRoomAvatar = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                        if (homeRoomAvatar != null) {
                            nullIfViewOrIdFound = R.id.home_room_avatar_bottom_mask;
                            // Assigned to a plain View, so no cast can fail here; only a null
                            // result stops bind at this ID.
                            View homeRoomAvatarBottomMask = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                            if (homeRoomAvatarBottomMask != null) {
                                nullIfViewOrIdFound = R.id.home_room_avatar_list;
                                RecyclerView homeRoomAvatarList = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                if (homeRoomAvatarList != null) {
                                    nullIfViewOrIdFound = R.id.home_room_medal_flipper;
                                    ViewFlipper homeRoomMedalFlipper = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                    if (homeRoomMedalFlipper != null) {
                                        nullIfViewOrIdFound = R.id.home_room_name_txt;
                                        TextView homeRoomNameTxt = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                        if (homeRoomNameTxt != null) {
                                            nullIfViewOrIdFound = R.id.home_room_onlookers_txt;
                                            ImageView homeRoomOnlookersTxt = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                            if (homeRoomOnlookersTxt != null) {
                                                nullIfViewOrIdFound = R.id.home_room_parent_cl;
                                                View homeRoomParentCl = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                if (homeRoomParentCl != null) {
                                                    nullIfViewOrIdFound = R.id.iv_room_type;
                                                    AppCompatImageView ivRoomType = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                    if (ivRoomType != null) {
                                                        nullIfViewOrIdFound = R.id.room_desc_tv;
                                                        TextView roomDescTv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                        if (roomDescTv != null) {
                                                            // The next three lookups use camelCase IDs with
                                                            // upper-case endings (CIV, Card) that differ from
                                                            // the field names.
                                                            nullIfViewOrIdFound = R.id.roomDynamicNewBgCIV;
                                                            CommonNetImageView roomDynamicNewBgCiv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                            if (roomDynamicNewBgCiv != null) {
                                                                nullIfViewOrIdFound = R.id.roomDynamicOldBgCIV;
                                                                CommonNetImageView roomDynamicOldBgCiv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                if (roomDynamicOldBgCiv != null) {
                                                                    nullIfViewOrIdFound = R.id.roomDynamicOldBgCard;
                                                                    CardView roomDynamicOldBgCard = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                    if (roomDynamicOldBgCard != null) {
                                                                        nullIfViewOrIdFound = R.id.room_frame_iv;
                                                                        CommonNetImageView roomFrameIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                        if (roomFrameIv != null) {
                                                                            nullIfViewOrIdFound = R.id.room_lottie_view;
                                                                            LottieAnimationView roomLottieView = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                            if (roomLottieView != null) {
                                                                                nullIfViewOrIdFound = R.id.super_recommend_cl;
                                                                                // Every lookup, including this one, starts from the
                                                                                // inflated root and searches each child's subtree.
                                                                                // Views inside this nested layout, such as
                                                                                // super_recommend_iv, are found the same way as
                                                                                // top-level ones.
                                                                                ConstraintLayout superRecommendCl = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                if (superRecommendCl != null) {
                                                                                    nullIfViewOrIdFound = R.id.super_recommend_iv;
                                                                                    NetImageView superRecommendIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                    if (superRecommendIv != null) {
                                                                                        nullIfViewOrIdFound = R.id.super_user_avatar_iv;
                                                                                        RoundedImageView superUserAvatarIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                        if (superUserAvatarIv != null) {
                                                                                            nullIfViewOrIdFound = R.id.tv_tag;
                                                                                            TextView tvTag = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                            if (tvTag != null) {
                                                                                                nullIfViewOrIdFound = R.id.union_badge_flipper;
                                                                                                ViewFlipper unionBadgeFlipper = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                                if (unionBadgeFlipper != null) {
                                                                                                    nullIfViewOrIdFound = R.id.union_level_iv;
                                                                                                    RoundedImageView unionLevelIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                                    if (unionLevelIv != null) {
                                                                                                        nullIfViewOrIdFound = R.id.union_sort_iv;
                                                                                                        ImageView unionSortIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                                        if (unionSortIv != null) {
                                                                                                            nullIfViewOrIdFound = R.id.user_avatar_bg_iv;
                                                                                                            NetImageView userAvatarBgIv = ViewBindings.findChildViewById(view, nullIfViewOrIdFound);
                                                                                                            if (userAvatarBgIv != null) {
                                                                                                                // Reached only when all twenty-six lookups returned
                                                                                                                // non-null. The root cast throws ClassCastException
                                                                                                                // if the inflated root is not a ConstraintLayout.
                                                                                                                return new HomeLantaRenGridItemBinding((ConstraintLayout) view, adLayout, blurClipContainer, blurImage, familyIconIv, homeRoomAvatar, homeRoomAvatarBottomMask, homeRoomAvatarList, homeRoomMedalFlipper, homeRoomNameTxt, homeRoomOnlookersTxt, homeRoomParentCl, ivRoomType, roomDescTv, roomDynamicNewBgCiv, roomDynamicOldBgCiv, roomDynamicOldBgCard, roomFrameIv, roomLottieView, superRecommendCl, superRecommendIv, superUserAvatarIv, tvTag, unionBadgeFlipper, unionLevelIv, unionSortIv, userAvatarBgIv);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after some lookup returned null; getResourceName renders the failed ID as
        // package:type/entry for the message.
        String resourceName = view.getResources().getResourceName(nullIfViewOrIdFound);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies the ViewBinding contract by returning the root stored by the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
