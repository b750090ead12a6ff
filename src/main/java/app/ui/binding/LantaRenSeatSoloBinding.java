/*
 * Binds item_voice_room_seat_solo, whose one required child, item_include, is kept as a plain
 * View. With only one lookup, bind checks it directly instead of using a labelled block, then
 * casts the layout root to ConstraintLayout for rootView.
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

public final class LantaRenSeatSoloBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View itemInclude;

  public LantaRenSeatSoloBinding(@NonNull ConstraintLayout rootView, @NonNull View itemInclude) {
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
  public static LantaRenSeatSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSeatSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voice_room_seat_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSeatSoloBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below rootView, so the root itself can never match
    // item_include.
    View itemInclude = ViewBindings.findChildViewById(rootView, R.id.item_include);
    if (itemInclude == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_include);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a missing child is reported before a wrong root class.
    return new LantaRenSeatSoloBinding((ConstraintLayout) rootView, itemInclude);
  }
}
