/*
 * Wraps layout_solo_owner and holds its root ConstraintLayout, an avatar spacer view, an
 * AvatarView, a mute status image and an SVGAImageView. The inflate overloads build the tree and
 * hand it to bind. bind finds the four children by id in a fixed order and builds the holder only
 * when all are present. Otherwise it throws, naming the first missing id. The root is also exposed
 * a second time, as containerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class SoloOwnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view type under avatar_space satisfies the lookup.
   */
  @NonNull
  public final View avatarSpace;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView muteStatusIv;

  @NonNull
  public final SVGAImageView activeLottie;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  public SoloOwnerBinding(@NonNull ConstraintLayout rootView, @NonNull View avatarSpace,
      @NonNull AvatarView avatarView, @NonNull ImageView muteStatusIv,
      @NonNull SVGAImageView activeLottie, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.avatarSpace = avatarSpace;
    this.avatarView = avatarView;
    this.muteStatusIv = muteStatusIv;
    this.activeLottie = activeLottie;
    this.containerLayout = containerLayout;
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
  public static SoloOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. addView does the attaching and throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_solo_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloOwnerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so break leaves with the missing id. For example, if
    // iv_mute_status is absent, the first two lookups pass and lottie_active is never looked up.
    missingId: {
      id = R.id.avatar_space;
      View avatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarSpace == null) {
        break missingId;
      }

      // The fields are named apart from their ids, for example iv_avatar maps to avatarView and
      // lottie_active maps to activeLottie.
      id = R.id.iv_avatar;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_mute_status;
      ImageView muteStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (muteStatusIv == null) {
        break missingId;
      }

      id = R.id.lottie_active;
      SVGAImageView activeLottie = ViewBindings.findChildViewById(rootView, id);
      if (activeLottie == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is cast. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the four lookups have succeeded.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new SoloOwnerBinding((ConstraintLayout) rootView, avatarSpace, avatarView, muteStatusIv,
          activeLottie, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
