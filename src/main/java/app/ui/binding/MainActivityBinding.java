/*
 * Binds the activity_main layout: inflate builds the tree and passes its root to bind, which looks
 * up each required descendant by id in a fixed order and hands them all to the constructor, which
 * only stores them. The root must be a ConstraintLayout and is kept as both rootView and
 * rootLayout. The bound views include the bottom tab containers with their icons, labels, count
 * texts and Guidelines, the content frames, two ViewStubs and the pet float views. A missing id
 * stops the lookups there and throws a NullPointerException naming it, so bind never returns a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.module.petv3.view.PetFloatLayout;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBgIv;

  /**
   * Same instance as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flParentView;

  @NonNull
  public final BottomTabImageView ivMessageIcon;

  @NonNull
  public final BottomTabImageView ivMineIcon;

  /**
   * Filled from the id iv_voice_room_icon; the field name and the id differ, so search the layout
   * by the id when changing it.
   */
  @NonNull
  public final BottomTabImageView ivLantaRenIcon;

  @NonNull
  public final FrameLayout llBottom;

  /**
   * Calling inflate() on a ViewStub removes the stub from its parent. After that, this field
   * refers to a detached stub, and a second inflate() on it throws, so keep the view that the
   * first call returns.
   */
  @NonNull
  public final ViewStub messageAnimAlert;

  @NonNull
  public final View mineRedDot;

  @NonNull
  public final SVGAImageView petFloatFeedTagIv;

  @NonNull
  public final ImageView petFloatSidebarIv;

  @NonNull
  public final FrameLayout petLayoutFl;

  @NonNull
  public final View tabBaseView;

  @NonNull
  public final ConstraintLayout tabHomeCl;

  /**
   * Guidelines are ConstraintLayout helpers that are never drawn; views constrained to one move
   * when its position changes.
   */
  @NonNull
  public final Guideline tabHomeGuide;

  @NonNull
  public final BottomTabImageView tabHomeImage;

  @NonNull
  public final TextView tabHomeMessageCountText;

  @NonNull
  public final TextView tabHomeText;

  /**
   * Same ViewStub rule as messageAnimAlert: once inflated, this reference no longer points into
   * the tree.
   */
  @NonNull
  public final ViewStub tabMessageAnimAlertView;

  @NonNull
  public final ConstraintLayout tabMessageCl;

  @NonNull
  public final ConstraintLayout tabMineCl;

  @NonNull
  public final TextView tabRoomMessageCountText;

  @NonNull
  public final ConstraintLayout tabTrendCl;

  @NonNull
  public final Guideline tabTrendGuide;

  @NonNull
  public final BottomTabImageView tabTrendImage;

  @NonNull
  public final TextView tabTrendMessageCountText;

  @NonNull
  public final TextView tabTrendText;

  /**
   * Filled from the id tab_voice_room_cl, not from an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout tabLantaRenCl;

  /**
   * Filled from the id tv_ai_avatar_unlock_pop.
   */
  @NonNull
  public final TextView tvWelraTroUnlockPop;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvNewFollowerAndVisitorCount;

  /**
   * Filled from the id tv_voice_room.
   */
  @NonNull
  public final TextView tvLantaRen;

  @NonNull
  public final PetFloatLayout vgPetWrap;

  @NonNull
  public final View viewBase;

  @NonNull
  public final Guideline viewGuideMine;

  @NonNull
  public final Guideline viewGuideRoom;

  @NonNull
  public final Guideline viewGuideVer;

  /**
   * Stores each argument unchanged and checks nothing; bind passes the same root object for both
   * rootView and rootLayout.
   */
  public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomBgIv,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flParentView, @NonNull BottomTabImageView ivMessageIcon,
      @NonNull BottomTabImageView ivMineIcon, @NonNull BottomTabImageView ivLantaRenIcon,
      @NonNull FrameLayout llBottom, @NonNull ViewStub messageAnimAlert, @NonNull View mineRedDot,
      @NonNull SVGAImageView petFloatFeedTagIv, @NonNull ImageView petFloatSidebarIv,
      @NonNull FrameLayout petLayoutFl, @NonNull View tabBaseView,
      @NonNull ConstraintLayout tabHomeCl, @NonNull Guideline tabHomeGuide,
      @NonNull BottomTabImageView tabHomeImage, @NonNull TextView tabHomeMessageCountText,
      @NonNull TextView tabHomeText, @NonNull ViewStub tabMessageAnimAlertView,
      @NonNull ConstraintLayout tabMessageCl, @NonNull ConstraintLayout tabMineCl,
      @NonNull TextView tabRoomMessageCountText, @NonNull ConstraintLayout tabTrendCl,
      @NonNull Guideline tabTrendGuide, @NonNull BottomTabImageView tabTrendImage,
      @NonNull TextView tabTrendMessageCountText, @NonNull TextView tabTrendText,
      @NonNull ConstraintLayout tabLantaRenCl, @NonNull TextView tvWelraTroUnlockPop,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageCount, @NonNull TextView tvMine,
      @NonNull TextView tvNewFollowerAndVisitorCount, @NonNull TextView tvLantaRen,
      @NonNull PetFloatLayout vgPetWrap, @NonNull View viewBase,
      @NonNull Guideline viewGuideMine, @NonNull Guideline viewGuideRoom,
      @NonNull Guideline viewGuideVer) {
    this.rootView = rootView;
    this.bottomBgIv = bottomBgIv;
    this.rootLayout = rootLayout;
    this.flContent = flContent;
    this.flParentView = flParentView;
    this.ivMessageIcon = ivMessageIcon;
    this.ivMineIcon = ivMineIcon;
    this.ivLantaRenIcon = ivLantaRenIcon;
    this.llBottom = llBottom;
    this.messageAnimAlert = messageAnimAlert;
    this.mineRedDot = mineRedDot;
    this.petFloatFeedTagIv = petFloatFeedTagIv;
    this.petFloatSidebarIv = petFloatSidebarIv;
    this.petLayoutFl = petLayoutFl;
    this.tabBaseView = tabBaseView;
    this.tabHomeCl = tabHomeCl;
    this.tabHomeGuide = tabHomeGuide;
    this.tabHomeImage = tabHomeImage;
    this.tabHomeMessageCountText = tabHomeMessageCountText;
    this.tabHomeText = tabHomeText;
    this.tabMessageAnimAlertView = tabMessageAnimAlertView;
    this.tabMessageCl = tabMessageCl;
    this.tabMineCl = tabMineCl;
    this.tabRoomMessageCountText = tabRoomMessageCountText;
    this.tabTrendCl = tabTrendCl;
    this.tabTrendGuide = tabTrendGuide;
    this.tabTrendImage = tabTrendImage;
    this.tabTrendMessageCountText = tabTrendMessageCountText;
    this.tabTrendText = tabTrendText;
    this.tabLantaRenCl = tabLantaRenCl;
    this.tvWelraTroUnlockPop = tvWelraTroUnlockPop;
    this.tvMessage = tvMessage;
    this.tvMessageCount = tvMessageCount;
    this.tvMine = tvMine;
    this.tvNewFollowerAndVisitorCount = tvNewFollowerAndVisitorCount;
    this.tvLantaRen = tvLantaRen;
    this.vgPetWrap = vgPetWrap;
    this.viewBase = viewBase;
    this.viewGuideMine = viewGuideMine;
    this.viewGuideRoom = viewGuideRoom;
    this.viewGuideVer = viewGuideVer;
  }

  /**
   * Returns the outermost view of the layout, the one to give to setContentView or to add to a
   * container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns rootView, the same instance as the rootLayout field.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's own layout_width and layout_height
   * attributes; the root gets params only when it is later attached somewhere.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only resolves the root's layout params;
    // attaching happens below, and only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still holds the id that failed, for
    // the message at the end.
    int id;
    // Each successful lookup falls through to the next one; a break jumps past the return straight
    // to the throw, skipping every later lookup.
    missingId: {
      id = R.id.bottom_bg_iv;
      // findChildViewById searches only descendants of the root, and its result is cast to the
      // declared type on assignment. A view with the right id but a different class therefore
      // throws ClassCastException instead of the missing-id NullPointerException.
      ImageView bottomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgIv == null) {
        break missingId;
      }

      // The cast comes right after the first lookup, so a root of another type throws
      // ClassCastException here unless bottom_bg_iv is missing, in which case the
      // NullPointerException for that id is thrown first.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_parent_view;
      FrameLayout flParentView = ViewBindings.findChildViewById(rootView, id);
      if (flParentView == null) {
        break missingId;
      }

      id = R.id.iv_message_icon;
      BottomTabImageView ivMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageIcon == null) {
        break missingId;
      }

      id = R.id.iv_mine_icon;
      BottomTabImageView ivMineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineIcon == null) {
        break missingId;
      }

      // The id is iv_voice_room_icon while the field is ivLantaRenIcon; renaming the id in the
      // layout means changing this line as well.
      id = R.id.iv_voice_room_icon;
      BottomTabImageView ivLantaRenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLantaRenIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // A ViewStub is found only while it is still in the tree, so bind must run before this stub,
      // or the one at tab_message_anim_alert_view, is inflated.
      id = R.id.message_anim_alert;
      ViewStub messageAnimAlert = ViewBindings.findChildViewById(rootView, id);
      if (messageAnimAlert == null) {
        break missingId;
      }

      id = R.id.mineRedDot;
      View mineRedDot = ViewBindings.findChildViewById(rootView, id);
      if (mineRedDot == null) {
        break missingId;
      }

      id = R.id.petFloatFeedTagIv;
      SVGAImageView petFloatFeedTagIv = ViewBindings.findChildViewById(rootView, id);
      if (petFloatFeedTagIv == null) {
        break missingId;
      }

      id = R.id.petFloatSidebarIv;
      ImageView petFloatSidebarIv = ViewBindings.findChildViewById(rootView, id);
      if (petFloatSidebarIv == null) {
        break missingId;
      }

      id = R.id.petLayoutFl;
      FrameLayout petLayoutFl = ViewBindings.findChildViewById(rootView, id);
      if (petLayoutFl == null) {
        break missingId;
      }

      id = R.id.tab_base_view;
      View tabBaseView = ViewBindings.findChildViewById(rootView, id);
      if (tabBaseView == null) {
        break missingId;
      }

      id = R.id.tab_home_cl;
      ConstraintLayout tabHomeCl = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeCl == null) {
        break missingId;
      }

      id = R.id.tab_home_guide;
      Guideline tabHomeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeGuide == null) {
        break missingId;
      }

      id = R.id.tab_home_image;
      BottomTabImageView tabHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeImage == null) {
        break missingId;
      }

      id = R.id.tab_home_message_count_text;
      TextView tabHomeMessageCountText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeMessageCountText == null) {
        break missingId;
      }

      id = R.id.tab_home_text;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
        break missingId;
      }

      // Second ViewStub; the same before-inflation rule applies as for message_anim_alert.
      id = R.id.tab_message_anim_alert_view;
      ViewStub tabMessageAnimAlertView = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageAnimAlertView == null) {
        break missingId;
      }

      id = R.id.tab_message_cl;
      ConstraintLayout tabMessageCl = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageCl == null) {
        break missingId;
      }

      id = R.id.tab_mine_cl;
      ConstraintLayout tabMineCl = ViewBindings.findChildViewById(rootView, id);
      if (tabMineCl == null) {
        break missingId;
      }

      id = R.id.tab_room_message_count_text;
      TextView tabRoomMessageCountText = ViewBindings.findChildViewById(rootView, id);
      if (tabRoomMessageCountText == null) {
        break missingId;
      }

      id = R.id.tab_trend_cl;
      ConstraintLayout tabTrendCl = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendCl == null) {
        break missingId;
      }

      id = R.id.tab_trend_guide;
      Guideline tabTrendGuide = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendGuide == null) {
        break missingId;
      }

      id = R.id.tab_trend_image;
      BottomTabImageView tabTrendImage = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendImage == null) {
        break missingId;
      }

      id = R.id.tab_trend_message_count_text;
      TextView tabTrendMessageCountText = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendMessageCountText == null) {
        break missingId;
      }

      id = R.id.tab_trend_text;
      TextView tabTrendText = ViewBindings.findChildViewById(rootView, id);
      if (tabTrendText == null) {
        break missingId;
      }

      // The id tab_voice_room_cl feeds the field tabLantaRenCl.
      id = R.id.tab_voice_room_cl;
      ConstraintLayout tabLantaRenCl = ViewBindings.findChildViewById(rootView, id);
      if (tabLantaRenCl == null) {
        break missingId;
      }

      // The id tv_ai_avatar_unlock_pop feeds tvWelraTroUnlockPop.
      id = R.id.tv_ai_avatar_unlock_pop;
      TextView tvWelraTroUnlockPop = ViewBindings.findChildViewById(rootView, id);
      if (tvWelraTroUnlockPop == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_new_follower_and_visitor_count;
      TextView tvNewFollowerAndVisitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFollowerAndVisitorCount == null) {
        break missingId;
      }

      // The id tv_voice_room feeds tvLantaRen.
      id = R.id.tv_voice_room;
      TextView tvLantaRen = ViewBindings.findChildViewById(rootView, id);
      if (tvLantaRen == null) {
        break missingId;
      }

      // If the layout declares another view class at vg_pet_wrap, the assignment to PetFloatLayout
      // throws ClassCastException.
      id = R.id.vg_pet_wrap;
      PetFloatLayout vgPetWrap = ViewBindings.findChildViewById(rootView, id);
      if (vgPetWrap == null) {
        break missingId;
      }

      id = R.id.view_base;
      View viewBase = ViewBindings.findChildViewById(rootView, id);
      if (viewBase == null) {
        break missingId;
      }

      id = R.id.view_guide_mine;
      Guideline viewGuideMine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideMine == null) {
        break missingId;
      }

      id = R.id.view_guide_room;
      Guideline viewGuideRoom = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideRoom == null) {
        break missingId;
      }

      id = R.id.view_guide_ver;
      Guideline viewGuideVer = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideVer == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout a second time for the first argument; it is the same
      // object as rootLayout, so both fields end up equal.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomBgIv, rootLayout, flContent,
          flParentView, ivMessageIcon, ivMineIcon, ivLantaRenIcon, llBottom, messageAnimAlert,
          mineRedDot, petFloatFeedTagIv, petFloatSidebarIv, petLayoutFl, tabBaseView, tabHomeCl,
          tabHomeGuide, tabHomeImage, tabHomeMessageCountText, tabHomeText, tabMessageAnimAlertView,
          tabMessageCl, tabMineCl, tabRoomMessageCountText, tabTrendCl, tabTrendGuide, tabTrendImage,
          tabTrendMessageCountText, tabTrendText, tabLantaRenCl, tvWelraTroUnlockPop, tvMessage,
          tvMessageCount, tvMine, tvNewFollowerAndVisitorCount, tvLantaRen, vgPetWrap, viewBase,
          viewGuideMine, viewGuideRoom, viewGuideVer);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName renders it
    // in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
