/*
 * Binds the layout_preview_avatar_dress layout, whose only required child is an AvatarView under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up that
 * child and builds the binding.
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

public final class LayoutPreviewAvatarDressBinding implements ViewBinding {

  /**
   * Root of the inflated tree; getRootView and getRoot both return this same object.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AvatarView avatarView;

  @NonNull
  public static LayoutPreviewAvatarDressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied until the caller gives it
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewAvatarDressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root; a parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_preview_avatar_dress, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewAvatarDressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new LayoutPreviewAvatarDressBinding((ConstraintLayout) rootView, avatarView);
    }
    // With a single lookup, reaching this line always means avatar_view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LayoutPreviewAvatarDressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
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
}
