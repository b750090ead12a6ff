/*
 * Binds a small layout with a FrameLayout root and one text view, found by bind either after
 * inflating or from an existing root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class TaskDescPopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvTaskDes;

  /**
   * Stores both views without checks; bind is what ensures tvTaskDes exists.
   */
  public TaskDescPopBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTaskDes) {
    this.rootView = rootView;
    this.tvTaskDes = tvTaskDes;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDescPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDescPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent because attach stays false; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_task_desc_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDescPopBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_task_des breaks out of this block, so the return is skipped and the exception
    // is thrown with that id's resource name.
    missingId: {
      id = R.id.tv_task_des;
      TextView tvTaskDes = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDes == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TaskDescPopBinding((FrameLayout) rootView, tvTaskDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
