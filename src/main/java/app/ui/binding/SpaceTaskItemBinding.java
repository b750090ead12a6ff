/*
 * Wraps contract_detail_fragment_space_item_task in typed, final references to three text views
 * and to the root ConstraintLayout, which is exposed twice, as rootLayout and as container.
 * Inflation goes through bind, which looks up the three text views by id and throws
 * NullPointerException naming the first missing one. container is never looked up, so it cannot
 * cause that failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SpaceTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView taskDesc;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskOperator;

  /**
   * container comes last even though its field is declared second. Callers building a binding
   * directly must pass it in this parameter order.
   */
  public SpaceTaskItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView taskDesc,
      @NonNull TextView taskName, @NonNull TextView taskOperator,
      @NonNull ConstraintLayout container) {
    this.rootLayout = rootLayout;
    this.taskDesc = taskDesc;
    this.taskName = taskName;
    this.taskOperator = taskOperator;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SpaceTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpaceTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_detail_fragment_space_item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpaceTaskItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // Field names drop the Txt suffix of their ids, so taskDesc is bound from taskDescTxt.
      id = R.id.taskDescTxt;
      TextView taskDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskDesc == null) {
        break missingId;
      }

      id = R.id.taskNameTxt;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.taskOperatorTxt;
      TextView taskOperator = ViewBindings.findChildViewById(rootView, id);
      if (taskOperator == null) {
        break missingId;
      }

      // Taken from the root rather than by id, since the child search never matches the root.
      // container and rootLayout are therefore the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SpaceTaskItemBinding((ConstraintLayout) rootView, taskDesc, taskName, taskOperator,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
