/*
 * Inflates or wraps the item_bg layout and keeps its root ConstraintLayout and one ImageView as
 * final fields. Both inflate overloads end in bind, which looks up the child view and throws a
 * NullPointerException naming the id if it is missing. Only when the lookup succeeds does bind
 * call the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ItemBgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public static ItemBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params. Attaching is left to
    // addView below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgBinding bind(@NonNull View rootView) {
    ImageView view = ViewBindings.findChildViewById(rootView, R.id.id_view);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.id_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemBgBinding((ConstraintLayout) rootView, view);
  }

  public ItemBgBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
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
}
