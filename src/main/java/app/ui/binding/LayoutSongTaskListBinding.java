/*
 * Gives typed access to the layout_song_task_list layout, whose NestedScrollView root holds a
 * title text and two RecyclerViews. inflate builds the tree, and bind resolves finishedTitleTv,
 * taskFinishedRv and taskRv by id, throwing if any is missing. The constructor keeps them in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutSongTaskListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView finishedTitleTv;

  /**
   * This class sets no adapter or layout manager on either list. Configuring taskFinishedRv and
   * taskRv is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView taskFinishedRv;

  @NonNull
  public final RecyclerView taskRv;

  /**
   * Assigns the four references as passed. No checks run here.
   */
  public LayoutSongTaskListBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView finishedTitleTv, @NonNull RecyclerView taskFinishedRv,
      @NonNull RecyclerView taskRv) {
    this.rootView = rootView;
    this.finishedTitleTv = finishedTitleTv;
    this.taskFinishedRv = taskFinishedRv;
    this.taskRv = taskRv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the explicit attach below is the only way it joins parent.
    View root = inflater.inflate(R.layout.layout_song_task_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three ids in order: title first, then the finished list, then the task list. A
   * missing one ends the search.
   */
  @NonNull
  public static LayoutSongTaskListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.finishedTitleTv;
      TextView finishedTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (finishedTitleTv == null) {
        break missingId;
      }

      id = R.id.taskFinishedRv;
      RecyclerView taskFinishedRv = ViewBindings.findChildViewById(rootView, id);
      if (taskFinishedRv == null) {
        break missingId;
      }

      id = R.id.taskRv;
      RecyclerView taskRv = ViewBindings.findChildViewById(rootView, id);
      if (taskRv == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException after all
      // three lookups pass.
      return new LayoutSongTaskListBinding((NestedScrollView) rootView, finishedTitleTv,
          taskFinishedRv, taskRv);
    }
    // Only a break leads here, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
