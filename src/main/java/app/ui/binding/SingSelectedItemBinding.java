/*
 * Wraps the item_sing_selected layout, whose root is a LinearLayout holding one ImageView and two
 * TextViews, using the same inflate-then-bind flow. bind finds icon_delete, pos_tv and title_tv in
 * that order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SingSelectedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final TextView posTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores references with no null checks; bind is the path that guarantees all three were found.
   */
  public SingSelectedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull TextView posTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.posTv = posTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false builds the root's LayoutParams without attaching it; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_sing_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor, and id still holds the ID that failed.
    missingId: {
      id = R.id.icon_delete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.pos_tv;
      TextView posTv = ViewBindings.findChildViewById(rootView, id);
      if (posTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new SingSelectedItemBinding((LinearLayout) rootView, iconDelete, posTv, titleTv);
    }
    // Reports the missing view by its full resource name, such as one ending in id/pos_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
