/*
 * Binds a top bar whose ConstraintLayout root holds close, minimize and zoom text buttons plus a
 * divider view. inflate creates the bar, and bind resolves the four children by id in that order.
 * It throws NullPointerException with the resource name of the first one missing. Callers then
 * reach the buttons through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class H5GameTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView actH5GameClose;

  @NonNull
  public final AppCompatTextView actH5GameMinimize;

  @NonNull
  public final AppCompatTextView actH5GameZoomInOut;

  /**
   * Typed as plain View, so whatever view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View zoomInOutDivider;

  public H5GameTopBarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView actH5GameClose, @NonNull AppCompatTextView actH5GameMinimize,
      @NonNull AppCompatTextView actH5GameZoomInOut, @NonNull View zoomInOutDivider) {
    this.rootLayout = rootLayout;
    this.actH5GameClose = actH5GameClose;
    this.actH5GameMinimize = actH5GameMinimize;
    this.actH5GameZoomInOut = actH5GameZoomInOut;
    this.zoomInOutDivider = zoomInOutDivider;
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
  public static H5GameTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5GameTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_h5_game_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5GameTopBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its id for the error message.
    int id;
    missingId: {
      id = R.id.act_h5_game_close;
      // The variable's type decides the check: a view with this id that is not an
      // AppCompatTextView throws ClassCastException, not the missing-view error.
      AppCompatTextView actH5GameClose = ViewBindings.findChildViewById(rootView, id);
      if (actH5GameClose == null) {
        break missingId;
      }

      id = R.id.act_h5_game_minimize;
      AppCompatTextView actH5GameMinimize = ViewBindings.findChildViewById(rootView, id);
      if (actH5GameMinimize == null) {
        break missingId;
      }

      id = R.id.act_h5_game_zoom_in_out;
      AppCompatTextView actH5GameZoomInOut = ViewBindings.findChildViewById(rootView, id);
      if (actH5GameZoomInOut == null) {
        break missingId;
      }

      id = R.id.view_game_zoom_in_out_divider;
      View zoomInOutDivider = ViewBindings.findChildViewById(rootView, id);
      if (zoomInOutDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found; a root of another type
      // throws ClassCastException at this point.
      return new H5GameTopBarBinding((ConstraintLayout) rootView, actH5GameClose,
          actH5GameMinimize, actH5GameZoomInOut, zoomInOutDivider);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, it holds the divider's id when the three buttons were found but the divider was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
