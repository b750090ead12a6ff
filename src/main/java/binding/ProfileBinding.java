/*
 * Binds the profile screen layout: it inflates layout_user_info_item, finds 73 views by id under
 * its root, and gives them to an immutable holder whose public final fields offer typed access.
 * Both inflate overloads end in bind, and bind can also be called directly on a view that is
 * already inflated. bind looks up each id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name, so a holder is built only when every view was
 * found. The root must be a ConstraintLayout, and getRoot and getRootLayout both return it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.flex.FixFlexBoxLayout;
import cn.lannenia.peanut.view.CommonNetImageView;
import cn.lannenia.peanut.view.GradientTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.lannenia.base.view.IconButtonTextView;
import com.lannenia.base.view.banner.Banner;
import com.lannenia.work.view.gradient.GradientDazzlingTextView;
import com.lannenia.work.view.gradient.GradientMultiView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds only view references set once by the constructor; after construction it does no work
 * beyond returning the root.
 */
public final class ProfileBinding implements ViewBinding {

  /**
   * The root itself, not a looked-up child: it is the argument bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bannedProfileOverlay;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bgLayout;

  /**
   * Typed as plain View, like commonFunctionHintView, mineBiuRedHintView, nobleRedDot, topSpace,
   * viewBlur and viewStatusBar, so the lookup accepts any view class under its id.
   */
  @NonNull
  public final View bottomBgLayout;

  @NonNull
  public final ConstraintLayout bottomCs;

  /**
   * A ConstraintLayout Group has no children of its own; it refers to other views by id and
   * applies its visibility to them, so showing or hiding it affects views bound in separate
   * fields.
   */
  @NonNull
  public final Group bottomOperatorGroup;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final IconButtonTextView btnBlurBack;

  @NonNull
  public final IconButtonTextView btnMore;

  @NonNull
  public final TextView buildContractEnter;

  @NonNull
  public final FrameLayout chatFl;

  @NonNull
  public final View commonFunctionHintView;

  @NonNull
  public final ImageView commonFunctionIv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView copyTv;

  @NonNull
  public final FrameLayout cpRelationFl;

  @NonNull
  public final NetImageView diamondIv;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final ImageView editIv;

  @NonNull
  public final Group enhanceGroup;

  @NonNull
  public final ConstraintLayout enhanceLayout;

  @NonNull
  public final LinearLayout entranceItemLayout;

  @NonNull
  public final Banner floatUserMedalBanner;

  @NonNull
  public final TextView followFl;

  @NonNull
  public final NetImageView guestTipImg;

  /**
   * Written with the full package name, but it is the same Group class as the imported one used by
   * bottomOperatorGroup and enhanceGroup.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group guestTopMenu;

  /**
   * A Guideline draws nothing; other views in the ConstraintLayout align to it through their
   * constraints, so its position changes theirs.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final androidx.constraintlayout.widget.Group hostTopMenu;

  @NonNull
  public final LinearLayoutCompat idsView;

  @NonNull
  public final CoordinatorLayout infoLayout;

  @NonNull
  public final TextView ipTv;

  @NonNull
  public final ConstraintLayout liveOrCpRelationLayout;

  /**
   * Holds the stub itself, not the layout it inflates: ViewStub.inflate() removes the stub from
   * the hierarchy and returns the new view, and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub liveViewStub;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View mineBiuRedHintView;

  @NonNull
  public final LinearLayout mineUidLl;

  @NonNull
  public final GradientDazzlingTextView nameTv;

  @NonNull
  public final NetImageView nobleBgIv;

  @NonNull
  public final CommonNetImageView nobleIv;

  @NonNull
  public final ConstraintLayout nobleLayout;

  @NonNull
  public final TextView nobleLevelTv;

  @NonNull
  public final GradientDazzlingTextView nobleNameTv;

  @NonNull
  public final View nobleRedDot;

  @NonNull
  public final TextView postTrendPublishTxt;

  @NonNull
  public final ConstraintLayout profileChildHeaderCl;

  @NonNull
  public final ViewFlipper profileShowFlipper;

  @NonNull
  public final LinearLayout profileShowIndicator;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final NetImageView rechargeBgIv;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  @NonNull
  public final NetImageView rechargeTagIconIv;

  @NonNull
  public final TextView rechargeTv;

  @NonNull
  public final Guideline relationCountGuideline;

  /**
   * bind sets no adapter and no layout manager on this RecyclerView or on rvTopMenu, so the caller
   * must attach both before any items appear.
   */
  @NonNull
  public final RecyclerView rvRelationCount;

