/*
 * Binds a layout holding an icon image and an SVGA animation view inside a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind. bind looks up both children by id and
 * throws with the resource name of the first one missing. The constructor only stores the
 * references.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutNoPreviewSvgaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView iconView;

  @NonNull
  public final SVGAImageView svgaImageView;

  /**
   * Stores the references without checks; only bind verifies that both children exist.
   */
  public LayoutNoPreviewSvgaBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView iconView, @NonNull SVGAImageView svgaImageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.svgaImageView = svgaImageView;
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
  public static LayoutNoPreviewSvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout parameters, then calls addView
   * if asked; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static LayoutNoPreviewSvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_preview_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * icon_view is looked up before svga_image_view, so when both are absent the error names
   * icon_view. The root cast happens only after both lookups succeed.
   */
  @NonNull
  public static LayoutNoPreviewSvgaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      NetImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      return new LayoutNoPreviewSvgaBinding((ConstraintLayout) rootView, iconView, svgaImageView);
    }
    // Reached only by breaking out of the labeled block, with id still holding the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
