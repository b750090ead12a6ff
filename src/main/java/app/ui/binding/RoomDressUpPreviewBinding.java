/*
 * Binds the layout_room_dress_up_preview_default layout. inflate() builds the tree and hands its
 * root to bind(), which looks up two NetImageViews, a price TextView and a tag ImageView, in that
 * order. A binding is returned only when all four exist; otherwise bind() throws a
 * NullPointerException naming the first absent ID. The fields are final and set once in the
 * constructor, so a binding always refers to the views it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class RoomDressUpPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * iconGifPropsView and iconView are both NetImageView; they are told apart only by their IDs,
   * icon_gif_props_iv and icon_iv.
   */
  @NonNull
  public final NetImageView iconGifPropsView;

  @NonNull
  public final NetImageView iconView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView topTagIcon;

  public RoomDressUpPreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NetImageView iconGifPropsView, @NonNull NetImageView iconView,
      @NonNull TextView priceText, @NonNull ImageView topTagIcon) {
    this.rootLayout = rootLayout;
    this.iconGifPropsView = iconGifPropsView;
    this.iconView = iconView;
    this.priceText = priceText;
    this.topTagIcon = topTagIcon;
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
  public static RoomDressUpPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDressUpPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() sees the same unparented root whether or not the caller asked
    // for attachment.
    final View root = inflater.inflate(R.layout.layout_room_dress_up_preview_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDressUpPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup breaks out with id left at its value; if only price_tv is missing, the two
    // icon lookups pass and the message names price_tv.
    missingId: {
      id = R.id.icon_gif_props_iv;
      NetImageView iconGifPropsView = ViewBindings.findChildViewById(rootView, id);
      if (iconGifPropsView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      NetImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.top_tag_iv;
      ImageView topTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (topTagIcon == null) {
        break missingId;
      }

      return new RoomDressUpPreviewBinding((ConstraintLayout) rootView, iconGifPropsView, iconView,
          priceText, topTagIcon);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
