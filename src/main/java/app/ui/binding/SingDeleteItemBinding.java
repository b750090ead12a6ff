/*
 * Binds the item_sing_delete row: a LinearLayout root holding a delete icon and two text views.
 * bind looks up icon_delete, pos_tv and title_tv in that order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. The root itself is reused as rootLayout.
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

public final class SingDeleteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final TextView posTv;

  /**
   * Same object as rootView, taken in bind by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleTv;

  public SingDeleteItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDelete,
      @NonNull TextView posTv, @NonNull LinearLayout rootLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.posTv = posTv;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the row root even when a parent is given.
    View root = inflater.inflate(R.layout.item_sing_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingDeleteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // The cast sits between the pos_tv and title_tv lookups, so a root that is not a
      // LinearLayout throws ClassCastException even when title_tv is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SingDeleteItemBinding((LinearLayout) rootView, iconDelete, posTv, rootLayout,
          titleTv);
    }
    // Example: a row without title_tv passes the first two lookups and breaks with id set to
    // R.id.title_tv, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
