/*
 * Binds the include_song_task_entry layout: a ConstraintLayout root and two required ImageViews,
 * both found by bind before the constructor stores them.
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

import cn.lannenia.sweet.R;

public final class IncludeSongTaskEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.ivSongTask; taskEnable below comes from R.id.ivTaskEnable.
   */
  @NonNull
  public final ImageView songTask;

  @NonNull
  public final ImageView taskEnable;

  public IncludeSongTaskEntryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView songTask, @NonNull ImageView taskEnable) {
    this.rootLayout = rootLayout;
    this.songTask = songTask;
    this.taskEnable = taskEnable;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
  return rootLayout;
}

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IncludeSongTaskEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSongTaskEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.include_song_task_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivSongTask is checked first, so when both views are missing the exception names only
   * ivSongTask. The root must be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static IncludeSongTaskEntryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivSongTask;
      ImageView songTask = ViewBindings.findChildViewById(rootView, id);
      if (songTask == null) {
        break missingId;
      }

      id = R.id.ivTaskEnable;
      ImageView taskEnable = ViewBindings.findChildViewById(rootView, id);
      if (taskEnable == null) {
        break missingId;
      }

      return new IncludeSongTaskEntryBinding((ConstraintLayout) rootView, songTask, taskEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
