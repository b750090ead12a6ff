/*
 * Binds the voice_im_chat_enter layout, exposing an ImageView and a TextView under a
 * ConstraintLayout root. inflate creates the tree, and bind looks up both children by id, throwing
 * a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VoiceImChatEnterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imChatEnterIv;

  @NonNull
  public final TextView imChatUnReadNumTxt;

  public VoiceImChatEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imChatEnterIv, @NonNull TextView imChatUnReadNumTxt) {
    this.rootView = rootView;
    this.imChatEnterIv = imChatEnterIv;
    this.imChatUnReadNumTxt = imChatUnReadNumTxt;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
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
  public static VoiceImChatEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceImChatEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but attaching is done by the branch below; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_im_chat_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceImChatEnterBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a break leaves the missing id for the message. If
    // imChatEnterIv is missing, imChatUnReadNumTxt is never searched.
    missingId: {
      id = R.id.imChatEnterIv;
      ImageView imChatEnterIv = ViewBindings.findChildViewById(rootView, id);
      if (imChatEnterIv == null) {
        break missingId;
      }

      id = R.id.imChatUnReadNumTxt;
      TextView imChatUnReadNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (imChatUnReadNumTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // both lookups have passed.
      return new VoiceImChatEnterBinding((ConstraintLayout) rootView, imChatEnterIv, imChatUnReadNumTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
