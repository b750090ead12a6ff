/*
 * Gives typed access to the views of a union call list item: a content background view, a rounded
 * cover image, an ID text, a title icon, a title text and a click-to-room text. inflate builds the
 * item layout and passes the root to bind, which resolves all six children in a fixed order and
 * only then constructs the holder. A missing child produces an exception naming the first absent
 * ID.
 */
package chat.binding;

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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class UnionCallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under content_bg_view without a cast
   * failure.
   */
  @NonNull
  public final View contentBg;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView clickToRoom;

  public UnionCallItemBinding(@NonNull ConstraintLayout rootView, @NonNull View contentBg,
      @NonNull RoundedImageView cover, @NonNull TextView idText, @NonNull ImageView titleIcon,
      @NonNull TextView title, @NonNull TextView clickToRoom) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.cover = cover;
    this.idText = idText;
    this.titleIcon = titleIcon;
    this.title = title;
    this.clickToRoom = clickToRoom;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing the parent here gives the root matching layout parameters even though the inflater
    // does not attach it.
    View root = inflater.inflate(R.layout.list_item_union_call, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionCallItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one throw site instead of repeating it six
    // times.
    missingId: {
      id = R.id.content_bg_view;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.title_icon_iv;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.union_call_click_to_room;
      TextView clickToRoom = ViewBindings.findChildViewById(rootView, id);
      if (clickToRoom == null) {
        break missingId;
      }

      // idText and title are both TextViews, so their argument order must match the constructor or
      // the fields will silently point at each other's views.
      return new UnionCallItemBinding((ConstraintLayout) rootView, contentBg, cover, idText,
          titleIcon, title, clickToRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
