/*
 * Binds a layout whose root view is itself a RecyclerView, with no child lookups. bind checks for
 * null, casts the root and stores it in both fields, so recyclerView and secondRecyclerView always
 * refer to the same list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

/**
 * Class containing named views defined in the layout file R.layout.layout_disco_interaction_list.
 */
public final class DiscoInteractionListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Always the same object as recyclerView, as bind shows.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public static DiscoInteractionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoInteractionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_disco_interaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public DiscoInteractionListBinding(@NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondRecyclerView) {
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @NonNull
  public static DiscoInteractionListBinding bind(@NonNull View rootView) {
    // Reached only if a caller passes null despite the annotation; the exception message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the list.
    RecyclerView recyclerView = (RecyclerView) rootView;
    // Assigns the root to the second field as well; no separate view is looked up.
    RecyclerView secondRecyclerView = recyclerView;

    return new DiscoInteractionListBinding(recyclerView, secondRecyclerView);
  }

  /** Returns the root view with its concrete type. */
  @NonNull
  public RecyclerView getRootView() {
    // Returns the root list with its concrete type, which is the same object that getRoot returns.
    return recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return recyclerView;
  }
}
