/*
 * Binds one inflated profile layout to typed, final fields so callers can reach each child view
 * without their own lookups. A caller either goes through one of the two inflate methods, which
 * inflate the layout and then call bind, or passes an already inflated root straight to bind. bind
 * looks up every required child by ID in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that ID. Only when every lookup succeeds does bind call the
 * constructor. The root must be a ConstraintLayout, and getRoot, getRootLayout and rootContainer
 * all return that same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.FadeEdgeScrollView;
import cn.lannenia.peanut.view.GradientTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.work.view.gradient.GradientMultiView;

/**
 * Each field is final and assigned once in the constructor, so a binding holds the views that were
 * found at bind time. If a view is later removed or replaced in the hierarchy, the field still
 * points at the old object; bind a new root to pick up the change.
 */
public final class UserProfileGiftBinding implements ViewBinding {
  /**
   * The layout's root, returned by both getRoot and getRootLayout. The constructor also stores the
   * same object in rootContainer, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout atFrame;

  @NonNull
  public final TextView atText;

  @NonNull
  public final Space avatarHolder;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Unlike most fields, this one is looked up with an ID from cn.lannenia.im.R instead of
   * cn.lannenia.sweet.R. The note beside its lookup in bind explains what that means for renames.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A second Barrier, found through the layout's own R class. Its ID differs from barrier's, so
   * the two lookups cannot return the same view.
   */
  @NonNull
  public final Barrier barrierGuide;

  /**
   * Declared as a plain View, so this lookup accepts any view type at that ID. A change of widget
   * class in the layout cannot make the assignment in bind fail.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final ImageView contractBgImage;

  @NonNull
  public final RoundedImageView contractCpAvatar;

  @NonNull
  public final ImageView contractCpBgImage;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references. A visibility
   * set directly on one of those member views can therefore be overridden the next time the group
   * is applied.
   */
  @NonNull
  public final Group contractCpGroup;

  @NonNull
  public final ImageView contractCpTypeImage;

  @NonNull
  public final TextView contractEmptyText;

  @NonNull
  public final ConstraintLayout contractGroupLayout;

  /**
   * A RecyclerView draws nothing until an adapter and a layout manager are attached. This binding
   * attaches neither, so whoever fills the list must set both.
   */
  @NonNull
  public final RecyclerView contractList;

  @NonNull
  public final ImageView contractTitleImage;

  @NonNull
  public final Space csSpace1;

  @NonNull
  public final Space csSpace2;

  @NonNull
  public final Space csSpace3;

  @NonNull
  public final LinearLayout dressUpLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final TextView followText;

  @NonNull
  public final ConstraintLayout giftContractWishLayout;

  @NonNull
  public final TextView giftEmptyText;

  @NonNull
  public final ImageView giftGroupBgImage;

  @NonNull
  public final ConstraintLayout giftGroupLayout;

