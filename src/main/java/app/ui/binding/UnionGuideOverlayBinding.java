/*
 * Binds the layout_union_guide_overlay layout: a FrameLayout root holding a RendaLorImageView and
 * an ImageView. Both inflate overloads build the view tree and delegate to bind, which resolves
 * the two children by id and returns a binding with both, or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.layout_union_guide_overlay
 */
public final class UnionGuideOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RendaLorImageView guidePag;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public static UnionGuideOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionGuideOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the FrameLayout root, which bind casts;
    // attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_union_guide_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public UnionGuideOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull RendaLorImageView guidePag, @NonNull ImageView overlayIcon) {
    this.rootView = rootView;
    this.guidePag = guidePag;
    this.overlayIcon = overlayIcon;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionGuideOverlayBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below rootView, so both ids must sit on descendants of the
    // root. If guidePag is missing, the search stops there and unionGuideIv is never tried.
    missingId: {
      id = R.id.guidePag;
      RendaLorImageView guidePag = ViewBindings.findChildViewById(rootView, id);
      if (guidePag == null) {
        break missingId;
      }

      id = R.id.unionGuideIv;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      return new UnionGuideOverlayBinding((FrameLayout) rootView, guidePag, overlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
