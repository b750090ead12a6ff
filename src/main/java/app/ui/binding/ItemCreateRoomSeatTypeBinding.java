/*
 * Inflates or wraps item_create_room_seat_type and exposes its four required child views as final
 * fields beside the root ConstraintLayout. inflate delegates to bind, which fetches each child in
 * a fixed order. It hands them all to the constructor only when every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ItemCreateRoomSeatTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView bgImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View selectStatusView;

  @NonNull
  public final RoundedImageView selectTagImage;

  @NonNull
  public static ItemCreateRoomSeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateRoomSeatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only provides layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_create_room_seat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateRoomSeatTypeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it
    // naming the first view that was not found. Example: if both roomSeatTypeNameTxt and
    // roomSeatTypeSelectTagIv are absent, the checks stop at the name lookup and the message names
    // roomSeatTypeNameTxt.
    missingId: {
      id = R.id.roomSeatTypeBgIv;
      RoundedImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.roomSeatTypeNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roomSeatTypeSelectStatusView;
      View selectStatusView = ViewBindings.findChildViewById(rootView, id);
      if (selectStatusView == null) {
        break missingId;
      }

      id = R.id.roomSeatTypeSelectTagIv;
      RoundedImageView selectTagImage = ViewBindings.findChildViewById(rootView, id);
      if (selectTagImage == null) {
        break missingId;
      }

      return new ItemCreateRoomSeatTypeBinding((ConstraintLayout) rootView, bgImage, nameText,
          selectStatusView, selectTagImage);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemCreateRoomSeatTypeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView bgImage, @NonNull TextView nameText,
      @NonNull View selectStatusView, @NonNull RoundedImageView selectTagImage) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.nameText = nameText;
    this.selectStatusView = selectStatusView;
    this.selectTagImage = selectTagImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRootLayout, typed as View to satisfy ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