  /**
   * Like contractList, this list needs an adapter and a layout manager from its user before any
   * item appears.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ConstraintLayout giftProfileParentLayout;

  @NonNull
  public final ImageView giftProfileSkinBorderImage;

  @NonNull
  public final ImageView giftProfileSkinIconImage;

  @NonNull
  public final ImageView giftTitleIconImage;

  @NonNull
  public final TextView hadReceiveText;

  /**
   * One of two HorizontalScrollView fields. This one uses an ID from cn.lannenia.sweet.R, while
   * scrollView uses an ID from cn.lannenia.im.R, so each refers to a different view in the layout.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final View idLine;

  @NonNull
  public final LinearLayoutCompat idSexView;

  @NonNull
  public final GradientTextView idText;

  @NonNull
  public final FadeEdgeScrollView imageShowBgFadeParent;

  @NonNull
  public final CommonNetImageView imageShowBgImage;

  @NonNull
  public final CommonNetImageView imageShowTagImage;

  @NonNull
  public final LinearLayout unionInviteLayout;

  @NonNull
  public final LinearLayoutCompat managerToolsView;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final Space moreSpace;

  @NonNull
  public final GradientMultiView nameView;

  @NonNull
  public final RoundedImageView petFeedTagImage;

  @NonNull
  public final ConstraintLayout petGroupLayout;

  @NonNull
  public final ImageView petHungerTagImage;

  @NonNull
  public final TextView petInfoText;

  @NonNull
  public final RendaLorImageView petPagView;

  @NonNull
  public final TypeFontTextView receiveCountText;

  /**
   * No lookup fills this field. bind casts the root itself into it, so it is always the same
   * object as rootView, and changes made through either name affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Resolved through cn.lannenia.im.R, the same as barrier. If another view in the hierarchy
   * carries that ID value, the lookup returns whichever one the search reaches first.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView sendGiftText;

  @NonNull
  public final TextView sexAgeText;

  @NonNull
  public final ImageView signBgImage;

  @NonNull
  public final ConstraintLayout signLayout;

  @NonNull
  public final TextView signText;

  @NonNull
  public final CommonNetImageView skinBigImage;

  @NonNull
  public final NetImageView soundIconImage;

  @NonNull
  public final Space space;

  @NonNull
  public final FlexboxLayout tagsView;

  @NonNull
  public final View topView;

  @NonNull
  public final SVGAImageView userBgSvgaView;

  @NonNull
  public final ImageView userGiftLevelIcon;

  @NonNull
  public final ImageView userMedalBgImage;

  @NonNull
  public final ConstraintLayout userMedalLayout;

  @NonNull
  public final ViewFlipper userMedalFlipper;

  @NonNull
  public final LinearLayout userProfileActivityLayout;

  @NonNull
  public final CommonNetImageView userProfileBgImage;

  @NonNull
  public final Space userProfileBgSpace;

  /**
   * Declared as a plain View, the same as bgView, topView and idLine, so its lookup only checks
   * that the ID exists, not which widget class uses it.
   */
  @NonNull
  public final View userProfileBgView;

  @NonNull
  public final ConstraintLayout userProfileGameOverlayLayout;

  @NonNull
  public final CommonNetImageView videoImageShow;

