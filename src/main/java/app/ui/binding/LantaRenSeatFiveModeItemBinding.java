/*
 * Binds a ConstraintLayout root and one child found by the id item_include. The child is kept as a
 * plain View, so any view class satisfies the lookup. inflate creates the view tree and passes its
 * root to bind. bind checks the single child and throws with its resource name when it is absent.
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

public final class LantaRenSeatFiveModeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View itemInclude;

  public LantaRenSeatFiveModeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemInclude) {
    this.rootView = rootView;
    this.itemInclude = itemInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenSeatFiveModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSeatFiveModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, and attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.item_voice_room_seat_five_mode_mc, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSeatFiveModeItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. The id goes straight to the lookup
    // and, on failure, to getResourceName.
    View itemInclude = ViewBindings.findChildViewById(rootView, R.id.item_include);
    if (itemInclude == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_include)));
    }
    // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
    return new LantaRenSeatFiveModeItemBinding((ConstraintLayout) rootView, itemInclude);
  }
}
