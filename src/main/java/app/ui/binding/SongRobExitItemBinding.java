/*
 * Binds the item_song_rob_exit layout, whose root is itself the only view: an ImageView exposed
 * through both rootView and ivChatExit. bind does no id lookup at all; it only checks for null and
 * casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class SongRobExitItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivChatExit;

  public SongRobExitItemBinding(@NonNull ImageView rootView, @NonNull ImageView ivChatExit) {
    this.rootView = rootView;
    this.ivChatExit = ivChatExit;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SongRobExitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongRobExitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_song_rob_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongRobExitItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, despite the
    // NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same root, so a root that is not an ImageView throws
    // ClassCastException here.
    return new SongRobExitItemBinding((ImageView) rootView, (ImageView) rootView);
  }
}
