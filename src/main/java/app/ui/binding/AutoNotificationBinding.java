/*
 * Inflates the auto notification layout and binds its RelativeLayout root, two icons and two text
 * views into final fields. Both inflate overloads hand the root to bind. bind looks up the four
 * children in a fixed order and throws on the first missing one; only then does it cast the root
 * and call the constructor, which just stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class AutoNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView largeIcon;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public static AutoNotificationBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root gets no parent LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoNotificationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the return value; the parent, when
    // given, only shapes its LayoutParams.
    final View root = inflater.inflate(R.layout.auto_notification_view, parent, false);
    // A true flag with a null parent fails on addView, so callers must pass a parent whenever they
    // ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public AutoNotificationBinding(@NonNull final RelativeLayout layout,
      @NonNull final ImageView largeIcon, @NonNull final ImageView smallIcon,
      @NonNull final TextView text, @NonNull final TextView title) {
    this.layout = layout;
    this.largeIcon = largeIcon;
    this.smallIcon = smallIcon;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getLayout() {
    return layout;
  }

  @NonNull
  public static AutoNotificationBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.notification_large_icon;
      ImageView largeIcon = ViewBindings.findChildViewById(rootView, id);
      if (largeIcon == null) {
        break missingId;
      }

      id = R.id.notification_small_icon;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root of another type surfaces
      // as ClassCastException only when every child exists.
      return new AutoNotificationBinding((RelativeLayout) rootView, largeIcon, smallIcon, text, title);
    }
    // id holds the lookup that failed; getResourceName turns it into the package:id/name form used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return layout;
  }
}
