/*
 * Binds the layout_voice_room_disco_seat_mode layout: a LinearLayout named for seats, a time label
 * and a HorizontalScrollView, all under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves the three children in order and either builds the binding or throws with
 * the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenDiscoSeatModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout discoSeatLl;

  @NonNull
  public final TextView discoTimeTv;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  /**
   * Stores the four views unchecked; bind supplies them only after each lookup has returned
   * non-null.
   */
  public LantaRenDiscoSeatModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout discoSeatLl, @NonNull TextView discoTimeTv,
      @NonNull HorizontalScrollView horizontalScroll) {
    this.rootView = rootView;
    this.discoSeatLl = discoSeatLl;
    this.discoTimeTv = discoTimeTv;
    this.horizontalScroll = horizontalScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LantaRenDiscoSeatModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root starts with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenDiscoSeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, the root is added afterwards, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_voice_room_disco_seat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenDiscoSeatModeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the first missing view;
    // for example, if disco_time_tv is absent, horizontal_scroll is never searched.
    missingId: {
      id = R.id.disco_seat_ll;
      LinearLayout discoSeatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discoSeatLl == null) {
        break missingId;
      }

      id = R.id.disco_time_tv;
      TextView discoTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discoTimeTv == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed and throws
      // ClassCastException for any other root type.
      return new LantaRenDiscoSeatModeBinding((ConstraintLayout) rootView, discoSeatLl,
          discoTimeTv, horizontalScroll);
    }
    // Turns the recorded id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
