/*
 * Binds the include_input layout and exposes its five ImageViews, the EditText, two TextViews and
 * a FrameLayout as final fields. inflate creates the tree and passes the root to bind. bind
 * resolves each child by ID in a fixed order and constructs the binding only if all nine are
 * present; the first missing one produces a NullPointerException naming its resource. The root is
 * cast to LinearLayoutCompat, so the layout must have that root type.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

public final class IncludeInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnAudio;

  @NonNull
  public final ImageView btnEmoji;

  @NonNull
  public final ImageView btnGame;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnImg;

  /**
   * The field message is bound from the et_message ID, and record and send from tv_record and
   * tv_send. The field names drop these prefixes, so match by ID when relating fields to the
   * layout.
   */
  @NonNull
  public final EditText message;

  @NonNull
  public final TextView record;

  @NonNull
  public final TextView send;

  @NonNull
  public final FrameLayout viewRight;

  /**
   * Keeps the arguments without null checks; only bind verifies that they exist.
   */
  public IncludeInputBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnAudio,
      @NonNull ImageView btnEmoji, @NonNull ImageView btnGame, @NonNull ImageView btnGift,
      @NonNull ImageView btnImg, @NonNull EditText message, @NonNull TextView record,
      @NonNull TextView send, @NonNull FrameLayout viewRight) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnEmoji = btnEmoji;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.btnImg = btnImg;
    this.message = message;
    this.record = record;
    this.send = send;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @NonNull
  public static IncludeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root itself. When attachToParent is true,
    // the root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.include_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first null lookup breaks out with id still holding that view's ID. For example, if
      // btn_game is absent, btn_audio and btn_emoji succeed and the error names btn_game.
      id = R.id.btn_audio;
      ImageView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btn_game;
      ImageView btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btn_img;
      ImageView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.view_right;
      FrameLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded.
      return new IncludeInputBinding((LinearLayoutCompat) rootView, btnAudio, btnEmoji, btnGame,
          btnGift, btnImg, message, record, send, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
