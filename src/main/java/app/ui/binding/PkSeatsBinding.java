package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of the PK seat area that the seat-mode layouts include as pk_seats; its seats are
 * laid out by the seat layout in code, so it holds only its root.
 */
public final class PkSeatsBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private PkSeatsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSeatsBinding bind(@NonNull View rootView) {
    return new PkSeatsBinding(rootView);
  }
}
