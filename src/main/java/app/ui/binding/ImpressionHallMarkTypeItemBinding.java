/*
 * Gives typed access to the two children of the item_impression_hall_mark_type layout, a divider
 * View and a TextView, under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind, which looks up both children and only then calls the constructor.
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

public final class ImpressionHallMarkTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Held only as a plain View, so any view type under this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemText;

  @NonNull
  public static ImpressionHallMarkTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressionHallMarkTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_impression_hall_mark_type, parent, false);
    // parent is dereferenced only when attachToParent is true; the one-argument inflate passes
    // false, so its null parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ImpressionHallMarkTypeItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View divider, @NonNull TextView itemText) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.itemText = itemText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImpressionHallMarkTypeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.impressionHallMarkTypeDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.impressionHallMarkTypeItemTv;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; binding a tree whose root is another type
      // throws ClassCastException even when both children exist.
      return new ImpressionHallMarkTypeItemBinding((ConstraintLayout) rootView, divider, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
