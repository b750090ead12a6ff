/*
 * Gives callers direct references to a popup layout's background image and hint text. Either
 * inflate overload builds the view tree and hands it to bind, and bind can also be called on a
 * tree inflated elsewhere. bind resolves both children by ID and throws a NullPointerException
 * naming the first one missing. The root is exposed twice, as rootLayout and rootContainer, and
 * both hold the same object.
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

import cn.lannenia.sweet.R;

public final class EnterRoomPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView hintText;

  @NonNull
  public static EnterRoomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterRoomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below, so bind receives the layout's root
    // and not the parent. attachToParent true needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.enter_room_popup_comm_left_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public EnterRoomPopupBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView bgImage,
      @NonNull TextView hintText) {
    this.rootLayout = rootLayout;
    this.rootContainer = rootContainer;
    this.bgImage = bgImage;
    this.hintText = hintText;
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
  public static EnterRoomPopupBinding bind(@NonNull View rootView) {
    // This cast and the one passed to the constructor both throw ClassCastException if the root is
    // not a ConstraintLayout.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.welcome_enter_room_bg_img;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.welcome_hint_txt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new EnterRoomPopupBinding((ConstraintLayout) rootView, rootContainer, bgImage,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
