/*
 * Binds a FrameLayout root that holds a RecyclerView and an ImageView, and exposes the root a
 * second time under the taskRvLl field. inflate builds the view tree and hands its root to bind.
 * bind looks up the two children by id and throws with the missing one's resource name if either
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractDetailCpTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView taskRv;

  /**
   * Same object as rootView, because bind assigns the root to both fields. Changes made through
   * either reference affect one view.
   */
  @NonNull
  public final FrameLayout taskRvLl;

  @NonNull
  public final ImageView taskTitleIv;

  public ContractDetailCpTaskBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView taskRv, @NonNull FrameLayout taskRvLl,
      @NonNull ImageView taskTitleIv) {
    this.rootView = rootView;
    this.taskRv = taskRv;
    this.taskRvLl = taskRvLl;
    this.taskTitleIv = taskTitleIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractDetailCpTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailCpTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contract_detail_fragment_cp_view_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailCpTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id holds the last looked-up id when a break leaves the block. If taskRv is missing,
    // taskTitleIv is never searched for.
    missingId: {
      id = R.id.taskRv;
      RecyclerView taskRv = ViewBindings.findChildViewById(rootView, id);
      if (taskRv == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById searches only below the root and could
      // not return the root itself. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout taskRvLl = (FrameLayout) rootView;

      id = R.id.taskTitleIv;
      ImageView taskTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleIv == null) {
        break missingId;
      }

      return new ContractDetailCpTaskBinding((FrameLayout) rootView, taskRv, taskRvLl, taskTitleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
