/*
 * Binds the dialog_extra_select layout: a ConstraintLayout root holding two WheelView children.
 * inflate creates the view tree and hands it to bind. bind looks up both wheels by id and fails
 * fast if either is absent. It stores the wheels with the root in final fields, so callers read
 * the views without repeated lookups.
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

import cn.lannenia.peanut.view.wheel.WheelView;
import cn.lannenia.sweet.R;

public final class ExtraSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView wheelViewLeft;

  @NonNull
  public final WheelView wheelViewRight;

  public ExtraSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelView wheelViewLeft, @NonNull WheelView wheelViewRight) {
    this.rootView = rootView;
    this.wheelViewLeft = wheelViewLeft;
    this.wheelViewRight = wheelViewRight;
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
  public static ExtraSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attachment is done
    // by hand below, so when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_extra_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves this block, id therefore
    // names the first view not found; the left wheel is checked first.
    missingId: {
      id = R.id.wheel_view_left;
      WheelView wheelViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewLeft == null) {
        break missingId;
      }

      id = R.id.wheel_view_right;
      WheelView wheelViewRight = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewRight == null) {
        break missingId;
      }

      return new ExtraSelectDialogBinding((ConstraintLayout) rootView, wheelViewLeft,
          wheelViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
