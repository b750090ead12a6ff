/*
 * Binds a room category row whose root is a LinearLayout holding a name text and a state image.
 * inflate creates the row and passes its root to bind, which looks both children up by id and
 * throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RoomCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView stateImage;

  public RoomCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView stateImage) {
    this.rootLayout = rootView;
    this.nameText = nameText;
    this.stateImage = stateImage;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, which bind needs; parent, if
    // given, only supplies layout params unless attachToParent adds the row afterwards.
    View root = inflater.inflate(R.layout.item_room_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the return inside this block builds a binding; both break paths skip to the error code
    // below with id set to the view that was missing.
    missingId: {
      id = cn.lannenia.sweet.R.id.roomCategoryNameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roomCategoryStateIv;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      // The LinearLayout cast happens after both lookups, so a root of another type passes the id
      // checks and then fails here with ClassCastException.
      return new RoomCategoryItemBinding((LinearLayout) rootView, nameText, stateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
