/*
 * Binds view_transparent_popup, a FrameLayout root holding one SVGAImageView, and exposes both as
 * fields. Both inflate overloads go through bind, which throws a NullPointerException naming
 * svga_image_view if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class TransparentPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public static TransparentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_transparent_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public TransparentPopupBinding(@NonNull FrameLayout rootLayout,
      @NonNull SVGAImageView svgaImageView) {
    this.rootLayout = rootLayout;
    this.svgaImageView = svgaImageView;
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
  public static TransparentPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svga_image_view;
      // Searched below the root, so the SVGA view must be a descendant of the FrameLayout.
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new TransparentPopupBinding((FrameLayout) rootView, svgaImageView);
    }
    // id can only be svga_image_view here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
