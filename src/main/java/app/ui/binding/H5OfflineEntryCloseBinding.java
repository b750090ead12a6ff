/*
 * Holds the root LinearLayout, a checkbox and a confirm text view of the
 * dialog_h5_offline_entry_close layout. inflate builds the tree from that layout, and bind looks
 * up the two children, throwing an exception that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class H5OfflineEntryCloseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CheckBox noMoreShowCheckBox;

  @NonNull
  public final TextView confirmText;

  public H5OfflineEntryCloseBinding(@NonNull LinearLayout rootLayout,
      @NonNull CheckBox noMoreShowCheckBox, @NonNull TextView confirmText) {
    this.rootLayout = rootLayout;
    this.noMoreShowCheckBox = noMoreShowCheckBox;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static H5OfflineEntryCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5OfflineEntryCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflated root, not the parent, reaches bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_h5_offline_entry_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5OfflineEntryCloseBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.cb_no_more_show;
      CheckBox noMoreShowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noMoreShowCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_confirm_button;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Unlike the other bindings shown, the root is cast to LinearLayout, so this layout's root
      // must be a LinearLayout.
      return new H5OfflineEntryCloseBinding((LinearLayout) rootView, noMoreShowCheckBox,
          confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
