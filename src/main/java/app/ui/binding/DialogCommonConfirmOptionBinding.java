/*
 * Gives typed access to the views of the confirm-option dialog layout: a title, cancel and confirm
 * texts, a close image and an option checkbox. Both inflate methods build the view tree and pass
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind looks up each
 * child in a fixed order and builds the binding only when all are found, so no field of a returned
 * instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Class containing named views defined in the layout file R.layout.dialog_common_confirm_option.
 */
public final class DialogCommonConfirmOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; the constructor assigns its single root parameter to both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTxt;

  @NonNull
  public final AppCompatCheckBox optionCb;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public static DialogCommonConfirmOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: with true, inflate would return the parent
    // instead of the new root and bind would search the wrong view. parent must be non-null
    // whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_common_confirm_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public DialogCommonConfirmOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTxt, @NonNull ImageView closeIv, @NonNull TextView confirmTxt,
      @NonNull AppCompatCheckBox optionCb, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.cancelTxt = cancelTxt;
    this.closeIv = closeIv;
    this.confirmTxt = confirmTxt;
    this.optionCb = optionCb;
    this.titleTxt = titleTxt;
  }

  @NonNull
  public static DialogCommonConfirmOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the return. For example, a missing closeIv leaves id at R.id.closeIv, and that name
    // goes into the exception. Lookups stop at the first missing view.
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmTxt;
      TextView confirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmTxt == null) {
        break missingId;
      }

      id = R.id.optionCb;
      AppCompatCheckBox optionCb = ViewBindings.findChildViewById(rootView, id);
      if (optionCb == null) {
        break missingId;
      }

      // This id comes from a different R class than the other ids, but it is looked up and
      // reported the same way.
      id = cn.dorlalin.rtc.R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogCommonConfirmOptionBinding((ConstraintLayout) rootView, cancelTxt, closeIv,
          confirmTxt, optionCb, titleTxt);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Returns the root view with its concrete type. */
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
