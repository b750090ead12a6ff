/*
 * Binds a list item layout, whose root is a ConstraintLayout, to a NetImageView and a FrameLayout.
 * inflate builds the layout unattached, adds it to the parent only on request, and passes the root
 * to bind. bind finds both children, or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class RoomItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView coverIv;

  @NonNull
  public final FrameLayout lantaRenLayoutParent;

  public RoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView coverIv, @NonNull FrameLayout lantaRenLayoutParent) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.lantaRenLayoutParent = lantaRenLayoutParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned here and the parent only lends layout params. This is why the
    // next line adds the view by hand.
    View root = inflater.inflate(R.layout.rom_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cover_iv;
      NetImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // The field is named lantaRenLayoutParent, but the id searched for is
      // voice_room_layout_parent. A layout edit must keep that id.
      id = R.id.voice_room_layout_parent;
      FrameLayout lantaRenLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenLayoutParent == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and it runs only after both children were found.
      return new RoomItemBinding((ConstraintLayout) rootView, coverIv,
          lantaRenLayoutParent);
    }
    // This line is reached only through a break, so id is the first of the two lookups that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
