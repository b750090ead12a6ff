/*
 * Wraps the item_debug_overlap_swipe_card layout, whose FrameLayout root is itself the card
 * container, so no child lookup is done. bind checks the root for null, casts it, and passes that
 * same object as both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class ItemDebugOverlapSwipeCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout cardContainer;

  public ItemDebugOverlapSwipeCardBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout cardContainer) {
    this.rootLayout = rootLayout;
    this.cardContainer = cardContainer;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDebugOverlapSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugOverlapSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_debug_overlap_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugOverlapSwipeCardBinding bind(@NonNull View rootView) {
    // The parameter is annotated NonNull but checked anyway, so a null from a Java caller fails
    // with a message naming the parameter rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cardContainer and rootLayout end up as the same FrameLayout instance; a root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout cardContainer = (FrameLayout) rootView;

    return new ItemDebugOverlapSwipeCardBinding((FrameLayout) rootView, cardContainer);
  }
}
