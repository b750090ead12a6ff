/*
 * Binds the voice_room_dialog_surrender layout, a ConstraintLayout root with a close ImageView and
 * four TextViews, to typed fields. Both inflate overloads inflate the layout and pass its root to
 * bind, and bind can also wrap a root inflated elsewhere. bind resolves the five ids in a fixed
 * order and builds the binding only when all are found; otherwise it throws, naming the first id
 * that failed.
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

public final class LantaRenDialogSurrenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with id iv_close.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  /**
   * Bound to the view with id tv_count.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public LantaRenDialogSurrenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView confirmText, @NonNull TextView countText,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.countText = countText;
    this.messageText = messageText;
    this.titleText = titleText;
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
  public static LantaRenDialogSurrenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenDialogSurrenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching is
    // deferred to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_dialog_surrender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenDialogSurrenderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below can name the missing view.
    int id;
    // If iv_close and tv_confirm resolve but tv_count does not, the break leaves id at tv_count's
    // value, the message names it, and tv_message and tv_title are never checked.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // tv_confirm is read from cn.lannenia.im and tv_title from cn.dorlalin.rtc; the other three
      // ids come from cn.lannenia.sweet.
      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all five lookups succeed.
      return new LantaRenDialogSurrenderBinding((ConstraintLayout) rootView, closeIcon,
          confirmText, countText, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
