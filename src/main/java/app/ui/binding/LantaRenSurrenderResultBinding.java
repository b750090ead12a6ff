/*
 * Binds a dialog layout whose root is a ConstraintLayout with three required TextViews for
 * confirm, message and title. Inflating through either overload, or calling bind on an existing
 * view, leads to the same lookup sequence. That sequence returns a binding only when all three
 * views are present; otherwise it throws naming the first missing id.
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

import cn.lannenia.sweet.R;

/**
 * A view binding for the layout voice_room_dialog_surrender_result.xml.
 */
public final class LantaRenSurrenderResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public LantaRenSurrenderResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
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
  public static LantaRenSurrenderResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSurrenderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true, the view is added
    // afterwards and the parent must not be null.
    View root = inflater.inflate(R.layout.voice_room_dialog_surrender_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSurrenderResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The three ids are qualified with three different packages, but each is searched under
      // rootView. The order confirm, message, title decides which id is named when more than one
      // view is missing.
      id = cn.lannenia.im.R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here, even after all three children were found.
      return new LantaRenSurrenderResultBinding((ConstraintLayout) rootView, confirmText,
          messageText, titleText);
    }
    // Reached only through a break, with id holding the failed lookup's constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
