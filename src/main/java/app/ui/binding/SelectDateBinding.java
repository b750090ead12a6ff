/*
 * Binds the dialog_select_date layout to typed fields: a FrameLayout holding three WheelView
 * children found by the ids day, month and year. `inflate` creates the tree and passes its root to
 * `bind`, which throws for the first wheel id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.wheel.WheelView;
import cn.lannenia.sweet.R;

public final class SelectDateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView monthWheel;

  /**
   * `containerLayout` is the root FrameLayout itself, so it and `rootView` always refer to the
   * same object.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final WheelView yearWheel;

  public SelectDateBinding(@NonNull FrameLayout rootView, @NonNull WheelView dayWheel,
      @NonNull WheelView monthWheel, @NonNull FrameLayout containerLayout,
      @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.dayWheel = dayWheel;
    this.monthWheel = monthWheel;
    this.containerLayout = containerLayout;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false, so the view returned is the dialog root that `bind` casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names add a Wheel suffix to the layout ids, so R.id.day is the view stored as
      // `dayWheel`.
      id = R.id.day;
      WheelView dayWheel = ViewBindings.findChildViewById(rootView, id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView monthWheel = ViewBindings.findChildViewById(rootView, id);
      if (monthWheel == null) {
        break missingId;
      }

      // The container is taken from the root by cast, not by id lookup, so there is no id to
      // record and a failed cast here throws a ClassCastException instead of reaching the
      // missing-id message.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.year;
      WheelView yearWheel = ViewBindings.findChildViewById(rootView, id);
      if (yearWheel == null) {
        break missingId;
      }

      return new SelectDateBinding((FrameLayout) rootView, dayWheel, monthWheel, containerLayout,
          yearWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
