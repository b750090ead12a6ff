/*
 * Binds the enter_room_popup_left_float_svga layout, a ConstraintLayout root holding one
 * SVGAImageView. inflate builds the tree and hands it to bind. bind finds the SVGA view by id and
 * either wraps both views or throws a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class EnterRoomSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView enterRoomSvga;

  public EnterRoomSvgaBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView enterRoomSvga) {
    this.rootView = rootView;
    this.enterRoomSvga = enterRoomSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterRoomSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterRoomSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The root is attached by addView below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.enter_room_popup_left_float_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterRoomSvgaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the failure message can only name enterRoomSvga, since id is
      // assigned nothing else.
      id = R.id.enterRoomSvga;
      SVGAImageView enterRoomSvga = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomSvga == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EnterRoomSvgaBinding((ConstraintLayout) rootView, enterRoomSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
