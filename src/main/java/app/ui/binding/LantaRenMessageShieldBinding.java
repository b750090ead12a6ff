/*
 * Binds the voice_room_dialog_message_shield layout: a LinearLayoutCompat root with a TextView
 * confirm button and two CheckBoxes. inflate creates the tree and delegates to bind. bind finds
 * the three descendants in the order confirmBtn, screenBlindBoxBtn, screenLotteryBtn, and builds
 * the holder only when all exist. Otherwise it throws NullPointerException naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenMessageShieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final CheckBox screenBlindBoxBtn;

  @NonNull
  public final CheckBox screenLotteryBtn;

  public LantaRenMessageShieldBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView confirmBtn, @NonNull CheckBox screenBlindBoxBtn,
      @NonNull CheckBox screenLotteryBtn) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.screenBlindBoxBtn = screenBlindBoxBtn;
    this.screenLotteryBtn = screenLotteryBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenMessageShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenMessageShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is never attached by the inflater. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.voice_room_dialog_message_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenMessageShieldBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names it.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.screenBlindBoxBtn;
      // Both CheckBox lookups require views of that class. A view of another type under the id
      // throws ClassCastException at the assignment.
      CheckBox screenBlindBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenBlindBoxBtn == null) {
        break missingId;
      }

      id = R.id.screenLotteryBtn;
      CheckBox screenLotteryBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenLotteryBtn == null) {
        break missingId;
      }

      // The root cast is the last check, so a wrong root type surfaces only after every child id
      // resolved.
      return new LantaRenMessageShieldBinding((LinearLayoutCompat) rootView, confirmBtn,
          screenBlindBoxBtn, screenLotteryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
