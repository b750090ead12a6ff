/*
 * Binds the layout_seat_game_mode layout: a ConstraintLayout root with two FrameLayouts and two
 * LinearLayoutCompat seat rows. inflate inflates the layout and calls bind. bind resolves the four
 * children in order and constructs the binding only once all four are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SeatGameModeBinding implements ViewBinding {

  /**
   * Root of the layout. getRootLayout and getRoot both return it, one typed and one as a plain
   * View.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FrameLayout gameViewCard;

  @NonNull public final LinearLayoutCompat leftSeat;

  @NonNull public final FrameLayout mcView;

  @NonNull public final LinearLayoutCompat rightSeat;

  public SeatGameModeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout gameViewCard, @NonNull LinearLayoutCompat leftSeat,
      @NonNull FrameLayout mcView, @NonNull LinearLayoutCompat rightSeat) {
    this.rootLayout = rootLayout;
    this.gameViewCard = gameViewCard;
    this.leftSeat = leftSeat;
    this.mcView = mcView;
    this.rightSeat = rightSeat;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SeatGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only supplies layout params. addView then attaches
    // the root when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_seat_game_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatGameModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still set, so the exception below names the
    // first missing child. For example, if mc_view and right_seat_ll are both absent, mc_view is
    // reported.
    missingId: {
      id = R.id.game_view_card;
      FrameLayout gameViewCard = ViewBindings.findChildViewById(rootView, id);
      if (gameViewCard == null) {
        break missingId;
      }

      id = R.id.left_seat_ll;
      LinearLayoutCompat leftSeat = ViewBindings.findChildViewById(rootView, id);
      if (leftSeat == null) {
        break missingId;
      }

      id = R.id.mc_view;
      FrameLayout mcView = ViewBindings.findChildViewById(rootView, id);
      if (mcView == null) {
        break missingId;
      }

      id = R.id.right_seat_ll;
      LinearLayoutCompat rightSeat = ViewBindings.findChildViewById(rootView, id);
      if (rightSeat == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SeatGameModeBinding((ConstraintLayout) rootView, gameViewCard, leftSeat, mcView,
          rightSeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