  @NonNull
  public final RecyclerView rvTopMenu;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final androidx.constraintlayout.widget.Group simpleHostTopMenu;

  @NonNull
  public final FixFlexBoxLayout tagsView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final View topSpace;

  /**
   * The field name differs from its id, tv_ai_avatar_unlock; the lookup and any missing-view
   * message use the id name, not this field name.
   */
  @NonNull
  public final TextView tvWelraTroUnlock;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final AvatarView userAvatarView;

  @NonNull
  public final GradientMultiView userNikeTxt;

  @NonNull
  public final GradientTextView userPeanutIDTxt;

  @NonNull
  public final CommonNetImageView userProfileMediaView;

  @NonNull
  public final ConstraintLayout vgBlur;

  @NonNull
  public final ConstraintLayout vgFakeCover;

  @NonNull
  public final View viewBlur;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * Inflates with no parent and without attaching; with a null parent the inflater builds no
   * LayoutParams for the layout's root, so the caller supplies them when it adds the view.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent together with false keeps the three-argument overload from ever
    // calling addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because otherwise addView is called on
   * it.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here, even when attaching: a non-null parent still supplies LayoutParams
    // for the root, and inflate returns the inflated root rather than parent, which bind needs
    // since it casts its argument to ConstraintLayout.
    View root = inflater.inflate(cn.lannenia.sweet.R.layout.layout_user_info_item, parent, false);
    if (attachToParent) {
      // addView with no index puts the root after all of parent's existing children.
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if an id is missing the exception comes with the
    // view already added to parent and no binding returned.
    return bind(root);
  }

