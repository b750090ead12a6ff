/*
 * Gives typed access to the views of the enter_room_popup_left_float_limit layout: a
 * ConstraintLayout root holding a background image, two rounded avatar images and two hint texts.
 * Callers either use one of the inflate overloads, which always end in bind, or pass an already
 * inflated root to bind. bind resolves every child by id once and stores it in a final field, so
 * the binding is a fixed snapshot of one view tree.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class EnterRoomPopupLeftFloatLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomHintTxt;

  @NonNull
  public final ImageView enterRoomBgIv;

  @NonNull
  public final RoundedImageView firstAvatarIv;

  @NonNull
  public final RoundedImageView secondAvatarIv;

  @NonNull
  public final TextView topHintTxt;

  /**
   * Stores the views as given with no checks; bind is the path that guarantees each one was
   * actually found in the tree.
   */
  public EnterRoomPopupLeftFloatLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomHintTxt, @NonNull ImageView enterRoomBgIv,
      @NonNull RoundedImageView firstAvatarIv, @NonNull RoundedImageView secondAvatarIv,
      @NonNull TextView topHintTxt) {
    this.rootView = rootView;
    this.bottomHintTxt = bottomHintTxt;
    this.enterRoomBgIv = enterRoomBgIv;
    this.firstAvatarIv = firstAvatarIv;
    this.secondAvatarIv = secondAvatarIv;
    this.topHintTxt = topHintTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static EnterRoomPopupLeftFloatLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterRoomPopupLeftFloatLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout params
    // and bind receives this layout's own root. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.enter_room_popup_left_float_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterRoomPopupLeftFloatLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // For example, if bottomHintTxt is found but enterRoomBgIv is not, the message reads "Missing
    // required view with ID: <package>:id/enterRoomBgIv". Checking stops at the first missing
    // view.
    missingId: {
      id = R.id.bottomHintTxt;
      TextView bottomHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomHintTxt == null) {
        break missingId;
      }

      id = R.id.enterRoomBgIv;
      ImageView enterRoomBgIv = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomBgIv == null) {
        break missingId;
      }

      id = R.id.firstAvatarIv;
      RoundedImageView firstAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatarIv == null) {
        break missingId;
      }

      id = R.id.secondAvatarIv;
      RoundedImageView secondAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarIv == null) {
        break missingId;
      }

      id = R.id.topHintTxt;
      TextView topHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (topHintTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EnterRoomPopupLeftFloatLimitBinding((ConstraintLayout) rootView, bottomHintTxt,
          enterRoomBgIv, firstAvatarIv, secondAvatarIv, topHintTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
