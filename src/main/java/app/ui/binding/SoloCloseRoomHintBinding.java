/*
 * Binds the layout_solo_close_room_hint layout to typed fields: a rounded background image and
 * four text views under a ConstraintLayout root. inflate produces the root and bind fills the
 * fields, throwing on the first absent view, so no field of a binding bind returns is null.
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

public final class SoloCloseRoomHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the view with id bg_view must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns fields; bind is what makes sure they are non-null.
   */
  public SoloCloseRoomHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgView, @NonNull TextView tvConfirm, @NonNull TextView tvMessage,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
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
  public static SoloCloseRoomHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoloCloseRoomHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent build layout params for the root, and
    // leaves attaching to the step below.
    View root = inflater.inflate(R.layout.layout_solo_close_room_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoloCloseRoomHintBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // tv_confirm, tv_time and tv_title come from other modules' R classes and are matched by int
      // value, just like the local ids.
      id = cn.lannenia.im.R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout surfaces
      // as ClassCastException here.
      return new SoloCloseRoomHintBinding((ConstraintLayout) rootView, bgView, tvConfirm, tvMessage,
          tvTime, tvTitle);
    }
    // id still holds the last id tried, so the message names exactly the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
