/*
 * Binds the clear-message dialog layout: a LinearLayoutCompat root holding a RadioGroup, three
 * RadioButtons (clearAllRb, clearGiftRb, clearTextRb) and a Button. inflate builds the tree and
 * calls bind. bind looks up the five IDs in order and throws on the first that is absent, so a
 * returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenClearMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton clearAllRb;

  @NonNull
  public final RadioButton clearGiftRb;

  @NonNull
  public final RadioButton clearTextRb;

  /**
   * listRg is found independently of the three buttons. Nothing here checks that the buttons sit
   * inside it, so whether they exclude each other depends on the layout XML.
   */
  @NonNull
  public final RadioGroup listRg;

  @NonNull
  public final Button okButton;

  public LantaRenClearMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton clearAllRb, @NonNull RadioButton clearGiftRb,
      @NonNull RadioButton clearTextRb, @NonNull RadioGroup listRg, @NonNull Button okButton) {
    this.rootView = rootView;
    this.clearAllRb = clearAllRb;
    this.clearGiftRb = clearGiftRb;
    this.clearTextRb = clearTextRb;
    this.listRg = listRg;
    this.okButton = okButton;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenClearMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenClearMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached while still letting a non-null parent supply
    // layout params. attachToParent decides whether it is added below.
    View root = inflater.inflate(R.layout.voice_room_dialog_message_clear, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenClearMessageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is clear_all_rb, clear_gift_rb, clear_text_rb, list_rg, ok_button. The
    // first missing one in that order is the one reported.
    missingId: {
      id = R.id.clear_all_rb;
      RadioButton clearAllRb = ViewBindings.findChildViewById(rootView, id);
      if (clearAllRb == null) {
        break missingId;
      }

      id = R.id.clear_gift_rb;
      RadioButton clearGiftRb = ViewBindings.findChildViewById(rootView, id);
      if (clearGiftRb == null) {
        break missingId;
      }

      id = R.id.clear_text_rb;
      RadioButton clearTextRb = ViewBindings.findChildViewById(rootView, id);
      if (clearTextRb == null) {
        break missingId;
      }

      id = R.id.list_rg;
      RadioGroup listRg = ViewBindings.findChildViewById(rootView, id);
      if (listRg == null) {
        break missingId;
      }

      id = R.id.ok_button;
      // The found view must be a Button or a subclass. A different widget type under this ID would
      // fail the assignment at run time.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root itself is cast because findChildViewById only searches below it. A root that is
      // not a LinearLayoutCompat throws ClassCastException.
      return new LantaRenClearMessageBinding((LinearLayoutCompat) rootView, clearAllRb, clearGiftRb,
          clearTextRb, listRg, okButton);
    }
    // id holds the ID whose lookup broke out of the block. getResourceName turns it into
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
