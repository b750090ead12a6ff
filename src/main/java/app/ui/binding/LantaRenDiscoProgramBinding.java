/*
 * Binds the item_voice_room_disco_program layout, whose root is a ConstraintLayout, to five final
 * child references. inflate builds the tree and delegates to bind, which can also be called
 * directly on a tree inflated elsewhere. bind resolves the children in the order written and
 * throws on the first one it cannot find, so a binding is never built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class LantaRenDiscoProgramBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView serialNumberText;

  public LantaRenDiscoProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText, @NonNull TextView timeText,
      @NonNull RoundedImageView avatarImage, @NonNull TextView userNameText,
      @NonNull TextView serialNumberText) {
    this.rootView = rootView;
    this.descText = descText;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
    this.serialNumberText = serialNumberText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenDiscoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenDiscoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attaching off lets the inflater size the root from the parent's
    // layout params while still returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.item_voice_room_disco_program, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenDiscoProgramBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // On the first null lookup, control jumps past the return. If both program_item_time_tv and
    // serial_number_tv are missing, the exception names program_item_time_tv.
    missingId: {
      id = R.id.program_item_desc_tv;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.program_item_time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.program_item_user_avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.program_item_user_name_tv;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.serial_number_tv;
      TextView serialNumberText = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child was found; a root of another type
      // throws ClassCastException here.
      return new LantaRenDiscoProgramBinding((ConstraintLayout) rootView, descText, timeText,
          avatarImage, userNameText, serialNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
