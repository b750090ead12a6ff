/*
 * Holds typed references to the views of the avatar layout: a rounded avatar image, a hat overflow
 * frame and three dress layers, two of them SVGA views. Callers either use inflate, which hands
 * the new root to bind, or pass an already inflated root straight to bind. bind looks up each
 * child by id, stops at the first one missing and throws with that id's resource name, so a
 * binding object exists only when every view was found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.common.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.HatOverflowFrameLayout;

import com.opensource.svgaplayer.SVGAImageView;

public final class AvatarViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HatOverflowFrameLayout hatOverflowLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final SVGAImageView avatarDressHatImage;

  @NonNull
  public final RendaLorImageView avatarDressPagImage;

  @NonNull
  public final SVGAImageView avatarDressSvgaImage;

  public AvatarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HatOverflowFrameLayout hatOverflowLayout, @NonNull RoundedImageView avatarImage,
      @NonNull SVGAImageView avatarDressHatImage, @NonNull RendaLorImageView avatarDressPagImage,
      @NonNull SVGAImageView avatarDressSvgaImage) {
    this.rootView = rootView;
    this.hatOverflowLayout = hatOverflowLayout;
    this.avatarImage = avatarImage;
    this.avatarDressHatImage = avatarDressHatImage;
    this.avatarDressPagImage = avatarDressPagImage;
    this.avatarDressSvgaImage = avatarDressSvgaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // flag below, so inflate returns the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_avatar_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_inner_avatar_hat_overflow;
      HatOverflowFrameLayout hatOverflowLayout = ViewBindings.findChildViewById(rootView, id);
      if (hatOverflowLayout == null) {
        break missingId;
      }

      id = R.id.iv_inner_avatar;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_inner_avatar_dress_hat;
      SVGAImageView avatarDressHatImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarDressHatImage == null) {
        break missingId;
      }

      id = R.id.iv_inner_avatar_dress_pag;
      RendaLorImageView avatarDressPagImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarDressPagImage == null) {
        break missingId;
      }

      id = R.id.iv_inner_avatar_dress_svga;
      SVGAImageView avatarDressSvgaImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarDressSvgaImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new AvatarViewBinding((ConstraintLayout) rootView, hatOverflowLayout, avatarImage,
          avatarDressHatImage, avatarDressPagImage, avatarDressSvgaImage);
    }
    // Reached only through a break, when id still holds the lookup that returned null; for example
    // a missing dress hat view reports the full resource name of iv_inner_avatar_dress_hat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
