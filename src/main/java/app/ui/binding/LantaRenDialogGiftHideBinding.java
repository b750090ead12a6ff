/*
 * Binds the voice-room gift-hide dialog layout, whose root is a LinearLayoutCompat holding three
 * rows, each a FrameLayout paired with a SwitchCompat. inflate inflates
 * voice_room_dialog_gift_hide and delegates to bind, which checks the six child ids in pairs,
 * frame then switch, and throws on the first absent one. Callers reach the switches and frames
 * through the public final fields; getRoot and getRootLayout return the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class LantaRenDialogGiftHideBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final FrameLayout danMuHideSetFl;

  @NonNull
  public final SwitchCompat danMuHideSetSwitch;

  @NonNull
  public final FrameLayout enterGiftHideSetFl;

  @NonNull
  public final SwitchCompat enterGiftHideSetSwitch;

  @NonNull
  public final FrameLayout giftHideSetFl;

  @NonNull
  public final SwitchCompat giftHideSetSwitch;

  @NonNull
  public static LantaRenDialogGiftHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenDialogGiftHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout parameters; a true attachToParent
    // then relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.voice_room_dialog_gift_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LantaRenDialogGiftHideBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout danMuHideSetFl, @NonNull SwitchCompat danMuHideSetSwitch,
      @NonNull FrameLayout enterGiftHideSetFl, @NonNull SwitchCompat enterGiftHideSetSwitch,
      @NonNull FrameLayout giftHideSetFl, @NonNull SwitchCompat giftHideSetSwitch) {
    this.rootLayout = rootLayout;
    this.danMuHideSetFl = danMuHideSetFl;
    this.danMuHideSetSwitch = danMuHideSetSwitch;
    this.enterGiftHideSetFl = enterGiftHideSetFl;
    this.enterGiftHideSetSwitch = enterGiftHideSetSwitch;
    this.giftHideSetFl = giftHideSetFl;
    this.giftHideSetSwitch = giftHideSetSwitch;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LantaRenDialogGiftHideBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the exception below can name whichever view was missing.
    int id;
    missingId: {
      id = R.id.dan_mu_hide_set_fl;
      // The result is assigned straight to the declared type, so a view with this id that is not a
      // FrameLayout throws ClassCastException instead of reaching the null check.
      FrameLayout danMuHideSetFl = ViewBindings.findChildViewById(rootView, id);
      if (danMuHideSetFl == null) {
        break missingId;
      }

      id = R.id.dan_mu_hide_set_switch;
      SwitchCompat danMuHideSetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danMuHideSetSwitch == null) {
        break missingId;
      }

      id = R.id.enter_gift_hide_set_fl;
      FrameLayout enterGiftHideSetFl = ViewBindings.findChildViewById(rootView, id);
      if (enterGiftHideSetFl == null) {
        break missingId;
      }

      id = R.id.enter_gift_hide_set_switch;
      SwitchCompat enterGiftHideSetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enterGiftHideSetSwitch == null) {
        break missingId;
      }

      id = R.id.gift_hide_set_fl;
      FrameLayout giftHideSetFl = ViewBindings.findChildViewById(rootView, id);
      if (giftHideSetFl == null) {
        break missingId;
      }

      id = R.id.gift_hide_set_switch;
      SwitchCompat giftHideSetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftHideSetSwitch == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root must be a LinearLayoutCompat
      // or the cast fails.
      return new LantaRenDialogGiftHideBinding((LinearLayoutCompat) rootView, danMuHideSetFl,
          danMuHideSetSwitch, enterGiftHideSetFl, enterGiftHideSetSwitch, giftHideSetFl,
          giftHideSetSwitch);
    }
    // Example: with both dan_mu views present but enter_gift_hide_set_fl absent, id is
    // R.id.enter_gift_hide_set_fl and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
