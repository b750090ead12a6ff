/*
 * Binds the solo_timer layout, whose LinearLayoutCompat root holds a Chronometer with id
 * solo_clock. bind requires that one child and returns a binding in which rootLayout and container
 * are the same root object. The inflate methods inflate the layout and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SoloTimerBinding implements ViewBinding {

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final Chronometer clock;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public static SoloTimerBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static SoloTimerBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the new root, not the parent, is returned. attachToParent true
    // needs a non-null parent for addView.
    View root = layoutInflater.inflate(R.layout.solo_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SoloTimerBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull Chronometer clock,
      @NonNull LinearLayoutCompat container) {
    this.rootLayout = rootLayout;
    this.clock = clock;
    this.container = container;
  }

  @NonNull
  public static SoloTimerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it is named in the error if that view is missing.
    int id;
    // With a single lookup, the throw below is reached only when solo_clock is missing, so the
    // message always names that id.
    missingId: {
      id = R.id.solo_clock;
      Chronometer clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // A cast, not a lookup. It throws ClassCastException if the layout's root is not a
      // LinearLayoutCompat.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      return new SoloTimerBinding((LinearLayoutCompat) rootView, clock, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The same object as getRoot and as container, typed as LinearLayoutCompat.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
