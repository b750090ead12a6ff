/*
 * Binds the layout_h5_game_portrait_seat_mode layout, whose ConstraintLayout root has a
 * LinearLayout and a ScrollView among its descendants, to typed fields. inflate builds the tree,
 * and bind resolves the two required views, throwing with the missing id's name if either is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class H5GamePortraitSeatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout h5GamePortraitSeatLl;

  @NonNull
  public final ScrollView verticalScroll;

  public H5GamePortraitSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout h5GamePortraitSeatLl, @NonNull ScrollView verticalScroll) {
    this.rootView = rootView;
    this.h5GamePortraitSeatLl = h5GamePortraitSeatLl;
    this.verticalScroll = verticalScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5GamePortraitSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5GamePortraitSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_h5_game_portrait_seat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5GamePortraitSeatBinding bind(@NonNull View rootView) {
    int id;
    // h5_game_portrait_seat_ll is checked before vertical_scroll, so when both are missing the
    // exception names h5_game_portrait_seat_ll.
    missingId: {
      id = R.id.h5_game_portrait_seat_ll;
      LinearLayout h5GamePortraitSeatLl = ViewBindings.findChildViewById(rootView, id);
      if (h5GamePortraitSeatLl == null) {
        break missingId;
      }

      id = R.id.vertical_scroll;
      ScrollView verticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (verticalScroll == null) {
        break missingId;
      }

      // Only reached with both views found; the cast fails if the root is not a ConstraintLayout.
      return new H5GamePortraitSeatBinding((ConstraintLayout) rootView, h5GamePortraitSeatLl,
          verticalScroll);
    }
    // Reports the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
