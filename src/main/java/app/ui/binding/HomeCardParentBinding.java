/*
 * Binds the card layout home_card_parent, whose root is an ETADLayout, to typed fields: the
 * avatar, two nested ConstraintLayouts, the mark and verify images, the name and online status
 * texts, and an extra info view. inflate builds the tree and delegates to bind. bind looks up the
 * eight children in alphabetical id order, and that order decides which id is reported when
 * several are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

/**
 * Binding for R.layout.home_card_parent, the make-friends card that the edit screen includes as
 * home_card_parent_el; bind either fills all eight views or throws.
 */
public final class HomeCardParentBinding implements ViewBinding {
  /**
   * Public and final; getRoot hands back the same ETADLayout.
   */
  @NonNull
  public final ETADLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ConstraintLayout cardBgLayout;

  @NonNull
  public final ConstraintLayout cardContentLayout;

  @NonNull
  public final ImageView cardMarkIv;

  /**
   * Typed only as View, so any widget with id extra_info_view satisfies bind, and callers need a
   * cast for anything beyond View methods.
   */
  @NonNull
  public final View extraInfoView;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView onlineStatusTv;

  @NonNull
  public final ImageView verifyStatusIv;

  /**
   * Public, so a binding can also be assembled from views a caller already holds; only bind
   * performs the id lookups.
   */
  public HomeCardParentBinding(@NonNull ETADLayout rootView, @NonNull ImageView avatarIv,
      @NonNull ConstraintLayout cardBgLayout, @NonNull ConstraintLayout cardContentLayout,
      @NonNull ImageView cardMarkIv, @NonNull View extraInfoView, @NonNull TextView nickNameTv,
      @NonNull TextView onlineStatusTv, @NonNull ImageView verifyStatusIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.cardBgLayout = cardBgLayout;
    this.cardContentLayout = cardContentLayout;
    this.cardMarkIv = cardMarkIv;
    this.extraInfoView = extraInfoView;
    this.nickNameTv = nickNameTv;
    this.onlineStatusTv = onlineStatusTv;
    this.verifyStatusIv = verifyStatusIv;
  }

  @Override
  @NonNull
  public ETADLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate uses the parent for layout parameters while attach stays false; addView below attaches
   * the root when asked, which requires a non-null parent.
   */
  @NonNull
  public static HomeCardParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_card_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardParentBinding bind(@NonNull View rootView) {
    int id;
    // id is reset before each lookup, so a break leaves it naming the missing view. Example: if
    // card_mark_iv and nick_name_tv are both absent, the break happens at card_mark_iv, the fourth
    // lookup, and only that name is reported.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.card_bg_layout;
      ConstraintLayout cardBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardBgLayout == null) {
        break missingId;
      }

      id = R.id.card_content_layout;
      ConstraintLayout cardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardContentLayout == null) {
        break missingId;
      }

      id = R.id.card_mark_iv;
      ImageView cardMarkIv = ViewBindings.findChildViewById(rootView, id);
      if (cardMarkIv == null) {
        break missingId;
      }

      id = R.id.extra_info_view;
      View extraInfoView = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoView == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.online_status_tv;
      TextView onlineStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusTv == null) {
        break missingId;
      }

      id = R.id.verify_status_iv;
      ImageView verifyStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (verifyStatusIv == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null; the cast requires the root to be an
      // ETADLayout.
      return new HomeCardParentBinding((ETADLayout) rootView, avatarIv, cardBgLayout,
          cardContentLayout, cardMarkIv, extraInfoView, nickNameTv, onlineStatusTv,
          verifyStatusIv);
    }
    // The numeric id becomes a package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
