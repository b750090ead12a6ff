/*
 * Binds include_input_chat_room, the chat room input bar, exposing the message EditText, four
 * ImageViews and the send TextView under a ConstraintLayout root. The inflate overloads create the
 * view and pass it to bind, which resolves all six children in order and throws for the first one
 * absent; only when all are found is the binding built.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class InputChatRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvSend;

  public InputChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etMessage,
      @NonNull ImageView ivEmoji, @NonNull ImageView ivImage, @NonNull ImageView ivRedPacket,
      @NonNull ImageView ivTop, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivEmoji = ivEmoji;
    this.ivImage = ivImage;
    this.ivRedPacket = ivRedPacket;
    this.ivTop = ivTop;
    this.tvSend = tvSend;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater produce layout params matching it while the view stays
    // detached until the addView below; that call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_input_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputChatRoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six lookups run in field order; e.g. with et_message, iv_emoji and iv_image present
      // but iv_red_packet absent, id stays at iv_red_packet, iv_top and tv_send are never
      // searched, and the exception names iv_red_packet.
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_red_packet;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found, so a layout missing a child
      // reports that child even if its root is not a ConstraintLayout.
      return new InputChatRoomBinding((ConstraintLayout) rootView, etMessage, ivEmoji, ivImage,
          ivRedPacket, ivTop, tvSend);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
