/*
 * Binds voice_im_chat_home_item_landscape, exposing its ConstraintLayout root and four descendants
 * as typed final fields. The root appears twice, as rootView and as imChatContainer, because bind
 * takes the container from the root itself instead of looking it up. The inflate overloads feed
 * bind, which either returns a complete binding or throws, naming the first missing id.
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

import cn.lannenia.sweet.R;

public final class VoiceImChatHomeItemLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView imChatAvatarIv;

  /**
   * Same object as rootView. bind takes it by casting the root, so it is never null and is never
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout imChatContainer;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView imChatUnReadIv;

  @NonNull
  public final TextView imChatUnReadTv;

  @NonNull
  public final cn.lannenia.common.image.NetImageView rightBottomIndexImg;

  public VoiceImChatHomeItemLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull cn.lannenia.common.image.RoundedImageView imChatAvatarIv,
      @NonNull ConstraintLayout imChatContainer,
      @NonNull cn.lannenia.common.image.RoundedImageView imChatUnReadIv,
      @NonNull TextView imChatUnReadTv,
      @NonNull cn.lannenia.common.image.NetImageView rightBottomIndexImg) {
    // Receives the root and the container separately, but bind passes the same view for both.
    this.rootView = rootView;
    this.imChatAvatarIv = imChatAvatarIv;
    this.imChatContainer = imChatContainer;
    this.imChatUnReadIv = imChatUnReadIv;
    this.imChatUnReadTv = imChatUnReadTv;
    this.rightBottomIndexImg = rightBottomIndexImg;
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
  public static VoiceImChatHomeItemLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceImChatHomeItemLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the parent, when given, only supplies layout params to
    // the root.
    View root = inflater.inflate(R.layout.voice_im_chat_home_item_landscape, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceImChatHomeItemLandscapeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out to report its resource name.
    int id;
    // ViewBindings.findChildViewById searches beneath the root and never matches the root itself,
    // so the container could not come from a lookup. id is never set for the container, so any
    // failure still names one of the four looked-up ids; for example, a missing imChatUnReadTv
    // leaves id at R.id.imChatUnReadTv.
    missingId: {
      id = R.id.imChatAvatarIv;
      cn.lannenia.common.image.RoundedImageView imChatAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (imChatAvatarIv == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      ConstraintLayout imChatContainer = (ConstraintLayout) rootView;

      // The container cast just above runs before this lookup, so a root of another type throws
      // ClassCastException before any later missing id can be reported.
      id = R.id.imChatUnReadIv;
      cn.lannenia.common.image.RoundedImageView imChatUnReadIv = ViewBindings.findChildViewById(rootView, id);
      if (imChatUnReadIv == null) {
        break missingId;
      }

      id = R.id.imChatUnReadTv;
      TextView imChatUnReadTv = ViewBindings.findChildViewById(rootView, id);
      if (imChatUnReadTv == null) {
        break missingId;
      }

      id = R.id.rightBottomIndexImg;
      cn.lannenia.common.image.NetImageView rightBottomIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomIndexImg == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same object that imChatContainer already
      // holds.
      return new VoiceImChatHomeItemLandscapeBinding((ConstraintLayout) rootView, imChatAvatarIv,
          imChatContainer, imChatUnReadIv, imChatUnReadTv, rightBottomIndexImg);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
