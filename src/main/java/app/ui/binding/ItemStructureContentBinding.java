/*
 * Wraps the item_structure_content layout, whose root is a single TextView. The only named field,
 * secondaryText, is that root itself, so bind searches for no children at all and the binding
 * holds the same TextView in both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class ItemStructureContentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView secondaryText;

  public ItemStructureContentBinding(@NonNull TextView rootView, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStructureContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStructureContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_structure_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStructureContentBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, since casting null succeeds. The
    // result would be a binding with null fields instead of an immediate failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView secondaryText = (TextView) rootView;

    return new ItemStructureContentBinding((TextView) rootView, secondaryText);
  }
}
