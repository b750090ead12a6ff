/*
 * Exposes the views of the attach_dialog_send_gift layout, whose root is a LinearLayout. inflate
 * creates the tree and hands the root to bind. bind looks up five required children and returns a
 * binding with every final field set, or throws a NullPointerException naming the first absent ID.
 * getRoot returns the LinearLayout passed to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.sweet.R;

public final class AttachDialogSendGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView attachGiftHintTxt;

  @NonNull
  public final RecyclerView attachGiftRv;

  @NonNull
  public final TextView attachGiftTitleTxt;

  /**
   * Declared as GiftAllSeatsView, so the view with ID csAllSeats must be that class or bind fails
   * on assignment with a ClassCastException.
   */
  @NonNull
  public final GiftAllSeatsView csAllSeats;

  @NonNull
  public final TextView sendGiftAttachTxt;

  public AttachDialogSendGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attachGiftHintTxt, @NonNull RecyclerView attachGiftRv,
      @NonNull TextView attachGiftTitleTxt, @NonNull GiftAllSeatsView csAllSeats,
      @NonNull TextView sendGiftAttachTxt) {
    this.rootView = rootView;
    this.attachGiftHintTxt = attachGiftHintTxt;
    this.attachGiftRv = attachGiftRv;
    this.attachGiftTitleTxt = attachGiftTitleTxt;
    this.csAllSeats = csAllSeats;
    this.sendGiftAttachTxt = sendGiftAttachTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachDialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachDialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is this layout's root; a non-null parent still provides
    // layout params, and attachment is left to the check below.
    View root = inflater.inflate(R.layout.attach_dialog_send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachDialogSendGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set
    // to the ID just tried; if attachGiftRv is absent, attachGiftTitleTxt and the rest are never
    // looked up.
    missingId: {
      id = R.id.attachGiftHintTxt;
      TextView attachGiftHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftHintTxt == null) {
        break missingId;
      }

      id = R.id.attachGiftRv;
      RecyclerView attachGiftRv = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftRv == null) {
        break missingId;
      }

      id = R.id.attachGiftTitleTxt;
      TextView attachGiftTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (attachGiftTitleTxt == null) {
        break missingId;
      }

      id = R.id.csAllSeats;
      GiftAllSeatsView csAllSeats = ViewBindings.findChildViewById(rootView, id);
      if (csAllSeats == null) {
        break missingId;
      }

      id = R.id.sendGiftAttachTxt;
      TextView sendGiftAttachTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftAttachTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups pass, so a root of another
      // type throws ClassCastException here.
      return new AttachDialogSendGiftBinding((LinearLayout) rootView, attachGiftHintTxt,
          attachGiftRv, attachGiftTitleTxt, csAllSeats, sendGiftAttachTxt);
    }
    // Builds the message from the full resource name of the absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
