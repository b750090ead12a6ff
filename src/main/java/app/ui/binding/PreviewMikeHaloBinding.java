/*
 * Binds the layout_preview_mike_halo layout and holds its ConstraintLayout root, an AvatarView and
 * an SVGAImageView. inflate produces the root and calls bind. bind looks up the two children in
 * order and builds the binding only when both exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.AvatarView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class PreviewMikeHaloBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final SVGAImageView mikeView;

  /**
   * Stores the three references unchecked. Use bind or inflate to get the presence check.
   */
  public PreviewMikeHaloBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull SVGAImageView mikeView) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mikeView = mikeView;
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
  public static PreviewMikeHaloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewMikeHaloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. Adding the root to parent
    // is done separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_preview_mike_halo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewMikeHaloBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only after iv_avatar was found. If both children are missing, only iv_avatar is
      // reported.
      id = R.id.mike_view;
      SVGAImageView mikeView = ViewBindings.findChildViewById(rootView, id);
      if (mikeView == null) {
        break missingId;
      }

      return new PreviewMikeHaloBinding((ConstraintLayout) rootView, ivAvatar, mikeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
