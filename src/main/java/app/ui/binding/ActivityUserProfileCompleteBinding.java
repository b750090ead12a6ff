/*
 * Binds the profile-completion screen: twenty required child views, one of them an included title
 * bar held as its own nested binding, are pulled out of one inflated tree into final fields.
 * inflate builds activity_user_profile_complete and passes the root to bind, and bind may also be
 * called directly on an existing tree. bind looks the children up in a fixed order and stops at
 * the first one missing, reporting its resource name in a NullPointerException. Only when all are
 * present does it cast the root to ConstraintLayout and call the constructor, so any instance it
 * returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.binding.TitleBarBinding;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class ActivityUserProfileCompleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout birthdayLayout;

  @NonNull
  public final ConstraintLayout inviteCodeLayout;

  @NonNull
  public final ConstraintLayout nicknameLayout;

  @NonNull
  public final EditText nicknameEdt;

  @NonNull
  public final FrameLayout avatarFrame;

  /**
   * Unlike the other fields this holds a binding rather than a view; the title bar's inner views
   * are reached through it, and the included view itself through titleBar.getRoot().
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final EditText inviteCodeEdt;

  @NonNull
  public final TextView inviteCodeTxt;

  @NonNull
  public final ImageView nicknameRandomIv;

  @NonNull
  public final LinearLayout avatarRandomLl;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ScrollView profileScroll;

  @NonNull
  public final TextView birthdayTxt;

  @NonNull
  public final TextView birthdayTitleTxt;

  @NonNull
  public final TextView nextTxt;

  @NonNull
  public final TextView nicknameTitleTxt;

  @NonNull
  public final ImageView avatarChangeIv;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView subtitleTxt;

  @NonNull
  public final TypeFontTextView titleView;

  /**
   * The parameter order must match the argument order in bind's return statement. Several
   * parameters share a type (three ConstraintLayouts, two EditTexts, seven TextViews), so swapping
   * two of them would still compile but wire the wrong view into a field.
   */
  public ActivityUserProfileCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout birthdayLayout, @NonNull ConstraintLayout inviteCodeLayout,
      @NonNull ConstraintLayout nicknameLayout, @NonNull EditText nicknameEdt,
      @NonNull FrameLayout avatarFrame, @NonNull TitleBarBinding titleBar,
      @NonNull EditText inviteCodeEdt, @NonNull TextView inviteCodeTxt,
      @NonNull ImageView nicknameRandomIv, @NonNull LinearLayout avatarRandomLl,
      @NonNull LoadingView loadingView, @NonNull ScrollView profileScroll,
      @NonNull TextView birthdayTxt, @NonNull TextView birthdayTitleTxt, @NonNull TextView nextTxt,
      @NonNull TextView nicknameTitleTxt, @NonNull ImageView avatarChangeIv,
      @NonNull RoundedImageView avatarView, @NonNull TextView subtitleTxt,
      @NonNull TypeFontTextView titleView) {
    this.rootView = rootView;
    this.birthdayLayout = birthdayLayout;
    this.inviteCodeLayout = inviteCodeLayout;
    this.nicknameLayout = nicknameLayout;
    this.nicknameEdt = nicknameEdt;
    this.avatarFrame = avatarFrame;
    this.titleBar = titleBar;
    this.inviteCodeEdt = inviteCodeEdt;
    this.inviteCodeTxt = inviteCodeTxt;
    this.nicknameRandomIv = nicknameRandomIv;
    this.avatarRandomLl = avatarRandomLl;
    this.loadingView = loadingView;
    this.profileScroll = profileScroll;
    this.birthdayTxt = birthdayTxt;
    this.birthdayTitleTxt = birthdayTitleTxt;
    this.nextTxt = nextTxt;
    this.nicknameTitleTxt = nicknameTitleTxt;
    this.avatarChangeIv = avatarChangeIv;
    this.avatarView = avatarView;
    this.subtitleTxt = subtitleTxt;
    this.titleView = titleView;
  }

  /**
   * Same object as getRoot, exposed with its concrete ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes from the XML are not turned into
    // layout params at this point.
    return ActivityUserProfileCompleteBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent, while parent still shapes
    // the root's layout params; the manual addView does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_profile_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityUserProfileCompleteBinding.bind(root);
  }

  @NonNull
  public static ActivityUserProfileCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each branch stores the id before its lookup, so on break id still names the view that was
    // null; the code after the block turns that id into the error message.
    missingId: {
      // Field names do not follow the resource ids here, for example sl_user_profile_complete
      // becomes profileScroll, so use these assignments to map a field to its id before renaming
      // either one.
      id = R.id.cl_user_profile_complete_birthday;
      ConstraintLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_profile_complete_invite_code;
      ConstraintLayout inviteCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_profile_complete_nickname;
      ConstraintLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.et_user_profile_complete_nickname;
      EditText nicknameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdt == null) {
        break missingId;
      }

      id = R.id.fl_user_profile_complete_avatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      // Only the include's own root is checked here. If it is absent, the error names
      // include_title_bar, and none of the title bar's inner views are looked up.
      id = R.id.include_title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups; any exception thrown by
      // TitleBarBinding.bind leaves this method here, so the views below are not resolved.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.inviteCodeEdt;
      EditText inviteCodeEdt = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEdt == null) {
        break missingId;
      }

      id = R.id.inviteCodeTxt;
      TextView inviteCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTxt == null) {
        break missingId;
      }

      id = R.id.iv_nickname_random;
      ImageView nicknameRandomIv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameRandomIv == null) {
        break missingId;
      }

      id = R.id.ll_user_profile_complete_avatar_random;
      LinearLayout avatarRandomLl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRandomLl == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sl_user_profile_complete;
      ScrollView profileScroll = ViewBindings.findChildViewById(rootView, id);
      if (profileScroll == null) {
        break missingId;
      }

      id = R.id.tv_user_profile_complete_birthday;
      TextView birthdayTxt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTxt == null) {
        break missingId;
      }

      id = R.id.tv_user_profile_complete_birthday_title;
      TextView birthdayTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_user_profile_complete_next;
      TextView nextTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextTxt == null) {
        break missingId;
      }

      id = R.id.tv_user_profile_complete_nickname_title;
      TextView nicknameTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTitleTxt == null) {
        break missingId;
      }

      id = R.id.user_profile_complate_avatar_change;
      ImageView avatarChangeIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarChangeIv == null) {
        break missingId;
      }

      id = R.id.user_profile_complete_avatarView;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.user_profile_complete_subtitle_view;
      TextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.user_profile_complete_title_view;
      TypeFontTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException, not the missing-view message.
      return new ActivityUserProfileCompleteBinding((ConstraintLayout) rootView, birthdayLayout,
          inviteCodeLayout, nicknameLayout, nicknameEdt, avatarFrame, binding_titleBar,
          inviteCodeEdt, inviteCodeTxt, nicknameRandomIv, avatarRandomLl, loadingView, profileScroll,
          birthdayTxt, birthdayTitleTxt, nextTxt, nicknameTitleTxt, avatarChangeIv, avatarView,
          subtitleTxt, titleView);
    }
    // The name comes back in package:type/entry form; a missing next button, for instance, gives a
    // message ending in ":id/tv_user_profile_complete_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
