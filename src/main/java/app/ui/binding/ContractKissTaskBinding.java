/*
 * Binds the contract_detail_fragment_kiss_view_task layout: a LinearLayout root that also serves
 * as the task container, holding a RecyclerView of tasks and a title image. inflate creates the
 * views and hands them to bind. bind finds the list, casts the root for the container, then finds
 * the title image. The first missing child ends binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractKissTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final ImageView taskTitleImage;

  /**
   * The parameter order (rootView, taskList, taskContainer, taskTitleImage) differs from the field
   * order, so callers must pass the list before the container.
   */
  public ContractKissTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView taskList, @NonNull LinearLayout taskContainer,
      @NonNull ImageView taskTitleImage) {
    this.rootView = rootView;
    this.taskContainer = taskContainer;
    this.taskList = taskList;
    this.taskTitleImage = taskTitleImage;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractKissTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractKissTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.contract_detail_fragment_kiss_view_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractKissTaskBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.taskRv;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // The container is the root itself and is cast, not looked up. Because this comes after the
      // taskRv lookup, a missing taskRv is reported before a wrong root type is detected.
      LinearLayout taskContainer = (LinearLayout) rootView;

      id = R.id.taskTitleIv;
      ImageView taskTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleImage == null) {
        break missingId;
      }

      // rootView and taskContainer end up as the same LinearLayout.
      return new ContractKissTaskBinding((LinearLayout) rootView, taskList, taskContainer, taskTitleImage);
    }
    // Example: if taskRv is present but taskTitleIv is not, id is R.id.taskTitleIv and the message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
