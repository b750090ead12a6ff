/*
 * Binds voice_room_toast_notification_permission, a layout whose root is a single TextView. bind
 * does no ID lookups: it checks the argument for null and wraps the root, so rootView and
 * primaryText are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lannenia.sweet.R;

public final class PermissionToastBinding implements ViewBinding {
  @NonNull public final TextView rootView;

  @NonNull public final TextView primaryText;

  /**
   * Nothing here ties the two arguments together; only bind guarantees they are one view.
   */
  public PermissionToastBinding(@NonNull TextView rootView, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is a TextView, so attaching with addView works for any non-null ViewGroup parent.
    View root = inflater.inflate(R.layout.voice_room_toast_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionToastBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the cast below and yield a binding holding
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the text view
    TextView rootText = (TextView) rootView;
    // The same TextView fills both fields, so text set through either field shows in the one view.
    return new PermissionToastBinding(rootText, rootText);
  }
}
