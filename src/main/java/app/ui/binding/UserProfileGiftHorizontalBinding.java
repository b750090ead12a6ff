/*
 * A view binding for the layout_user_profile_gift_horizontal layout: it turns an inflated view
 * tree into one object with a typed field for each view the code uses. Callers either call
 * inflate, which inflates the layout and then calls bind, or call bind directly on a root they
 * already have. bind looks up every required child by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a caller gets either a fully
 * populated binding or an exception. Once bind has built the object, the fields and the root are
 * fixed, and the rootLayout and rootView fields point to the same ConstraintLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.GradientTextView;
import cn.lannenia.sweet.R;

import com.google.android.flexbox.FlexboxLayout;
import com.lannenia.work.view.gradient.GradientMultiView;

/**
 * Holds final references only, so a binding stays tied to the one view tree it was built from;
 * inflate or bind again to get references into a new tree.
 */
public final class UserProfileGiftHorizontalBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot and getRootLayout; when built by bind it is
   * the same instance as the rootView field, since both come from casting the one root passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout atFl;

  @NonNull
  public final TextView atTv;

  @NonNull
  public final AvatarView avatarIv;

  /**
   * A ConstraintLayout Barrier is a helper that positions itself from the views it references;
   * bind still treats it as a required child, so the layout must keep its id.
   */
  @NonNull
  public final Barrier barrierGuide;

  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout bottomCs;

  @NonNull
  public final TextView chatFl;

  @NonNull
  public final ImageView contractBgIv;

  @NonNull
  public final TextView contractEmptyTv;

  @NonNull
  public final ConstraintLayout contractGroupView;

  @NonNull
  public final RecyclerView contractList;

  @NonNull
  public final ImageView contractTitleView;

  @NonNull
  public final Space csSpace1;

  @NonNull
  public final Space csSpace2;

  @NonNull
  public final Space csSpace3;

  @NonNull
  public final LinearLayout dressUpFl;

  @NonNull
  public final LinearLayout followFl;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ConstraintLayout giftContractWishCl;

  @NonNull
  public final TextView giftEmptyTv;

  @NonNull
  public final ImageView giftGroupBgIv;

  @NonNull
  public final ConstraintLayout giftGroupView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ConstraintLayout giftProfileParentCl;

  @NonNull
  public final ImageView giftTitleIconIv;

  @NonNull
  public final TextView hadReceive;

  /**
   * Declared as NestedScrollView despite its name, and bind's lookup must match this type, so
   * changing the layout's view class means changing this field, its constructor parameter and the
   * lookup together.
   */
  @NonNull
  public final NestedScrollView horizontalScrollview;

  @NonNull
  public final View idLine;

  @NonNull
  public final LinearLayoutCompat idSexView;

  @NonNull
  public final GradientTextView idTv;

  @NonNull
  public final LinearLayout llUnionInvite;

  @NonNull
  public final FrameLayout moreFl;

  @NonNull
  public final Space moreSpace;

  @NonNull
  public final GradientMultiView nameTv;

  @NonNull
  public final TypeFontTextView receiveCountTv;

  /**
   * Not looked up by id: bind fills it by casting the root, so it duplicates rootLayout rather
   * than naming a separate child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved in bind with an id constant from another module's R class, but it is still searched
   * for within this layout's tree.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView sendGift;

  @NonNull
  public final TextView sexAgeTv;

  @NonNull
  public final ImageView signBgIv;

  @NonNull
  public final ConstraintLayout signFl;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final NetImageView soundIconIv;

  @NonNull
  public final FlexboxLayout tagsView;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView userGiftLevelIconIv;

  @NonNull
  public final ConstraintLayout userMedalCl;

  @NonNull
  public final ViewFlipper userMedalFlipper;

  @NonNull
  public final LinearLayout userProfileActivityInfoLl;

  @NonNull
  public final CommonNetImageView userProfileBgIv;

  @NonNull
  public final View userProfileBgView;

  public UserProfileGiftHorizontalBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout atFl, @NonNull TextView atTv, @NonNull AvatarView avatarIv,
      @NonNull Barrier barrierGuide, @NonNull View bgView, @NonNull LinearLayout bottomCs,
      @NonNull TextView chatFl, @NonNull ImageView contractBgIv, @NonNull TextView contractEmptyTv,
      @NonNull ConstraintLayout contractGroupView, @NonNull RecyclerView contractList,
      @NonNull ImageView contractTitleView, @NonNull Space csSpace1, @NonNull Space csSpace2,
      @NonNull Space csSpace3, @NonNull LinearLayout dressUpFl, @NonNull LinearLayout followFl,
      @NonNull ImageView followIv, @NonNull TextView followTv,
      @NonNull ConstraintLayout giftContractWishCl, @NonNull TextView giftEmptyTv,
      @NonNull ImageView giftGroupBgIv, @NonNull ConstraintLayout giftGroupView,
      @NonNull RecyclerView giftList, @NonNull ConstraintLayout giftProfileParentCl,
      @NonNull ImageView giftTitleIconIv, @NonNull TextView hadReceive,
      @NonNull NestedScrollView horizontalScrollview, @NonNull View idLine,
      @NonNull LinearLayoutCompat idSexView, @NonNull GradientTextView idTv,
      @NonNull LinearLayout llUnionInvite, @NonNull FrameLayout moreFl, @NonNull Space moreSpace,
      @NonNull GradientMultiView nameTv, @NonNull TypeFontTextView receiveCountTv,
      @NonNull ConstraintLayout rootView, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView sendGift, @NonNull TextView sexAgeTv, @NonNull ImageView signBgIv,
      @NonNull ConstraintLayout signFl, @NonNull TextView signTv,
      @NonNull NetImageView soundIconIv, @NonNull FlexboxLayout tagsView, @NonNull View topView,
      @NonNull ImageView userGiftLevelIconIv, @NonNull ConstraintLayout userMedalCl,
      @NonNull ViewFlipper userMedalFlipper, @NonNull LinearLayout userProfileActivityInfoLl,
      @NonNull CommonNetImageView userProfileBgIv, @NonNull View userProfileBgView) {
    this.rootLayout = rootLayout;
    this.atFl = atFl;
    this.atTv = atTv;
    this.avatarIv = avatarIv;
    this.barrierGuide = barrierGuide;
    this.bgView = bgView;
    this.bottomCs = bottomCs;
    this.chatFl = chatFl;
    this.contractBgIv = contractBgIv;
    this.contractEmptyTv = contractEmptyTv;
    this.contractGroupView = contractGroupView;
    this.contractList = contractList;
    this.contractTitleView = contractTitleView;
    this.csSpace1 = csSpace1;
    this.csSpace2 = csSpace2;
    this.csSpace3 = csSpace3;
    this.dressUpFl = dressUpFl;
    this.followFl = followFl;
    this.followIv = followIv;
    this.followTv = followTv;
    this.giftContractWishCl = giftContractWishCl;
    this.giftEmptyTv = giftEmptyTv;
    this.giftGroupBgIv = giftGroupBgIv;
    this.giftGroupView = giftGroupView;
    this.giftList = giftList;
    this.giftProfileParentCl = giftProfileParentCl;
    this.giftTitleIconIv = giftTitleIconIv;
    this.hadReceive = hadReceive;
    this.horizontalScrollview = horizontalScrollview;
    this.idLine = idLine;
    this.idSexView = idSexView;
    this.idTv = idTv;
    this.llUnionInvite = llUnionInvite;
    this.moreFl = moreFl;
    this.moreSpace = moreSpace;
    this.nameTv = nameTv;
    this.receiveCountTv = receiveCountTv;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.sendGift = sendGift;
    this.sexAgeTv = sexAgeTv;
    this.signBgIv = signBgIv;
    this.signFl = signFl;
    this.signTv = signTv;
    this.soundIconIv = soundIconIv;
    this.tagsView = tagsView;
    this.topView = topView;
    this.userGiftLevelIconIv = userGiftLevelIconIv;
    this.userMedalCl = userMedalCl;
    this.userMedalFlipper = userMedalFlipper;
    this.userProfileActivityInfoLl = userProfileActivityInfoLl;
    this.userProfileBgIv = userProfileBgIv;
    this.userProfileBgView = userProfileBgView;
  }

  /**
   * Satisfies the ViewBinding contract, so code written against ViewBinding receives the same
   * ConstraintLayout as getRootLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers can use it without a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Passes a null parent and false, so the inflated root is detached and gets no LayoutParams from
   * a parent; its layout_ attributes take effect only once a caller adds it to a container.
   */
  @NonNull
  public static UserProfileGiftHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileGiftHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. LayoutInflater returns
    // the parent rather than the layout's root when it attaches, and bind needs the layout's own
    // root. The parent is still passed so the root's layout_ attributes become LayoutParams suited
    // to it.
    View root = inflater.inflate(R.layout.layout_user_profile_gift_horizontal, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException from
    // addView, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a failing bind throws with the root already
    // attached to the parent.
    return bind(root);
  }

  /**
   * Looks up each of 51 child views in sequence and builds the binding only if every one is found.
   * The first missing id stops the search. Example: with at_fl present and at_tv absent, the
   * second check breaks out with id holding R.id.at_tv, and the exception names that resource.
   */
  @NonNull
  public static UserProfileGiftHorizontalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message below needs.
    int id;
    // Any break from this block skips the return and lands on the throw after it. Only running
    // through every check reaches the constructor call.
    missingId: {
      // The order of these checks decides which id is reported when several views are missing:
      // only the first absent one in this sequence is named.
      id = R.id.at_fl;
      // The generic return type is taken from the variable's declared type. A view that has this
      // id but is of an unrelated class fails with ClassCastException at this assignment, not
      // through the missing-id path.
      LinearLayout atFl = ViewBindings.findChildViewById(rootView, id);
      if (atFl == null) {
        break missingId;
      }

      id = R.id.at_tv;
      TextView atTv = ViewBindings.findChildViewById(rootView, id);
      if (atTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.barrier_guide;
      Barrier barrierGuide = ViewBindings.findChildViewById(rootView, id);
      if (barrierGuide == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottom_cs;
      LinearLayout bottomCs = ViewBindings.findChildViewById(rootView, id);
      if (bottomCs == null) {
        break missingId;
      }

      id = R.id.chat_fl;
      TextView chatFl = ViewBindings.findChildViewById(rootView, id);
      if (chatFl == null) {
        break missingId;
      }

      // Every lookup follows the same pattern: set id first, then look up, then break on null.
      // Setting id before the lookup is what keeps the error message accurate, so new views should
      // be added the same way.
      id = R.id.contractBgIv;
      ImageView contractBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contractBgIv == null) {
        break missingId;
      }

      id = R.id.contract_empty_tv;
      TextView contractEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (contractEmptyTv == null) {
        break missingId;
      }

      id = R.id.contract_group_view;
      ConstraintLayout contractGroupView = ViewBindings.findChildViewById(rootView, id);
      if (contractGroupView == null) {
        break missingId;
      }

      id = R.id.contract_list;
      RecyclerView contractList = ViewBindings.findChildViewById(rootView, id);
      if (contractList == null) {
        break missingId;
      }

      id = R.id.contract_title_view;
      ImageView contractTitleView = ViewBindings.findChildViewById(rootView, id);
      if (contractTitleView == null) {
        break missingId;
      }

      id = R.id.cs_space1;
      Space csSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (csSpace1 == null) {
        break missingId;
      }

      id = R.id.cs_space2;
      Space csSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (csSpace2 == null) {
        break missingId;
      }

      id = R.id.cs_space3;
      Space csSpace3 = ViewBindings.findChildViewById(rootView, id);
      if (csSpace3 == null) {
        break missingId;
      }

      id = R.id.dress_up_fl;
      LinearLayout dressUpFl = ViewBindings.findChildViewById(rootView, id);
      if (dressUpFl == null) {
        break missingId;
      }

      id = R.id.follow_fl;
      LinearLayout followFl = ViewBindings.findChildViewById(rootView, id);
      if (followFl == null) {
        break missingId;
      }

      id = R.id.follow_iv;
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.gift_contract_wish_cl;
      ConstraintLayout giftContractWishCl = ViewBindings.findChildViewById(rootView, id);
      if (giftContractWishCl == null) {
        break missingId;
      }

      id = R.id.gift_empty_tv;
      TextView giftEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (giftEmptyTv == null) {
        break missingId;
      }

      id = R.id.giftGroupBgIv;
      ImageView giftGroupBgIv = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupBgIv == null) {
        break missingId;
      }

      id = R.id.gift_group_view;
      ConstraintLayout giftGroupView = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupView == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_profile_parent_cl;
      ConstraintLayout giftProfileParentCl = ViewBindings.findChildViewById(rootView, id);
      if (giftProfileParentCl == null) {
        break missingId;
      }

      id = R.id.gift_title_icon_iv;
      ImageView giftTitleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftTitleIconIv == null) {
        break missingId;
      }

      id = R.id.had_receive;
      TextView hadReceive = ViewBindings.findChildViewById(rootView, id);
      if (hadReceive == null) {
        break missingId;
      }

      id = R.id.horizontal_scrollview;
      NestedScrollView horizontalScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.id_line;
      View idLine = ViewBindings.findChildViewById(rootView, id);
      if (idLine == null) {
        break missingId;
      }

      id = R.id.id_sex_view;
      LinearLayoutCompat idSexView = ViewBindings.findChildViewById(rootView, id);
      if (idSexView == null) {
        break missingId;
      }

      id = R.id.id_tv;
      GradientTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.ll_union_invite;
      LinearLayout llUnionInvite = ViewBindings.findChildViewById(rootView, id);
      if (llUnionInvite == null) {
        break missingId;
      }

      id = R.id.more_fl;
      FrameLayout moreFl = ViewBindings.findChildViewById(rootView, id);
      if (moreFl == null) {
        break missingId;
      }

      id = R.id.more_space;
      Space moreSpace = ViewBindings.findChildViewById(rootView, id);
      if (moreSpace == null) {
        break missingId;
      }

      id = R.id.name_tv;
      GradientMultiView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.receive_count_tv;
      TypeFontTextView receiveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (receiveCountTv == null) {
        break missingId;
      }

      // Casts the root for the rootView field. A root that is not a ConstraintLayout throws
      // ClassCastException here, and only if all earlier lookups succeeded; a missing view above
      // would be reported first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // This id comes from the im module's resources
      id = cn.lannenia.im.R.id.scrollView;
      // If this view is absent, getResourceName below resolves the other module's id through
      // rootView's Resources, so the message shows that module's resource name.
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_gift;
      TextView sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.sex_age_tv;
      TextView sexAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeTv == null) {
        break missingId;
      }

      id = R.id.sign_bg_iv;
      ImageView signBgIv = ViewBindings.findChildViewById(rootView, id);
      if (signBgIv == null) {
        break missingId;
      }

      id = R.id.sign_fl;
      ConstraintLayout signFl = ViewBindings.findChildViewById(rootView, id);
      if (signFl == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.sound_icon_iv;
      NetImageView soundIconIv = ViewBindings.findChildViewById(rootView, id);
      if (soundIconIv == null) {
        break missingId;
      }

      id = R.id.tags_view;
      // FlexboxLayout comes from the Google flexbox library. As with every field here, the lookup
      // type must match the class the layout declares for this id.
      FlexboxLayout tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.userGiftLevelIconIv;
      ImageView userGiftLevelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userGiftLevelIconIv == null) {
        break missingId;
      }

      id = R.id.user_medal_cl;
      ConstraintLayout userMedalCl = ViewBindings.findChildViewById(rootView, id);
      if (userMedalCl == null) {
        break missingId;
      }

      id = R.id.user_medal_flipper;
      // Looked up like any other required view. A ViewFlipper with no children still satisfies the
      // check, because only the flipper's presence is tested.
      ViewFlipper userMedalFlipper = ViewBindings.findChildViewById(rootView, id);
      if (userMedalFlipper == null) {
        break missingId;
      }

      id = R.id.userProfileActivityInfoLl;
      LinearLayout userProfileActivityInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (userProfileActivityInfoLl == null) {
        break missingId;
      }

      id = R.id.userProfileBgIv;
      CommonNetImageView userProfileBgIv = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBgIv == null) {
        break missingId;
      }

      id = R.id.userProfileBgView;
      // The last required lookup. Getting past it means all 51 children were found and the binding
      // can be built.
      View userProfileBgView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBgView == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. Many
      // share a type (TextView, ImageView, Space, ConstraintLayout, LinearLayout), so swapping two
      // of the same type would still compile but wire fields to the wrong views.
      return new UserProfileGiftHorizontalBinding((ConstraintLayout) rootView, atFl, atTv, avatarIv,
          barrierGuide, bgView, bottomCs, chatFl, contractBgIv, contractEmptyTv,
          contractGroupView, contractList, contractTitleView, csSpace1, csSpace2, csSpace3,
          dressUpFl, followFl, followIv, followTv, giftContractWishCl, giftEmptyTv,
          giftGroupBgIv, giftGroupView, giftList, giftProfileParentCl, giftTitleIconIv,
          hadReceive, horizontalScrollview, idLine, idSexView, idTv, llUnionInvite, moreFl,
          moreSpace, nameTv, receiveCountTv, rootView2, scrollView, sendGift, sexAgeTv,
          signBgIv, signFl, signTv, soundIconIv, tagsView, topView, userGiftLevelIconIv,
          userMedalCl, userMedalFlipper, userProfileActivityInfoLl, userProfileBgIv,
          userProfileBgView);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName gives
    // the package:type/entry form, and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly populated binding and fail at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
