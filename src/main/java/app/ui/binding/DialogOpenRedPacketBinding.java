/*
 * Binds the dialog_open_red_packet layout to six typed child views plus its root. inflate creates
 * the view tree and delegates to bind. bind checks each child in a fixed order and either builds
 * the binding or throws on the first absent id. The fields never change after construction.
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

public final class DialogOpenRedPacketBinding implements ViewBinding {

  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; getRootView and getRoot both
   * return this same object.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final RoundedImageView avatarIv;

  @NonNull public final ImageView bgIv;

  @NonNull public final ImageView closeIv;

  @NonNull public final ImageView redOpenIv;

  @NonNull public final TextView titleTv;

  @NonNull public final TextView userNameTv;

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are ignored until the caller
    // gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root; a given parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_open_red_packet, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedPacketBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.red_open_iv;
      ImageView redOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (redOpenIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new DialogOpenRedPacketBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv,
          redOpenIv, titleTv, userNameTv);
    }
    // Because id is assigned before each lookup, it holds the id that failed. For example, if
    // close_iv and title_tv are both absent, close_iv is reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Arguments must follow the field order. Three are ImageView and two are TextView, so swapping
   * two of the same type compiles but binds the wrong views.
   */
  public DialogOpenRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull ImageView bgIv, @NonNull ImageView closeIv,
      @NonNull ImageView redOpenIv, @NonNull TextView titleTv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.redOpenIv = redOpenIv;
    this.titleTv = titleTv;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
