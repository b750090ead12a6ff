/*
 * Binds a ConstraintLayout-rooted layout that has a single required NetImageView to typed final
 * fields. inflate creates the layout and passes its root to bind, which looks up icon_view and
 * throws with that id's resource name if it is absent.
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

public final class SvgaPackagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NetImageView iconView;

  /**
   * Inflates with no parent, so the root is left unattached.
   */
  @NonNull
  public static SvgaPackagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvgaPackagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preview_svga_my_package, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvgaPackagePreviewBinding bind(@NonNull View rootView) {
    
    // Even with a single lookup, id still carries the looked-up id, so the exception can name the
    // missing view.
    int id;
    missingId: {
      id = R.id.icon_view;
      NetImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when icon_view was
      // found.
      return new SvgaPackagePreviewBinding((ConstraintLayout) rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public SvgaPackagePreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetImageView iconView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  /**
   * Both accessors return the same root; getRoot widens it to View for ViewBinding.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
