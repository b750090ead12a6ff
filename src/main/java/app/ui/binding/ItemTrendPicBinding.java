/*
 * Exposes the views of the item_trend_pic layout, which is inflated straight into a
 * caller-supplied parent. bind looks up two required children under whatever root it is given and
 * keeps that root as it is. It returns a binding, or throws a NullPointerException naming the
 * first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemTrendPicBinding implements ViewBinding {
  /**
   * Plain View because bind stores the given root without casting it, so any view type works as
   * root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView iconLivePhoto;

  @NonNull
  public final RoundedImageView image;

  public ItemTrendPicBinding(@NonNull View rootView, @NonNull ImageView iconLivePhoto,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.iconLivePhoto = iconLivePhoto;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendPicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iconLivePhoto;
      ImageView iconLivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconLivePhoto == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemTrendPicBinding(rootView, iconLivePhoto, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTrendPicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This class has no detached inflate, so parent is required; a null parent fails here with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.item_trend_pic, parent);
    // parent, not an inflated view, becomes the binding's root, so the lookups search its
    // children.
    return bind(parent);
  }
}