  /**
   * Parameters are positional, and many of them share a type: several TextView, ImageView, Space
   * and ConstraintLayout parameters sit side by side. Swapping two of the same type still
   * compiles, but it binds the wrong views. Any change here must match the argument order in
   * bind's call exactly.
   */
  public UserProfileGiftBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout atFrame,
      @NonNull TextView atText, @NonNull Space avatarHolder, @NonNull AvatarView avatarView,
      @NonNull Barrier barrier, @NonNull Barrier barrierGuide, @NonNull View bgView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView chatText,
      @NonNull ImageView contractBgImage, @NonNull RoundedImageView contractCpAvatar,
      @NonNull ImageView contractCpBgImage, @NonNull Group contractCpGroup,
      @NonNull ImageView contractCpTypeImage, @NonNull TextView contractEmptyText,
      @NonNull ConstraintLayout contractGroupLayout, @NonNull RecyclerView contractList,
      @NonNull ImageView contractTitleImage, @NonNull Space csSpace1, @NonNull Space csSpace2,
      @NonNull Space csSpace3, @NonNull LinearLayout dressUpLayout,
      @NonNull LinearLayout followLayout, @NonNull ImageView followImage,
      @NonNull TextView followText, @NonNull ConstraintLayout giftContractWishLayout,
      @NonNull TextView giftEmptyText, @NonNull ImageView giftGroupBgImage,
      @NonNull ConstraintLayout giftGroupLayout, @NonNull RecyclerView giftList,
      @NonNull ConstraintLayout giftProfileParentLayout,
      @NonNull ImageView giftProfileSkinBorderImage,
      @NonNull ImageView giftProfileSkinIconImage, @NonNull ImageView giftTitleIconImage,
      @NonNull TextView hadReceiveText, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull View idLine, @NonNull LinearLayoutCompat idSexView, @NonNull GradientTextView idText,
      @NonNull FadeEdgeScrollView imageShowBgFadeParent,
      @NonNull CommonNetImageView imageShowBgImage,
      @NonNull CommonNetImageView imageShowTagImage, @NonNull LinearLayout unionInviteLayout,
      @NonNull LinearLayoutCompat managerToolsView, @NonNull FrameLayout moreFrame,
      @NonNull Space moreSpace, @NonNull GradientMultiView nameView,
      @NonNull RoundedImageView petFeedTagImage, @NonNull ConstraintLayout petGroupLayout,
      @NonNull ImageView petHungerTagImage, @NonNull TextView petInfoText,
      @NonNull RendaLorImageView petPagView, @NonNull TypeFontTextView receiveCountText,
      @NonNull ConstraintLayout rootContainer, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView sendGiftText, @NonNull TextView sexAgeText, @NonNull ImageView signBgImage,
      @NonNull ConstraintLayout signLayout, @NonNull TextView signText,
      @NonNull CommonNetImageView skinBigImage, @NonNull NetImageView soundIconImage,
      @NonNull Space space, @NonNull FlexboxLayout tagsView, @NonNull View topView,
      @NonNull SVGAImageView userBgSvgaView, @NonNull ImageView userGiftLevelIcon,
      @NonNull ImageView userMedalBgImage, @NonNull ConstraintLayout userMedalLayout,
      @NonNull ViewFlipper userMedalFlipper, @NonNull LinearLayout userProfileActivityLayout,
      @NonNull CommonNetImageView userProfileBgImage, @NonNull Space userProfileBgSpace,
      @NonNull View userProfileBgView, @NonNull ConstraintLayout userProfileGameOverlayLayout,
      @NonNull CommonNetImageView videoImageShow) {
    // Each assignment stores the reference it receives and copies nothing. The order of these
    // stores has no effect, because no assignment reads another field.
    this.rootView = rootView;
    this.atFrame = atFrame;
    this.atText = atText;
    this.avatarHolder = avatarHolder;
    this.avatarView = avatarView;
    this.barrier = barrier;
    this.barrierGuide = barrierGuide;
    this.bgView = bgView;
    this.bottomLayout = bottomLayout;
    this.chatText = chatText;
    this.contractBgImage = contractBgImage;
    this.contractCpAvatar = contractCpAvatar;
    this.contractCpBgImage = contractCpBgImage;
    this.contractCpGroup = contractCpGroup;
    this.contractCpTypeImage = contractCpTypeImage;
    this.contractEmptyText = contractEmptyText;
    this.contractGroupLayout = contractGroupLayout;
    this.contractList = contractList;
    this.contractTitleImage = contractTitleImage;
    this.csSpace1 = csSpace1;
    this.csSpace2 = csSpace2;
    this.csSpace3 = csSpace3;
    this.dressUpLayout = dressUpLayout;
    this.followLayout = followLayout;
    this.followImage = followImage;
    this.followText = followText;
    this.giftContractWishLayout = giftContractWishLayout;
    this.giftEmptyText = giftEmptyText;
    this.giftGroupBgImage = giftGroupBgImage;
    this.giftGroupLayout = giftGroupLayout;
    this.giftList = giftList;
    this.giftProfileParentLayout = giftProfileParentLayout;
    this.giftProfileSkinBorderImage = giftProfileSkinBorderImage;
    this.giftProfileSkinIconImage = giftProfileSkinIconImage;
    this.giftTitleIconImage = giftTitleIconImage;
    this.hadReceiveText = hadReceiveText;
    this.horizontalScrollView = horizontalScrollView;
    this.idLine = idLine;
    this.idSexView = idSexView;
    this.idText = idText;
    this.imageShowBgFadeParent = imageShowBgFadeParent;
    this.imageShowBgImage = imageShowBgImage;
    this.imageShowTagImage = imageShowTagImage;
    this.unionInviteLayout = unionInviteLayout;
    this.managerToolsView = managerToolsView;
    this.moreFrame = moreFrame;
    this.moreSpace = moreSpace;
    this.nameView = nameView;
    this.petFeedTagImage = petFeedTagImage;
    this.petGroupLayout = petGroupLayout;
    this.petHungerTagImage = petHungerTagImage;
    this.petInfoText = petInfoText;
    this.petPagView = petPagView;
    this.receiveCountText = receiveCountText;
    // rootContainer receives the same root object as rootView, because bind passes it for both
    // parameters.
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.sendGiftText = sendGiftText;
    this.sexAgeText = sexAgeText;
    this.signBgImage = signBgImage;
    this.signLayout = signLayout;
    this.signText = signText;
    this.skinBigImage = skinBigImage;
    this.soundIconImage = soundIconImage;
    this.space = space;
    this.tagsView = tagsView;
    this.topView = topView;
    this.userBgSvgaView = userBgSvgaView;
    this.userGiftLevelIcon = userGiftLevelIcon;
    this.userMedalBgImage = userMedalBgImage;
    this.userMedalLayout = userMedalLayout;
    this.userMedalFlipper = userMedalFlipper;
    this.userProfileActivityLayout = userProfileActivityLayout;
    this.userProfileBgImage = userProfileBgImage;
    this.userProfileBgSpace = userProfileBgSpace;
    this.userProfileBgView = userProfileBgView;
    this.userProfileGameOverlayLayout = userProfileGameOverlayLayout;
    this.videoImageShow = videoImageShow;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout, so callers can use
   * ConstraintLayout methods without casting.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Meets the ViewBinding contract. Callers that only know the interface, for example to pass the
   * root to setContentView or to return it from a fragment's onCreateView, use this method.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container. Width and height
   * attributes on the layout's root are not applied until the view is added somewhere that
   * generates params for it.
   */
  @NonNull
  public static UserProfileGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static UserProfileGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still lets the inflater build the root's LayoutParams from that parent, so sizing
    // attributes take effect; the attach itself happens in the next step.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.layout_user_profile_gift, parent, false);
    // The root is attached here only after inflation has finished, and before bind runs. A failed
    // lookup in bind therefore leaves a root that is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are looked up under the new root only. Because the root is not searched through the
    // parent, views elsewhere in the parent with matching IDs are never picked up.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout, including one inflated elsewhere. For each
   * required view, bind assigns the ID first and then looks it up, so when a lookup fails and the
   * block is exited, id holds exactly the ID that was missing. The root must be a
   * ConstraintLayout, otherwise one of the casts throws ClassCastException.
   */
  @NonNull
  public static UserProfileGiftBinding bind(@NonNull View rootView) {
    // Shared across every lookup, this holds the ID of the current step. The error message after
    // the labeled block reads it, so it must be assigned before each lookup and never after.
    int id;
    // Any break from this labeled block jumps past the constructor call straight to the error
    // path. Reaching the end of the block without a break is the only way bind returns normally.
    missingId: {
      id = cn.lannenia.sweet.R.id.at_fl;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // the ID. Its return type is inferred from the variable, so a view of a different class at
      // this ID fails with ClassCastException on assignment, not with the missing-view error.
      LinearLayout atFrame = ViewBindings.findChildViewById(rootView, id);
      if (atFrame == null) {
        // Stops at the first missing view. Later views are not checked, so with several IDs absent
        // only the earliest in this order is reported.
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.at_tv;
      TextView atText = ViewBindings.findChildViewById(rootView, id);
      // Example: if at_tv is absent, id was already set to at_tv here, the lookup returns null and
      // the break leaves id at at_tv. The exception then names at_tv, not at_fl, even though at_fl
      // was the previous successful step.
      if (atText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.avatar_holder;
      Space avatarHolder = ViewBindings.findChildViewById(rootView, id);
      if (avatarHolder == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.avatar_iv;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This ID comes from cn.lannenia.im.R and not from cn.lannenia.sweet.R. The lookup succeeds only if
      // the view in this layout carries the same ID value, so renaming the ID in either place
      // breaks binding at runtime, not at compile time.
      id = cn.lannenia.im.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.barrier_guide;
      Barrier barrierGuide = ViewBindings.findChildViewById(rootView, id);
      if (barrierGuide == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bottom_cs;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.chat_fl;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      // Some IDs in this layout use camelCase and others snake_case, and each constant must match
      // the layout's spelling exactly. A field name that differs from its ID, as contractBgImage
      // does from contractBgIv, is only a Java alias.
      id = cn.lannenia.sweet.R.id.contractBgIv;
      ImageView contractBgImage = ViewBindings.findChildViewById(rootView, id);
      if (contractBgImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contractCPAvatarIv;
      RoundedImageView contractCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contractCpAvatar == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contractCPBgIv;
      ImageView contractCpBgImage = ViewBindings.findChildViewById(rootView, id);
      if (contractCpBgImage == null) {
        break missingId;
      }

      // A Group is found the same way as any view, since it is a View subclass placed in the
      // layout. A missing group fails binding just as a missing visible widget would.
      id = cn.lannenia.sweet.R.id.contractCPGroup;
      Group contractCpGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractCpGroup == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contractCPTypeIv;
      ImageView contractCpTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (contractCpTypeImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contract_empty_tv;
      TextView contractEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (contractEmptyText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contract_group_view;
      ConstraintLayout contractGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractGroupLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contract_list;
      RecyclerView contractList = ViewBindings.findChildViewById(rootView, id);
      if (contractList == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contract_title_view;
      ImageView contractTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (contractTitleImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.cs_space1;
      Space csSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (csSpace1 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.cs_space2;
      Space csSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (csSpace2 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.cs_space3;
      Space csSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (csSpace3 == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.dress_up_fl;
      LinearLayout dressUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (dressUpLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.follow_fl;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.follow_iv;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.follow_tv;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_contract_wish_cl;
      ConstraintLayout giftContractWishLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftContractWishLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_empty_tv;
      TextView giftEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (giftEmptyText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.giftGroupBgIv;
      ImageView giftGroupBgImage = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupBgImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_group_view;
      ConstraintLayout giftGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_profile_parent_cl;
      ConstraintLayout giftProfileParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftProfileParentLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_profile_skin_border_img;
      ImageView giftProfileSkinBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (giftProfileSkinBorderImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_profile_skin_icon_img;
      ImageView giftProfileSkinIconImage = ViewBindings.findChildViewById(rootView, id);
      if (giftProfileSkinIconImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.gift_title_icon_iv;
      ImageView giftTitleIconImage = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleIconImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.had_receive;
      TextView hadReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (hadReceiveText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.horizontal_scrollview;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // idLine is typed as View, so it matches whatever view sits at id_line. Type mismatches
      // cannot happen here.
      id = cn.lannenia.sweet.R.id.id_line;
      View idLine = ViewBindings.findChildViewById(rootView, id);
      if (idLine == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.id_sex_view;
      LinearLayoutCompat idSexView = ViewBindings.findChildViewById(rootView, id);
      if (idSexView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.id_tv;
      GradientTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      // Fields with a custom view type, such as FadeEdgeScrollView here and CommonNetImageView
      // below, need the layout to declare that exact class, or a subclass of it, at the ID. A
      // plain ImageView at imageShowBgIv would fail the cast.
      id = cn.lannenia.sweet.R.id.imageShowBgFadeParent;
      FadeEdgeScrollView imageShowBgFadeParent = ViewBindings.findChildViewById(rootView, id);
      if (imageShowBgFadeParent == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.imageShowBgIv;
      CommonNetImageView imageShowBgImage = ViewBindings.findChildViewById(rootView, id);
      if (imageShowBgImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.imageShowTagIv;
      CommonNetImageView imageShowTagImage = ViewBindings.findChildViewById(rootView, id);
      if (imageShowTagImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ll_union_invite;
      LinearLayout unionInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (unionInviteLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.manager_tools_view;
      LinearLayoutCompat managerToolsView = ViewBindings.findChildViewById(rootView, id);
      if (managerToolsView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.more_fl;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.more_space;
      Space moreSpace = ViewBindings.findChildViewById(rootView, id);
      if (moreSpace == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.name_tv;
      GradientMultiView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.petFeedTagIv;
      RoundedImageView petFeedTagImage = ViewBindings.findChildViewById(rootView, id);
      if (petFeedTagImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.petGroupCl;
      ConstraintLayout petGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (petGroupLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.petHungerTagIv;
      ImageView petHungerTagImage = ViewBindings.findChildViewById(rootView, id);
      if (petHungerTagImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.pet_info_tv;
      TextView petInfoText = ViewBindings.findChildViewById(rootView, id);
      if (petInfoText == null) {
        break missingId;
      }

      // petPagView's declared type, RendaLorImageView, comes from a different package than the
      // other custom views. Its class must be available when the layout is inflated, and this
      // lookup only succeeds if the layout declares that type at pet_pag.
      id = cn.lannenia.sweet.R.id.pet_pag;
      RendaLorImageView petPagView = ViewBindings.findChildViewById(rootView, id);
      if (petPagView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.receive_count_tv;
      TypeFontTextView receiveCountText = ViewBindings.findChildViewById(rootView, id);
      if (receiveCountText == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById only searches below rootView
      // and never returns the root itself. This cast throws ClassCastException before any later
      // lookup runs if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Like barrier, this ID comes from cn.lannenia.im.R, so the same rule applies. The view in this
      // layout must carry exactly that ID.
      id = cn.lannenia.im.R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.send_gift;
      TextView sendGiftText = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sex_age_tv;
      TextView sexAgeText = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sign_bg_iv;
      ImageView signBgImage = ViewBindings.findChildViewById(rootView, id);
      if (signBgImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sign_fl;
      ConstraintLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sign_tv;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.skin_big;
      CommonNetImageView skinBigImage = ViewBindings.findChildViewById(rootView, id);
      if (skinBigImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.sound_icon_iv;
      NetImageView soundIconImage = ViewBindings.findChildViewById(rootView, id);
      if (soundIconImage == null) {
        break missingId;
      }

      // Looks up a child whose ID is named space. It is unrelated to csSpace1 through csSpace3 and
      // moreSpace, which are separate Space views with their own IDs.
      id = cn.lannenia.sweet.R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tags_view;
      FlexboxLayout tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userBgSvga;
      SVGAImageView userBgSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (userBgSvgaView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userGiftLevelIconIv;
      ImageView userGiftLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (userGiftLevelIcon == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.user_medal_bg_iv;
      ImageView userMedalBgImage = ViewBindings.findChildViewById(rootView, id);
      if (userMedalBgImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.user_medal_cl;
      ConstraintLayout userMedalLayout = ViewBindings.findChildViewById(rootView, id);
      if (userMedalLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.user_medal_flipper;
      ViewFlipper userMedalFlipper = ViewBindings.findChildViewById(rootView, id);
      if (userMedalFlipper == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userProfileActivityInfoLl;
      LinearLayout userProfileActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileActivityLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userProfileBgIv;
      CommonNetImageView userProfileBgImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBgImage == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userProfileBgSpaceView;
      Space userProfileBgSpace = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBgSpace == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userProfileBgView;
      View userProfileBgView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBgView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userProfileGameShowOverlayCl;
      ConstraintLayout userProfileGameOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGameOverlayLayout == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, every local passed to the constructor below is
      // non-null, which matches the constructor's @NonNull annotations.
      id = cn.lannenia.sweet.R.id.video_img_show;
      CommonNetImageView videoImageShow = ViewBindings.findChildViewById(rootView, id);
      if (videoImageShow == null) {
        break missingId;
      }

      // The root is cast again here, a cast that has already succeeded at the rootContainer step,
      // and the same object is passed as both the first argument and rootContainer.
      return new UserProfileGiftBinding((ConstraintLayout) rootView, atFrame, atText, avatarHolder,
          avatarView, barrier, barrierGuide, bgView, bottomLayout, chatText, contractBgImage,
          contractCpAvatar, contractCpBgImage, contractCpGroup, contractCpTypeImage,
          contractEmptyText, contractGroupLayout, contractList, contractTitleImage, csSpace1,
          csSpace2, csSpace3, dressUpLayout, followLayout, followImage, followText,
          giftContractWishLayout, giftEmptyText, giftGroupBgImage, giftGroupLayout, giftList,
          giftProfileParentLayout, giftProfileSkinBorderImage, giftProfileSkinIconImage,
          giftTitleIconImage, hadReceiveText, horizontalScrollView, idLine, idSexView, idText,
          imageShowBgFadeParent, imageShowBgImage, imageShowTagImage, unionInviteLayout,
          managerToolsView, moreFrame, moreSpace, nameView, petFeedTagImage, petGroupLayout,
          petHungerTagImage, petInfoText, petPagView, receiveCountText, rootContainer, scrollView,
          sendGiftText, sexAgeText, signBgImage, signLayout, signText, skinBigImage, soundIconImage,
          space, tagsView, topView, userBgSvgaView, userGiftLevelIcon, userMedalBgImage,
          userMedalLayout, userMedalFlipper, userProfileActivityLayout, userProfileBgImage,
          userProfileBgSpace, userProfileBgView, userProfileGameOverlayLayout, videoImageShow);
    }
    // Reached only through a break, so id is the first ID whose view was not found.
    // getResourceName turns the integer into a readable name in package:type/entry form, which
    // makes the message point at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with the ID's name in the message.
    // Nothing is returned, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
