/*
 * Binds the list-item layout root as a FrameLayout and delegates its included content to a nested
 * SelteDexListItemBinding, so callers reach inner views through itemContent. bind resolves the
 * included view by id first and only then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Wraps R.layout.dispatch_hall_fragment_list_item, whose content is an included layout bound by
 * SelteDexListItemBinding.
 */
public final class SelteDexItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Nested binding built from the view with id itemContent; its views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final SelteDexListItemBinding itemContent;

  @NonNull
  public static SelteDexItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SelteDexItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(R.layout.dispatch_hall_fragment_list_item, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
  }

  public SelteDexItemBinding(@NonNull FrameLayout rootLayout,
      @NonNull SelteDexListItemBinding itemContent) {
      this.rootLayout = rootLayout;
      this.itemContent = itemContent;
  }

  @NonNull
  public static SelteDexItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId:
    {
        id = R.id.itemContent;
      // Kept as a plain View; only its presence is checked here, and its type is left to
      // SelteDexListItemBinding.bind.
      View itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      // Any exception thrown while binding the included content propagates out of this method
      // unchanged.
      SelteDexListItemBinding binding_itemContent = SelteDexListItemBinding.bind(itemContent);

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new SelteDexItemBinding((FrameLayout) rootView, binding_itemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
