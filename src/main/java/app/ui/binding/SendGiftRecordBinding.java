/*
 * Binds one row of a gift-sending record, an avatar and four texts, found by id in the inflated
 * item_send_gift_record layout. inflate inflates that layout and hands the root to bind. bind
 * checks the five ids in order and throws at the first one missing, naming it, so a returned
 * binding has every field set. The root is cast to ConstraintLayout only after all five are found.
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

public final class SendGiftRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView chatTxt;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final TextView timeTxt;

  /**
   * Four of the parameters are TextViews, so their order must match the call in bind exactly; a
   * swap compiles but shows text in the wrong view.
   */
  public SendGiftRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarIv, @NonNull TextView chatTxt, @NonNull TextView descTxt,
      @NonNull TextView nameTxt, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.chatTxt = chatTxt;
    this.descTxt = descTxt;
    this.nameTxt = nameTxt;
    this.timeTxt = timeTxt;
  }

  /**
   * Identical object to getRoot, returned with its concrete type.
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
  public static SendGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout params are not built from the root's XML layout_ attributes at
    // inflation time.
    return SendGiftRecordBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated row as the returned root and lets parent only shape its layout
    // params; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_send_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SendGiftRecordBinding.bind(root);
  }

  @NonNull
  public static SendGiftRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a search returns null and the block is
    // left, id names that view for the error below.
    missingId: {
      id = R.id.sendGiftAvatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.sendGiftChatTxt;
      TextView chatTxt = ViewBindings.findChildViewById(rootView, id);
      if (chatTxt == null) {
        break missingId;
      }

      id = R.id.sendGiftDescTxt;
      TextView descTxt = ViewBindings.findChildViewById(rootView, id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.sendGiftNameTxt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.sendGiftTimeTxt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root of another type throws
      // ClassCastException here, not the missing-view message.
      return new SendGiftRecordBinding((ConstraintLayout) rootView, avatarIv, chatTxt, descTxt,
          nameTxt, timeTxt);
    }
    // For example, a layout without the time text gives a message ending in ":id/sendGiftTimeTxt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
