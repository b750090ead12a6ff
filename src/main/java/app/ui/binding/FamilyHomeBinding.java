/*
 * Holds direct references to the views of the family home screen and builds them in one pass.
 * inflate creates activity_family_home and hands its root to bind. bind looks up each required
 * child by id in a fixed order inside a labeled block. Any lookup that returns null breaks out,
 * and the id of that lookup becomes a resource name in a NullPointerException; the constructor
 * runs only when every lookup succeeds. Two of the ids come from other modules' R classes rather
 * than this one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.FamilyGradientTextView;
import cn.lannenia.sweet.R;

/**
 * Every field is public and final and is set once in the constructor, so callers read views
 * directly and cannot replace them.
 */
public final class FamilyHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout applyJoinLl;

  @NonNull
  public final FamilyGradientTextView applyJoinTv;

  @NonNull
  public final View bgViewIv;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView familyApplyMessageIv;

  @NonNull
  public final RoundedImageView familyBgIv;

  @NonNull
  public final RecyclerView familyChatListRv;

  @NonNull
  public final TextView familyChatTitleTv;

  @NonNull
  public final RoundedImageView familyCoverIv;

  @NonNull
  public final TextView familyDescTv;

  @NonNull
  public final TextView familyInfoHintTv;

  @NonNull
  public final ConstraintLayout familyModelCl;

  @NonNull
  public final TextView familyNameTv;

  @NonNull
  public final TextView familyNumberTv;

  @NonNull
  public final RecyclerView familyRoomListRv;

  @NonNull
  public final TextView familyRoomTitleTv;

  @NonNull
  public final ImageView familySetIv;

  @NonNull
  public final RecyclerView familyUserListRv;

  @NonNull
  public final ImageView familyUserNumIv;

  @NonNull
  public final TextView familyUserNumTv;

  @NonNull
  public final TextView familyUserTitleTv;

  @NonNull
  public final ConstraintLayout includeTitleBar;

  /**
   * Same object as rootView: bind takes it by casting the root instead of a child lookup, so it is
   * never the one reported as missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView slView;

  @NonNull
  public final View viewStatusBar;

  /**
   * Stores each reference as given, with no checks; the NonNull annotations are not enforced at
   * runtime, so only bind guarantees that every field holds a found view.
   */
  public FamilyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout applyJoinLl,
      @NonNull FamilyGradientTextView applyJoinTv, @NonNull View bgViewIv,
      @NonNull ImageView btnBack, @NonNull ImageView familyApplyMessageIv,
      @NonNull RoundedImageView familyBgIv, @NonNull RecyclerView familyChatListRv,
      @NonNull TextView familyChatTitleTv, @NonNull RoundedImageView familyCoverIv,
      @NonNull TextView familyDescTv, @NonNull TextView familyInfoHintTv,
      @NonNull ConstraintLayout familyModelCl, @NonNull TextView familyNameTv,
      @NonNull TextView familyNumberTv, @NonNull RecyclerView familyRoomListRv,
      @NonNull TextView familyRoomTitleTv, @NonNull ImageView familySetIv,
      @NonNull RecyclerView familyUserListRv, @NonNull ImageView familyUserNumIv,
      @NonNull TextView familyUserNumTv, @NonNull TextView familyUserTitleTv,
      @NonNull ConstraintLayout includeTitleBar, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView slView, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.applyJoinLl = applyJoinLl;
    this.applyJoinTv = applyJoinTv;
    this.bgViewIv = bgViewIv;
    this.btnBack = btnBack;
    this.familyApplyMessageIv = familyApplyMessageIv;
    this.familyBgIv = familyBgIv;
    this.familyChatListRv = familyChatListRv;
    this.familyChatTitleTv = familyChatTitleTv;
    this.familyCoverIv = familyCoverIv;
    this.familyDescTv = familyDescTv;
    this.familyInfoHintTv = familyInfoHintTv;
    this.familyModelCl = familyModelCl;
    this.familyNameTv = familyNameTv;
    this.familyNumberTv = familyNumberTv;
    this.familyRoomListRv = familyRoomListRv;
    this.familyRoomTitleTv = familyRoomTitleTv;
    this.familySetIv = familySetIv;
    this.familyUserListRv = familyUserListRv;
    this.familyUserNumIv = familyUserNumIv;
    this.familyUserNumTv = familyUserNumTv;
    this.familyUserTitleTv = familyUserTitleTv;
    this.includeTitleBar = includeTitleBar;
    this.rootLayout = rootLayout;
    this.slView = slView;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params are generated for the root from a parent.
   */
  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent;
    // the parent only supplies layout params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_family_home, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Only the first missing id is ever reported, so a layout lacking several views shows them one
   * per failed bind.
   */
  @NonNull
  public static FamilyHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for all failures: a return from inside means success, and
    // falling out after a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.apply_join_ll;
      // The lookup returns the view cast to the target type, so a view with this id but of another
      // class throws ClassCastException at this assignment rather than breaking out.
      LinearLayout applyJoinLl = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinLl == null) {
        break missingId;
      }

      id = R.id.apply_join_tv;
      FamilyGradientTextView applyJoinTv = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinTv == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id passes.
      id = R.id.bgViewIv;
      View bgViewIv = ViewBindings.findChildViewById(rootView, id);
      if (bgViewIv == null) {
        break missingId;
      }

      // This id is read from cn.dorlalin.rtc.R rather than this module's R, so the view in the layout
      // has to carry that module's id.
      id = cn.dorlalin.rtc.R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.family_apply_message_iv;
      ImageView familyApplyMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (familyApplyMessageIv == null) {
        break missingId;
      }

      // Lookups stop at the first null: if both family_bg_iv and sl_view were absent, the block
      // breaks here and only family_bg_iv is named.
      id = R.id.family_bg_iv;
      RoundedImageView familyBgIv = ViewBindings.findChildViewById(rootView, id);
      if (familyBgIv == null) {
        break missingId;
      }

      id = R.id.family_chat_list_rv;
      RecyclerView familyChatListRv = ViewBindings.findChildViewById(rootView, id);
      if (familyChatListRv == null) {
        break missingId;
      }

      id = R.id.family_chat_title_tv;
      TextView familyChatTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyChatTitleTv == null) {
        break missingId;
      }

      id = R.id.family_cover_iv;
      RoundedImageView familyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (familyCoverIv == null) {
        break missingId;
      }

      id = R.id.family_desc_tv;
      TextView familyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (familyDescTv == null) {
        break missingId;
      }

      id = R.id.family_info_hint_tv;
      TextView familyInfoHintTv = ViewBindings.findChildViewById(rootView, id);
      if (familyInfoHintTv == null) {
        break missingId;
      }

      id = R.id.familyModelCl;
      ConstraintLayout familyModelCl = ViewBindings.findChildViewById(rootView, id);
      if (familyModelCl == null) {
        break missingId;
      }

      id = R.id.family_name_tv;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.family_number_tv;
      TextView familyNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNumberTv == null) {
        break missingId;
      }

      id = R.id.family_room_list_rv;
      RecyclerView familyRoomListRv = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomListRv == null) {
        break missingId;
      }

      id = R.id.family_room_title_tv;
      TextView familyRoomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyRoomTitleTv == null) {
        break missingId;
      }

      id = R.id.family_set_iv;
      ImageView familySetIv = ViewBindings.findChildViewById(rootView, id);
      if (familySetIv == null) {
        break missingId;
      }

      id = R.id.family_user_list_rv;
      RecyclerView familyUserListRv = ViewBindings.findChildViewById(rootView, id);
      if (familyUserListRv == null) {
        break missingId;
      }

      id = R.id.family_user_num_iv;
      ImageView familyUserNumIv = ViewBindings.findChildViewById(rootView, id);
      if (familyUserNumIv == null) {
        break missingId;
      }

      id = R.id.family_user_num_tv;
      TextView familyUserNumTv = ViewBindings.findChildViewById(rootView, id);
      if (familyUserNumTv == null) {
        break missingId;
      }

      id = R.id.family_user_title_tv;
      TextView familyUserTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (familyUserTitleTv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      ConstraintLayout includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }

      // No lookup or null check here. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, which is reached only after the title bar was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sl_view;
      NestedScrollView slView = ViewBindings.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      // Read from cn.lannenia.im.R, in the same way as btnBack's id.
      id = cn.lannenia.im.R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the second cast of rootView yields the
      // same object already held as rootLayout.
      return new FamilyHomeBinding((ConstraintLayout) rootView, applyJoinLl, applyJoinTv, bgViewIv,
          btnBack, familyApplyMessageIv, familyBgIv, familyChatListRv, familyChatTitleTv,
          familyCoverIv, familyDescTv, familyInfoHintTv, familyModelCl, familyNameTv,
          familyNumberTv, familyRoomListRv, familyRoomTitleTv, familySetIv, familyUserListRv,
          familyUserNumIv, familyUserNumTv, familyUserTitleTv, includeTitleBar, rootLayout, slView,
          viewStatusBar);
    }
    // id still holds the value set before the failed lookup, and getResourceName expands it to
    // package:type/entry form. For example, a missing family_set_iv gives a name ending in
    // id/family_set_iv; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
