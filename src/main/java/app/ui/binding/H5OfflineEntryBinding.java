/*
 * Binds the layout_h5_offline_entry layout, whose root must be a FrameLayout holding two
 * ImageViews found by id. inflate creates the root, and bind checks both children before building
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class H5OfflineEntryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView entryIcon;

  public H5OfflineEntryBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView closeIv,
      @NonNull ImageView entryIcon) {
    this.rootLayout = rootLayout;
    this.closeIv = closeIv;
    this.entryIcon = entryIcon;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static H5OfflineEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5OfflineEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A true attachToParent needs a non-null parent, which gets
    // the root before bind runs.
    View root = inflater.inflate(R.layout.layout_h5_offline_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5OfflineEntryBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one ends in the error below.
    int id;
    missingId: {
      // The field names differ from their ids. A missing close view is reported before the icon
      // view is looked up.
      id = R.id.iv_offline_entry_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_offline_entry_icon;
      ImageView entryIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryIcon == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a different root class throws
      // ClassCastException.
      return new H5OfflineEntryBinding((FrameLayout) rootView, closeIv, entryIcon);
    }
    // The message names the id of the first lookup that returned null, for example a name ending
    // in :id/iv_offline_entry_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
