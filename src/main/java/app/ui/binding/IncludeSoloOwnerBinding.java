/*
 * Binds the include_solo_owner layout, whose FrameLayout root holds a single required TextView.
 * inflate creates the view and hands it to bind, which looks up that one child by ID and throws,
 * naming the ID's resource, if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IncludeSoloOwnerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView switchSeatText;

  public IncludeSoloOwnerBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView switchSeatText) {
    this.rootLayout = rootLayout;
    this.switchSeatText = switchSeatText;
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
  public static IncludeSoloOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSoloOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while attaching stays with addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_solo_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSoloOwnerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has a single exit by break, so a failure here always names
    // switch_seat_tv.
    missingId: {
      id = R.id.switch_seat_tv;
      TextView switchSeatText = ViewBindings.findChildViewById(rootView, id);
      if (switchSeatText == null) {
        break missingId;
      }

      // The cast to FrameLayout presumes that is the layout's root element; another root type
      // throws ClassCastException.
      return new IncludeSoloOwnerBinding((FrameLayout) rootView, switchSeatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
