/*
 * Binds the banned-user profile layout: a ConstraintLayout root with a status bar view, back
 * button, header image, avatar, nickname, title, icon, content text, prompt layout and banned
 * content layout. The inflate overloads inflate without attaching, add the root to parent on
 * request, then hand it to bind. bind looks up the ten children in a fixed order and stops at the
 * first one absent, naming it in the error. The root is cast to ConstraintLayout only after all
 * ten are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

import com.lannenia.base.view.IconButtonTextView;

/**
 * View binding for the fragment_user_profile_banned layout.
 */
public final class UserProfileBannedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final IconButtonTextView backButton;

  /**
   * Looked up as a ConstraintLayout, so the view with this id must be one, or the generic lookup
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout bannedContentLayout;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final LinearLayout promptLayout;

  /**
   * Typed as plain View, so a view of any class carrying the statusBarView id is accepted.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Its id comes from cn.lannenia.im.R, unlike the other ids here.
   */
  @NonNull
  public final TextView titleView;

  public UserProfileBannedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarView avatarView, @NonNull IconButtonTextView backButton,
      @NonNull ConstraintLayout bannedContentLayout, @NonNull TextView contentView,
      @NonNull ImageView headerImageView, @NonNull ImageView iconView,
      @NonNull TextView nicknameView, @NonNull LinearLayout promptLayout,
      @NonNull View statusBarView, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.bannedContentLayout = bannedContentLayout;
    this.contentView = contentView;
    this.headerImageView = headerImageView;
    this.iconView = iconView;
    this.nicknameView = nicknameView;
    this.promptLayout = promptLayout;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same object as getRoot, typed as ConstraintLayout for callers that need constraint APIs.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserProfileBannedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent true makes addView run on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_user_profile_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBannedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed; if nicknameView is absent, six views have
    // already been found, and the message names nicknameView.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.backButton;
      IconButtonTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannedContentLayout;
      ConstraintLayout bannedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannedContentLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      // headerImageView and iconView are both ImageViews, so swapping their ids in the layout
      // still binds, but each image lands in the other field.
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nicknameView;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.promptLayout;
      LinearLayout promptLayout = ViewBindings.findChildViewById(rootView, id);
      if (promptLayout == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The id is taken from cn.lannenia.im.R; a view with a titleView id from this module's R would
      // not match.
      id = cn.lannenia.im.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast then throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new UserProfileBannedBinding((ConstraintLayout) rootView, avatarView, backButton,
          bannedContentLayout, contentView, headerImageView, iconView, nicknameView, promptLayout,
          statusBarView, titleView);
    }
    // getResourceName returns package:type/name, so the message reads like "Missing required view
    // with ID: <package>:id/statusBarView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
