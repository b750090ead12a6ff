/*
 * Binds the item_menu layout, exposing its ConstraintLayout root and three children found by ID: a
 * description text, an icon and a title. inflate builds the tree and delegates to bind. bind finds
 * descTv, iconIv and titleTv in that order and throws on the first missing one.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  public ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView iconIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with parent only for layout params. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the error path can report it after a break.
    int id;
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups pass.
      return new ItemMenuBinding((ConstraintLayout) rootView, descTv, iconIv, titleTv);
    }
    // Only reached by a break. For example, if iconIv is absent, the message names iconIv and
    // titleTv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
