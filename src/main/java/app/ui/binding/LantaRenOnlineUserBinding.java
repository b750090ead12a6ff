/*
 * Binds the item_voice_room_online_user_v2 layout and exposes nine child views plus the root. Each
 * inflate overload inflates the layout and passes the root to bind. bind finds the children by id
 * in a fixed order and throws a NullPointerException naming the first one missing. The root is
 * stored twice, as rootView and contentLayout, so both fields point at the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.common.view.flex.FixFlexBoxLayout;
import cn.lannenia.im.view.WelviLioTagView;
import cn.lannenia.sweet.R;

public final class LantaRenOnlineUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView in every instance bind creates; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout endActionContainer;

  @NonNull
  public final WelviLioTagView welviLioTagView;

  @NonNull
  public final AppCompatTextView joinText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final FixFlexBoxLayout tagFlowLayout;

  /**
   * contentLayout is the ninth parameter, not the second as the field order suggests. bind passes
   * the root in both the first and ninth positions.
   */
  public LantaRenOnlineUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView,
      @NonNull FrameLayout endActionContainer, @NonNull WelviLioTagView welviLioTagView,
      @NonNull AppCompatTextView joinText, @NonNull TextView nameText,
      @NonNull TextView operationText, @NonNull ImageView rankIcon, @NonNull TextView rankText,
      @NonNull ConstraintLayout contentLayout, @NonNull FixFlexBoxLayout tagFlowLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.endActionContainer = endActionContainer;
    this.welviLioTagView = welviLioTagView;
    this.joinText = joinText;
    this.nameText = nameText;
    this.operationText = operationText;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
    this.tagFlowLayout = tagFlowLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens afterwards
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_room_online_user_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenOnlineUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first eight lookups run before any cast, so a missing avatarIv through rankTv is
    // reported by name even when the root is not a ConstraintLayout.
    missingId: {
      id = R.id.avatarIv;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.endActionFl;
      FrameLayout endActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (endActionContainer == null) {
        break missingId;
      }

      id = R.id.welviLioTagView;
      WelviLioTagView welviLioTagView = ViewBindings.findChildViewById(rootView, id);
      if (welviLioTagView == null) {
        break missingId;
      }

      id = R.id.joinTv;
      AppCompatTextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.operationTv;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.rankIv;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The cast sits between the rankTv and tagLl lookups. If the root is some other type,
      // ClassCastException is thrown before tagLl is checked, so a missing tagLl goes unreported
      // in that case.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tagLl;
      FixFlexBoxLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout arguments, so getRoot and
      // contentLayout return the same view.
      return new LantaRenOnlineUserBinding(contentLayout, avatarView, endActionContainer,
          welviLioTagView, joinText, nameText, operationText, rankIcon, rankText,
          contentLayout, tagFlowLayout);
    }
    // For example, a missing tag layout gives the message "Missing required view with ID:
    // <package>:id/tagLl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
