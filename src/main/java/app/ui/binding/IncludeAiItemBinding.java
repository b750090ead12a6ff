/*
 * Binds a ConstraintLayout item whose only required child is an included layout with ID
 * item_include_new. That subtree is passed to IncludeLayoutItemNewBinding.bind. The resulting
 * nested binding is exposed as itemInclude, so callers reach the included views through it rather
 * than through this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IncludeAiItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeLayoutItemNewBinding itemInclude;

  public IncludeAiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLayoutItemNewBinding itemInclude) {
    this.rootView = rootView;
    this.itemInclude = itemInclude;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout_item_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_include_new;
      // The include is fetched as a plain View because its concrete type comes from the included
      // layout. A null here means no child carries item_include_new.
      View itemInclude = ViewBindings.findChildViewById(rootView, id);
      if (itemInclude == null) {
        break missingId;
      }
      // Anything thrown by the nested bind is not caught here and reaches the caller directly,
      // bypassing the message built below.
      IncludeLayoutItemNewBinding itemIncludeBinding = IncludeLayoutItemNewBinding.bind(itemInclude);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new IncludeAiItemBinding((ConstraintLayout) rootView, itemIncludeBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
