/*
 * Wraps the guardian_view_room_call_entry layout, whose root LinearLayout is exposed three times,
 * as rootView, rootLayout and viewRoomCallContainer, next to one child text view. inflate feeds
 * bind, which requires call_status_tv and throws a NullPointerException naming that id when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class GuardianRoomCallEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView callStatusTv;

  @NonNull
  public final LinearLayout viewRoomCallContainer;

  public GuardianRoomCallEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callStatusTv, @NonNull LinearLayout viewRoomCallContainer) {
    this.rootView = rootView;
    // rootLayout is not a separate view; it holds the same root that was passed in.
    this.rootLayout = rootView;
    this.callStatusTv = callStatusTv;
    this.viewRoomCallContainer = viewRoomCallContainer;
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
  public static GuardianRoomCallEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianRoomCallEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the view is added once, below. parent, if given,
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guardian_view_room_call_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianRoomCallEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_status_tv;
      TextView callStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (callStatusTv == null) {
        break missingId;
      }

      // The container is the root itself. It is cast after the child lookup, so a missing
      // call_status_tv is reported before a root of the wrong class could throw
      // ClassCastException.
      LinearLayout viewRoomCallContainer = (LinearLayout) rootView;

      return new GuardianRoomCallEntryBinding((LinearLayout) rootView, callStatusTv,
          viewRoomCallContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
