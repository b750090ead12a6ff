/*
 * Binds the layout_hgt_test layout: a ConstraintLayout root with two ImageViews and a ViewFlipper.
 * inflate builds the tree and passes it to bind. bind finds bg_iv, close_iv and the flipper in
 * that order, and throws NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LayoutHgtTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * The layout's ViewFlipper. Its child views are not bound here and stay reachable through the
   * flipper itself.
   */
  @NonNull
  public final ViewFlipper flipper;

  public LayoutHgtTestBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage,
      @NonNull ImageView closeImage, @NonNull ViewFlipper flipper) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.closeImage = closeImage;
    this.flipper = flipper;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutHgtTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHgtTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind then searches.
    View root = inflater.inflate(R.layout.layout_hgt_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHgtTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // This id comes from the cn.lannenia.im module's R, not this module's. The layout must give the
      // flipper that id, and renaming it in that module breaks this lookup.
      id = cn.lannenia.im.R.id.flip;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; this line is reached only when all three lookups
      // succeeded.
      return new LayoutHgtTestBinding((ConstraintLayout) rootView, bgImage, closeImage, flipper);
    }
    // Resolves whichever id failed, from either R class, through rootView's resources into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
