/*
 * Wraps a dialog layout whose ConstraintLayout root holds a close ImageView and a
 * RoundedImageView, exposing both as final fields. Both inflate overloads build the view tree and
 * pass it to bind; callers holding an already inflated root can call bind directly. bind looks
 * each child up by id and returns a binding only when every lookup succeeds, otherwise it throws
 * naming the id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_game_settle_gift_pack
 */
public final class GameSettleNordaNixDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public static GameSettleNordaNixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettleNordaNixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than parent, which is what bind needs; parent only supplies layout parameters. Attaching is
    // then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_settle_gift_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public GameSettleNordaNixDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.image = image;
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
  public static GameSettleNordaNixDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break leaves id on the first view not found: with
    // iv_close present but iv_image absent, the message names iv_image.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than the app's R class, but it is still searched
      // for under rootView.
      id = cn.dorlalin.rtc.R.id.iv_image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new GameSettleNordaNixDialogBinding((ConstraintLayout) rootView, closeIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
