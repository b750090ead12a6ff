/*
 * Binds the layout_preview_svga layout, a ConstraintLayout root holding an ImageView and a
 * NetImageView. inflate() builds the tree and defers to bind(), which finds both children in order
 * and throws a NullPointerException naming the first one that is absent.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class SvgaPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView clickPreviewIcon;

  @NonNull
  public final NetImageView iconView;

  public SvgaPreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView clickPreviewIcon, @NonNull NetImageView iconView) {
    this.rootLayout = rootLayout;
    this.clickPreviewIcon = clickPreviewIcon;
    this.iconView = iconView;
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
  public static SvgaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvgaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params at inflation; attachment is a separate addView, so
    // bind() runs on the same root either way.
    final View root = inflater.inflate(R.layout.layout_preview_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvgaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both children are missing, the message names
    // click_preview_iv, because the block breaks before icon_view is searched.
    missingId: {
      id = R.id.click_preview_iv;
      ImageView clickPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickPreviewIcon == null) {
        break missingId;
      }

      id = R.id.icon_view;
      NetImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the lookups below the root never test
      // its type.
      return new SvgaPreviewBinding((ConstraintLayout) rootView, clickPreviewIcon, iconView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
