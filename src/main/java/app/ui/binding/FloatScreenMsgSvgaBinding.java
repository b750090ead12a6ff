/*
 * Binds a single SVGA animation view inside a ConstraintLayout root for a floating-screen message.
 * inflate builds the layout detached, attaches it only when asked, which then requires a non-null
 * parent, and calls bind. bind looks up the one child view and throws if it is absent.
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

public final class FloatScreenMsgSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView svgaImage;

  public FloatScreenMsgSvgaBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SVGAImageView svgaImage) {
    this.rootLayout = rootLayout;
    this.svgaImage = svgaImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FloatScreenMsgSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenMsgSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; attaching happens explicitly
    // below.
    View root = inflater.inflate(R.layout.layout_float_screen_msg_v2_comm_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatScreenMsgSvgaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floatScreenV2Svga;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a ConstraintLayout.
      return new FloatScreenMsgSvgaBinding((ConstraintLayout) rootView, svgaImage);
    }
    // Only reachable when the SVGA view is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
