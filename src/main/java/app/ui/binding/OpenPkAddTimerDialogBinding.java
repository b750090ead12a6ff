/*
 * Binds the dialog_open_pk_add_timer layout: a ConstraintLayout root holding cancel and confirm
 * TextViews, a RecyclerView and a title TextView. Both inflate overloads end in bind, which looks
 * up the four children in order and builds the binding only when every one is present; otherwise
 * it throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * ViewBinding for R.layout.dialog_open_pk_add_timer
 */
public final class OpenPkAddTimerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addCancel;

  @NonNull
  public final TextView addConfirm;

  @NonNull
  public final RecyclerView timerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static OpenPkAddTimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenPkAddTimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated root, not parent, so bind gets
    // the layout's own root; a true attachToParent then requires a non-null parent for the manual
    // addView.
    View root = inflater.inflate(R.layout.dialog_open_pk_add_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public OpenPkAddTimerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addCancel, @NonNull TextView addConfirm, @NonNull RecyclerView timerList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addCancel = addCancel;
    this.addConfirm = addConfirm;
    this.timerList = timerList;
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
  public static OpenPkAddTimerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null. If addTimeConfirmTxt is absent, the
    // exception names it even when addTimerRv is also absent, because later ids are never
    // searched.
    missingId: {
      id = R.id.addTimeCancelTxt;
      TextView addCancel = ViewBindings.findChildViewById(rootView, id);
      if (addCancel == null) {
        break missingId;
      }

      id = R.id.addTimeConfirmTxt;
      TextView addConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addConfirm == null) {
        break missingId;
      }

      id = R.id.addTimerRv;
      RecyclerView timerList = ViewBindings.findChildViewById(rootView, id);
      if (timerList == null) {
        break missingId;
      }

      id = R.id.addTimerTitleTxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new OpenPkAddTimerDialogBinding((ConstraintLayout) rootView, addCancel, addConfirm,
          timerList, titleText);
    }
    // getResourceName turns the numeric id left at the break into its package:type/name form, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