  /**
   * Accepts any view built from this layout, including one inflated elsewhere; the root must be a
   * ConstraintLayout and all 73 ids must be found below it, or an exception is thrown and nothing
   * is built.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {

    // id of the view being looked up, reported when it is missing
    int id;

    // Every failed lookup breaks out of this block with id still set to the view it was looking
    // for; only passing all checks reaches the return inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      id = cn.lannenia.sweet.R.id.app_bar_layout;
      // The found view is cast to the declared local type, so a view of another class under this
      // id throws ClassCastException here instead of the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Lookups run in field order and the first null ends the search; for example, if bottom_cs
      // is absent, the six lookups through bottom_cs run, id is left at R.id.bottom_cs, and no
      // later view is looked up.
      id = cn.lannenia.sweet.R.id.banned_profile_overlay;
      FrameLayout bannedProfileOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bannedProfileOverlay == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bgLayout;
      ConstraintLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bottomBgLayout;
      View bottomBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bottom_cs;
      ConstraintLayout bottomCs = ViewBindings.findChildViewById(rootView, id);
      if (bottomCs == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.bottom_operator_group;
      // Looking up a Group returns only the helper view; the views it refers to are checked by
      // their own lookups, if they are bound at all.
      Group bottomOperatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperatorGroup == null) {
        break missingId;
      }

      // This id and btnMore's come from the cn.dorlalin.rtc R class rather than the layout's own
      // module. The lookup only matches if the view in the layout carries that exact id, so
      // renaming it on either side breaks binding at run time, not at compile time.
      id = cn.dorlalin.rtc.R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.btn_blur_back;
      IconButtonTextView btnBlurBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlurBack == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.btn_more;
      IconButtonTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.buildContractEnter;
      TextView buildContractEnter = ViewBindings.findChildViewById(rootView, id);
      if (buildContractEnter == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.chat_fl;
      FrameLayout chatFl = ViewBindings.findChildViewById(rootView, id);
      if (chatFl == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.commonFunctionHintView;
      View commonFunctionHintView = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionHintView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.commonFunctionIv;
      ImageView commonFunctionIv = ViewBindings.findChildViewById(rootView, id);
      if (commonFunctionIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.copy_tv;
      // Declared as ImageView, so the view with id copy_tv must be an ImageView or a subclass for
      // this line to succeed.
      ImageView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.cpRelationFl;
      FrameLayout cpRelationFl = ViewBindings.findChildViewById(rootView, id);
      if (cpRelationFl == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.diamondIv;
      NetImageView diamondIv = ViewBindings.findChildViewById(rootView, id);
      if (diamondIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.diamondTv;
      TextView diamondTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.editIv;
      ImageView editIv = ViewBindings.findChildViewById(rootView, id);
      if (editIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.enhanceGroup;
      Group enhanceGroup = ViewBindings.findChildViewById(rootView, id);
      if (enhanceGroup == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.enhanceLayout;
      ConstraintLayout enhanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (enhanceLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.entranceItemLayout;
      LinearLayout entranceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceItemLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.floatUserMedalBanner;
      Banner floatUserMedalBanner = ViewBindings.findChildViewById(rootView, id);
      if (floatUserMedalBanner == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.follow_fl;
      // Declared as TextView, so the view with id follow_fl must be a TextView or a subclass.
      TextView followFl = ViewBindings.findChildViewById(rootView, id);
      if (followFl == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.guest_tip_img;
      NetImageView guestTipImg = ViewBindings.findChildViewById(rootView, id);
      if (guestTipImg == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.guestTopMenu;
      androidx.constraintlayout.widget.Group guestTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (guestTopMenu == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.hostTopMenu;
      androidx.constraintlayout.widget.Group hostTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (hostTopMenu == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.idsView;
      LinearLayoutCompat idsView = ViewBindings.findChildViewById(rootView, id);
      if (idsView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.infoLayout;
      CoordinatorLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.ipTv;
      TextView ipTv = ViewBindings.findChildViewById(rootView, id);
      if (ipTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.liveOrCpRelationLayout;
      ConstraintLayout liveOrCpRelationLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveOrCpRelationLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.live_view_stub;
      // Succeeds only while the stub is still in the hierarchy; after ViewStub.inflate() has
      // replaced it, bind fails at this id unless the inflated view carries the same id.
      ViewStub liveViewStub = ViewBindings.findChildViewById(rootView, id);
      if (liveViewStub == null) {
        break missingId;
      }

      // Like pullRefresh, tvRightTitle and viewStatusBar, this id is taken from the cn.lannenia.im R
      // class. The layout has to keep using that id for the lookup to succeed.
      id = cn.lannenia.im.R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.mineBiuRedHintView;
      View mineBiuRedHintView = ViewBindings.findChildViewById(rootView, id);
      if (mineBiuRedHintView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.mine_uid_ll;
      LinearLayout mineUidLl = ViewBindings.findChildViewById(rootView, id);
      if (mineUidLl == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nameTv;
      GradientDazzlingTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nobleBgIv;
      NetImageView nobleBgIv = ViewBindings.findChildViewById(rootView, id);
      if (nobleBgIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nobleIv;
      CommonNetImageView nobleIv = ViewBindings.findChildViewById(rootView, id);
      if (nobleIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nobleLayout;
      ConstraintLayout nobleLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nobleLevelTv;
      TextView nobleLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nobleNameTv;
      GradientDazzlingTextView nobleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nobleNameTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.nobleRedDot;
      View nobleRedDot = ViewBindings.findChildViewById(rootView, id);
      if (nobleRedDot == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.post_trend_publish_txt;
      TextView postTrendPublishTxt = ViewBindings.findChildViewById(rootView, id);
      if (postTrendPublishTxt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.profileChildHeaderCl;
      ConstraintLayout profileChildHeaderCl = ViewBindings.findChildViewById(rootView, id);
      if (profileChildHeaderCl == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.profileShowFlipper;
      ViewFlipper profileShowFlipper = ViewBindings.findChildViewById(rootView, id);
      if (profileShowFlipper == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.profileShowIndicator;
      LinearLayout profileShowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileShowIndicator == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.rechargeBgIv;
      NetImageView rechargeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBgIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.rechargeLayout;
      ConstraintLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.rechargeTagIconIv;
      NetImageView rechargeTagIconIv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTagIconIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.rechargeTv;
      TextView rechargeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.relationCountGuideline;
      Guideline relationCountGuideline = ViewBindings.findChildViewById(rootView, id);
      if (relationCountGuideline == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.rvRelationCount;
      RecyclerView rvRelationCount = ViewBindings.findChildViewById(rootView, id);
      if (rvRelationCount == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.rvTopMenu;
      RecyclerView rvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMenu == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.settingIv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.simpleHostTopMenu;
      androidx.constraintlayout.widget.Group simpleHostTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (simpleHostTopMenu == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tags_view;
      FixFlexBoxLayout tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.tv_ai_avatar_unlock;
      // Looked up by tv_ai_avatar_unlock and stored in tvWelraTroUnlock; renaming the id in the
      // layout means changing this line, and the field can keep its name.
      TextView tvWelraTroUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvWelraTroUnlock == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userAvatarView;
      AvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userNikeTxt;
      GradientMultiView userNikeTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNikeTxt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userPeanutIDTxt;
      GradientTextView userPeanutIDTxt = ViewBindings.findChildViewById(rootView, id);
      if (userPeanutIDTxt == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.userProfileMediaView;
      CommonNetImageView userProfileMediaView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileMediaView == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.vg_blur;
      ConstraintLayout vgBlur = ViewBindings.findChildViewById(rootView, id);
      if (vgBlur == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.vg_fake_cover;
      ConstraintLayout vgFakeCover = ViewBindings.findChildViewById(rootView, id);
      if (vgFakeCover == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.view_blur;
      View viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = cn.lannenia.sweet.R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all 73 lookups returned non-null. The root cast comes after the lookups,
      // so a root that is not a ConstraintLayout throws ClassCastException here, and if a child is
      // also missing the missing id is reported first.
      return new ProfileBinding((ConstraintLayout) rootView, appBarLayout, bannedProfileOverlay,
          banner, bgLayout, bottomBgLayout, bottomCs, bottomOperatorGroup, btnBack, btnBlurBack,
          btnMore, buildContractEnter, chatFl, commonFunctionHintView, commonFunctionIv,
          contentLayout, copyTv, cpRelationFl, diamondIv, diamondTv, editIv, enhanceGroup,
          enhanceLayout, entranceItemLayout, floatUserMedalBanner, followFl, guestTipImg,
          guestTopMenu, guideline, hostTopMenu, idsView, infoLayout, ipTv, liveOrCpRelationLayout,
          liveViewStub, loadView, magicIndicator, mineBiuRedHintView, mineUidLl, nameTv, nobleBgIv,
          nobleIv, nobleLayout, nobleLevelTv, nobleNameTv, nobleRedDot, postTrendPublishTxt,
          profileChildHeaderCl, profileShowFlipper, profileShowIndicator, pullRefresh, rechargeBgIv,
          rechargeLayout, rechargeTagIconIv, rechargeTv, relationCountGuideline, rvRelationCount,
          rvTopMenu, settingIv, simpleHostTopMenu, tagsView, titleBar, topSpace, tvWelraTroUnlock,
          tvRightTitle, userAvatarView, userNikeTxt, userPeanutIDTxt, userProfileMediaView,
          vgBlur, vgFakeCover, viewBlur, viewPager, viewStatusBar);
    }
    // id still holds the value set just before the break, so the message names the first missing
    // view in lookup order; getResourceName returns a package:type/entry name, ending in
    // id/bottom_cs when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a mismatch between layout and binding always ends in this exception
    // or a ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ProfileBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout bannedProfileOverlay, @NonNull Banner banner,
      @NonNull ConstraintLayout bgLayout, @NonNull View bottomBgLayout,
      @NonNull ConstraintLayout bottomCs, @NonNull Group bottomOperatorGroup,
      @NonNull IconButtonTextView btnBack, @NonNull IconButtonTextView btnBlurBack,
      @NonNull IconButtonTextView btnMore, @NonNull TextView buildContractEnter,
      @NonNull FrameLayout chatFl, @NonNull View commonFunctionHintView,
      @NonNull ImageView commonFunctionIv, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView copyTv, @NonNull FrameLayout cpRelationFl,
      @NonNull NetImageView diamondIv, @NonNull TextView diamondTv, @NonNull ImageView editIv,
      @NonNull Group enhanceGroup, @NonNull ConstraintLayout enhanceLayout,
      @NonNull LinearLayout entranceItemLayout, @NonNull Banner floatUserMedalBanner,
      @NonNull TextView followFl, @NonNull NetImageView guestTipImg,
      @NonNull Group guestTopMenu, @NonNull Guideline guideline,
      @NonNull Group hostTopMenu, @NonNull LinearLayoutCompat idsView,
      @NonNull CoordinatorLayout infoLayout, @NonNull TextView ipTv,
      @NonNull ConstraintLayout liveOrCpRelationLayout, @NonNull ViewStub liveViewStub,
      @NonNull LoadingView loadView, @NonNull MagicIndicator magicIndicator,
      @NonNull View mineBiuRedHintView, @NonNull LinearLayout mineUidLl,
      @NonNull GradientDazzlingTextView nameTv, @NonNull NetImageView nobleBgIv,
      @NonNull CommonNetImageView nobleIv, @NonNull ConstraintLayout nobleLayout,
      @NonNull TextView nobleLevelTv, @NonNull GradientDazzlingTextView nobleNameTv,
      @NonNull View nobleRedDot, @NonNull TextView postTrendPublishTxt,
      @NonNull ConstraintLayout profileChildHeaderCl, @NonNull ViewFlipper profileShowFlipper,
      @NonNull LinearLayout profileShowIndicator, @NonNull PullRefreshLayout pullRefresh,
      @NonNull NetImageView rechargeBgIv, @NonNull ConstraintLayout rechargeLayout,
      @NonNull NetImageView rechargeTagIconIv, @NonNull TextView rechargeTv,
      @NonNull Guideline relationCountGuideline, @NonNull RecyclerView rvRelationCount,
      @NonNull RecyclerView rvTopMenu, @NonNull ImageView settingIv,
      @NonNull androidx.constraintlayout.widget.Group simpleHostTopMenu,
      @NonNull FixFlexBoxLayout tagsView, @NonNull ConstraintLayout titleBar,
      @NonNull View topSpace, @NonNull TextView tvWelraTroUnlock, @NonNull TextView tvRightTitle,
      @NonNull AvatarView userAvatarView, @NonNull GradientMultiView userNikeTxt,
      @NonNull GradientTextView userPeanutIDTxt,
      @NonNull CommonNetImageView userProfileMediaView, @NonNull ConstraintLayout vgBlur,
      @NonNull ConstraintLayout vgFakeCover, @NonNull View viewBlur,
      @NonNull HackyViewPager viewPager, @NonNull View viewStatusBar) {
    // rootLayout is the same object bind received and the one both getters return.
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.bannedProfileOverlay = bannedProfileOverlay;
    this.banner = banner;
    this.bgLayout = bgLayout;
    this.bottomBgLayout = bottomBgLayout;
    this.bottomCs = bottomCs;
    this.bottomOperatorGroup = bottomOperatorGroup;
    this.btnBack = btnBack;
    this.btnBlurBack = btnBlurBack;
    this.btnMore = btnMore;
    this.buildContractEnter = buildContractEnter;
    this.chatFl = chatFl;
    this.commonFunctionHintView = commonFunctionHintView;
    this.commonFunctionIv = commonFunctionIv;
    this.contentLayout = contentLayout;
    this.copyTv = copyTv;
    this.cpRelationFl = cpRelationFl;
    this.diamondIv = diamondIv;
    this.diamondTv = diamondTv;
    this.editIv = editIv;
    this.enhanceGroup = enhanceGroup;
    this.enhanceLayout = enhanceLayout;
    this.entranceItemLayout = entranceItemLayout;
    this.floatUserMedalBanner = floatUserMedalBanner;
    this.followFl = followFl;
    this.guestTipImg = guestTipImg;
    this.guestTopMenu = guestTopMenu;
    this.guideline = guideline;
    this.hostTopMenu = hostTopMenu;
    this.idsView = idsView;
    this.infoLayout = infoLayout;
    this.ipTv = ipTv;
    this.liveOrCpRelationLayout = liveOrCpRelationLayout;
    this.liveViewStub = liveViewStub;
    this.loadView = loadView;
    this.magicIndicator = magicIndicator;
    this.mineBiuRedHintView = mineBiuRedHintView;
    this.mineUidLl = mineUidLl;
    this.nameTv = nameTv;
    this.nobleBgIv = nobleBgIv;
    this.nobleIv = nobleIv;
    this.nobleLayout = nobleLayout;
    this.nobleLevelTv = nobleLevelTv;
    this.nobleNameTv = nobleNameTv;
    this.nobleRedDot = nobleRedDot;
    this.postTrendPublishTxt = postTrendPublishTxt;
    this.profileChildHeaderCl = profileChildHeaderCl;
    this.profileShowFlipper = profileShowFlipper;
    this.profileShowIndicator = profileShowIndicator;
    this.pullRefresh = pullRefresh;
    this.rechargeBgIv = rechargeBgIv;
    this.rechargeLayout = rechargeLayout;
    this.rechargeTagIconIv = rechargeTagIconIv;
    this.rechargeTv = rechargeTv;
    this.relationCountGuideline = relationCountGuideline;
    this.rvRelationCount = rvRelationCount;
    this.rvTopMenu = rvTopMenu;
    this.settingIv = settingIv;
    this.simpleHostTopMenu = simpleHostTopMenu;
    this.tagsView = tagsView;
    this.titleBar = titleBar;
    this.topSpace = topSpace;
    this.tvWelraTroUnlock = tvWelraTroUnlock;
    this.tvRightTitle = tvRightTitle;
    this.userAvatarView = userAvatarView;
    this.userNikeTxt = userNikeTxt;
    this.userPeanutIDTxt = userPeanutIDTxt;
    this.userProfileMediaView = userProfileMediaView;
    this.vgBlur = vgBlur;
    this.vgFakeCover = vgFakeCover;
    this.viewBlur = viewBlur;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the same reference as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * This is the view to hand to setContentView or to return from a fragment's onCreateView; when
   * inflate was called with attachToParent true it already has a parent, and adding it to another
   * parent throws IllegalStateException.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
