/*
 * Turns the item_write_struct layout into an object holding its root LinearLayout and its two
 * TextViews. Both inflate overloads funnel into bind, which resolves every child once, so callers
 * read the final fields rather than searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.R;

/**
 * One section of a lyric: its name and its text.
 */
public final class ItemWriteStructBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView structName;

  @NonNull
  public final TextView structContent;

  private ItemWriteStructBinding(@NonNull LinearLayout rootView, @NonNull TextView structName, @NonNull TextView structContent) {
    this.rootView = rootView;
    this.structName = structName;
    this.structContent = structContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWriteStructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWriteStructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the inflater size the root from the parent's layout
    // params while still returning the layout's own root for bind. The manual addView then
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_write_struct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWriteStructBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump out with id still set to that view. For
    // example, a missing struct_content leaves R.id.struct_content in id.
    missingId: {
      id = R.id.struct_name;
      TextView structName = ViewBindings.findChildViewById(rootView, id);
      if (structName == null) {
        break missingId;
      }

      id = R.id.struct_content;
      TextView structContent = ViewBindings.findChildViewById(rootView, id);
      if (structContent == null) {
        break missingId;
      }

      return new ItemWriteStructBinding((LinearLayout) rootView, structName, structContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
