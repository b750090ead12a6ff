/*
 * Binds the layout_float_screen_msg_blind layout: a FrameLayout root holding an SVGAImageView from
 * the SVGA player library and a plain View. inflate hands the tree to bind. bind returns an
 * instance only when both children are found, and otherwise throws a NullPointerException naming
 * the first absent ID.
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

public final class FloatScreenMsgBlindBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SVGAImageView blindFloatScreenSvga;

  /**
   * Typed as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View blindFloatSpaceClickView;

  public FloatScreenMsgBlindBinding(@NonNull FrameLayout rootLayout,
      @NonNull SVGAImageView blindFloatScreenSvga, @NonNull View blindFloatSpaceClickView) {
    this.rootLayout = rootLayout;
    this.blindFloatScreenSvga = blindFloatScreenSvga;
    this.blindFloatSpaceClickView = blindFloatSpaceClickView;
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
  public static FloatScreenMsgBlindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatScreenMsgBlindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only lends layout params. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_float_screen_msg_blind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatScreenMsgBlindBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // If the SVGA view is absent, id still holds its ID when the block exits, and the second
    // lookup never runs.
    missingId: {
      id = R.id.blind_float_screen_svga;
      SVGAImageView blindFloatScreenSvga = ViewBindings.findChildViewById(rootView, id);
      if (blindFloatScreenSvga == null) {
        break missingId;
      }

      id = R.id.blindFloatSpaceClickView;
      View blindFloatSpaceClickView = ViewBindings.findChildViewById(rootView, id);
      if (blindFloatSpaceClickView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FloatScreenMsgBlindBinding((FrameLayout) rootView, blindFloatScreenSvga,
          blindFloatSpaceClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
