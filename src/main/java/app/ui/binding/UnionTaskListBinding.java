/*
 * Binds the fragment_union_task_list layout: a ConstraintLayout root with an AppCompatTextView and
 * a RecyclerView. inflate creates the tree and passes it to bind. bind looks up emptyTv and then
 * recyclerView, and returns the holder only when both exist. Otherwise it throws
 * NullPointerException named after the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionTaskListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  public UnionTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. With attachToParent true, parent must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_union_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.emptyTv;
      // emptyTv is resolved from the app's own R, unlike the RecyclerView below.
      AppCompatTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // This id comes from cn.lannenia.im.R, not the app's R, so the layout must use that module's
      // recyclerView id.
      id = cn.lannenia.im.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both lookups, and a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new UnionTaskListBinding((ConstraintLayout) rootView, emptyTv, recyclerView);
    }
    // The name comes from the root's Resources, so a failed recyclerView lookup is reported with
    // the resource name registered for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
