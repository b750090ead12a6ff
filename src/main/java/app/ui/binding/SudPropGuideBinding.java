/*
 * Binds the prop guide layout, whose one required child is an SVGAImageView for the guide
 * animation, to a holder with its ConstraintLayout root. inflate and bind follow the same flow as
 * the other bindings, throwing when the child is absent.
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

public final class SudPropGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView guideSvga;

  public SudPropGuideBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SVGAImageView guideSvga) {
    this.rootLayout = rootLayout;
    this.guideSvga = guideSvga;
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
  public static SudPropGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudPropGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sud_prop_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudPropGuideBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labeled block has one exit. A null result skips construction, and
    // the ID is turned into a resource name for the exception.
    missingId: {
      id = R.id.sud_prop_guide_svga;
      SVGAImageView guideSvga = ViewBindings.findChildViewById(rootView, id);
      if (guideSvga == null) {
        break missingId;
      }

      // Casting the root fails with a ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new SudPropGuideBinding((ConstraintLayout) rootView, guideSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
