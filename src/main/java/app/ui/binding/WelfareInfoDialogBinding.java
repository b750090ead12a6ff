/*
 * Binds the welfare info dialog layout, whose root is a ConstraintLayout, to two SVGAImageViews
 * and a close ImageView. inflate builds the layout unattached, adds it to the parent only when
 * asked, and passes the root to bind. bind finds the children in order, uses the root itself as
 * contentLayout, and builds the binding. If a child is missing, it throws with the name of the
 * first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class WelfareInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView buttonSvga;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final SVGAImageView imageSvga;

  public WelfareInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView buttonSvga, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView closeImg, @NonNull SVGAImageView imageSvga) {
    this.rootView = rootView;
    this.buttonSvga = buttonSvga;
    this.contentLayout = contentLayout;
    this.closeImg = closeImg;
    this.imageSvga = imageSvga;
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
  public static WelfareInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root, which bind then casts
    // to a ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_welfare_info, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup comes first, so a missing button_svga is reported before any check of the
      // root's type.
      id = R.id.button_svga;
      SVGAImageView buttonSvga = ViewBindings.findChildViewById(rootView, id);
      if (buttonSvga == null) {
        break missingId;
      }

      // contentLayout is the root cast to a ConstraintLayout, not a separate child. It runs after
      // the first lookup, so a root of the wrong type throws ClassCastException only once
      // button_svga was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.image_svga;
      SVGAImageView imageSvga = ViewBindings.findChildViewById(rootView, id);
      if (imageSvga == null) {
        break missingId;
      }

      // This cast repeats the one made for contentLayout, so contentLayout and rootView end up
      // holding the same object.
      return new WelfareInfoDialogBinding((ConstraintLayout) rootView, buttonSvga, contentLayout,
          closeImg, imageSvga);
    }
    // This line is reached only by a break, with id set to whichever of button_svga, close_img or
    // image_svga was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
