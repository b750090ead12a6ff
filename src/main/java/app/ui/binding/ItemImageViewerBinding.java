/*
 * Binds a FrameLayout-rooted item holding a LinearLayoutCompat, an ItemView and an ImageView.
 * inflate creates the views and hands them to bind, which resolves the three children by id and
 * throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.photoview.ItemView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code item_image_viewer.xml}.
 */
public final class ItemImageViewerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayoutCompat iconLivePhoto;

  @NonNull
  public final ItemView itemView;

  @NonNull
  public final ImageView ivWatermark;

  public ItemImageViewerBinding(@NonNull FrameLayout root,
                                @NonNull LinearLayoutCompat iconLivePhoto,
                                @NonNull ItemView itemView, @NonNull ImageView ivWatermark) {
    this.root = root;
    this.iconLivePhoto = iconLivePhoto;
    this.itemView = itemView;
    this.ivWatermark = ivWatermark;
  }

  @NonNull
  public FrameLayout getRootFrame() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens separately below, and only
    // when asked.
    View root = inflater.inflate(R.layout.item_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves iconLivePhoto, itemView and iv_watermark in that order and stops at the first that is
   * missing, continuing at the error path after the block.
   */
  @NonNull
  public static ItemImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.iconLivePhoto;
      LinearLayoutCompat iconLivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconLivePhoto == null) {
        break missingId;
      }

      id = R.id.itemView;
      ItemView itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a FrameLayout.
      return new ItemImageViewerBinding((FrameLayout) rootView, iconLivePhoto, itemView,
          ivWatermark);
    }
    // id still holds the value of the failed lookup, so the message names, for example,
    // iv_watermark when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
