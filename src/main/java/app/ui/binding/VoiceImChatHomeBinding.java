/*
 * Binds the voice_im_chat_home layout: a ConstraintLayout root with two required FrameLayouts and
 * a TextView. The inflate overloads create the tree and hand it to bind, which checks the three
 * children in order and only then builds the instance, so every field is non-null once
 * constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VoiceImChatHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bound from R.id.chatImListFl; the other fields drop the Fl and Txt suffixes the same way.
   */
  @NonNull
  public final FrameLayout chatImList;

  @NonNull
  public final FrameLayout imChatContainer;

  @NonNull
  public final TextView imChatMore;

  public VoiceImChatHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout chatImList, @NonNull FrameLayout imChatContainer,
      @NonNull TextView imChatMore) {
    this.rootLayout = rootLayout;
    this.chatImList = chatImList;
    this.imChatContainer = imChatContainer;
    this.imChatMore = imChatMore;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
  return rootLayout;
}

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VoiceImChatHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceImChatHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; addView below attaches instead and needs parent to be non-null.
    View root = inflater.inflate(R.layout.voice_im_chat_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing chatImListFl stops the checks at once, so the message names only that id even if
   * imChatContainerFl and imChatMoreTxt are missing too. A root that is not a ConstraintLayout
   * fails the cast after all three children are found.
   */
  @NonNull
  public static VoiceImChatHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.chatImListFl;
      FrameLayout chatImList = ViewBindings.findChildViewById(rootView, id);
      if (chatImList == null) {
        break missingId;
      }

      id = R.id.imChatContainerFl;
      FrameLayout imChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (imChatContainer == null) {
        break missingId;
      }

      id = R.id.imChatMoreTxt;
      TextView imChatMore = ViewBindings.findChildViewById(rootView, id);
      if (imChatMore == null) {
        break missingId;
      }

      return new VoiceImChatHomeBinding((ConstraintLayout) rootView, chatImList, imChatContainer,
          imChatMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
