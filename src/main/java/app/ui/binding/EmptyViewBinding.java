/*
 * Holds typed references to the views of the empty_view layout so callers can reach them without
 * their own lookups. Either inflate overload loads the layout and hands the new root to bind;
 * callers can also pass an already inflated root straight to bind. bind finds the button, image
 * and text by ID and builds the binding. The root must be a ConstraintLayout, and it is stored
 * twice, as rootView and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child, so any change made through one field shows through the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvEmpty;

  public EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView ivEmpty, @NonNull ConstraintLayout container,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.button = button;
    this.ivEmpty = ivEmpty;
    this.container = container;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; the
   * inflater itself is never asked to attach, so the root is added only after inflation, then
   * bound.
   */
  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail on a missing ID, but it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyViewBinding((ConstraintLayout) rootView, button, ivEmpty, container,
          tvEmpty);
    }
    // id still holds the ID whose lookup came back null; e.g. with the button present but iv_empty
    // absent, the message names iv_empty in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
