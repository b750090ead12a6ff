/*
 * Binds the amount item layout to typed fields so callers can reach its icon and text without
 * their own lookups. The inflate methods build the view tree and pass its root to bind. bind
 * either returns a complete binding or throws, naming the child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AmountItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final ConstraintLayout containerLayout;

  public AmountItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView numberIcon,
      @NonNull TextView numberText, @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.numberIcon = numberIcon;
    this.numberText = numberText;
    this.containerLayout = containerLayout;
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
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the new root and not the parent. When
    // attachToParent is true, parent must be non-null, and the root is added by hand.
    View root = inflater.inflate(R.layout.layout_amount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the throw names the view that failed.
      // For example, a missing number_tv leaves id holding R.id.number_tv.
      id = R.id.number_iv;
      ImageView numberIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberIcon == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so containerLayout and rootLayout are one view. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new AmountItemBinding((ConstraintLayout) rootView, numberIcon, numberText,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
