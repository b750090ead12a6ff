/*
 * Binds one notification row: an icon, a marquee text view and an expand button inside a
 * LinearLayout root. inflate creates the row and passes its root to bind, which resolves the three
 * children by id in the order expand button, icon, text, and throws naming the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.R;
import cn.lannenia.common.view.marquee.SystemMarqueeTextView;

public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SystemMarqueeTextView notificationText;

  public NotificationItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandButton,
      @NonNull ImageView iconImage, @NonNull SystemMarqueeTextView notificationText) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.iconImage = iconImage;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the row's own root for bind; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_expand;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      // The text view is assigned to the marquee subclass type, so a plain TextView under this id
      // would throw ClassCastException here rather than count as missing.
      SystemMarqueeTextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new NotificationItemBinding((LinearLayout) rootView, expandButton, iconImage,
          notificationText);
    }
    // For example, a row layout without iv_icon reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
