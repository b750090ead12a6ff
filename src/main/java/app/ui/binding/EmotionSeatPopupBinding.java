/*
 * Inflates the popup_emotion_seat layout and gives typed access to its ConstraintLayout root and
 * the nested include_emotion view. Both inflate overloads end in bind, which wraps the found
 * include in an IncludeEmotionShowerBinding or throws if the include is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chat.binding.IncludeEmotionShowerBinding;
import cn.lannenia.sweet.R;

public final class EmotionSeatPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Wraps the view found under include_emotion and is created in bind through
   * IncludeEmotionShowerBinding.bind.
   */
  @NonNull
  public final IncludeEmotionShowerBinding emotionInclude;

  @NonNull
  public static EmotionSeatPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionSeatPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only lends layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.popup_emotion_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionSeatPopupBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the id that failed, which the message below
    // turns into a resource name.
    missingId: {
      id = R.id.include_emotion;
      View includeEmotion = ViewBindings.findChildViewById(rootView, id);
      if (includeEmotion == null) {
        break missingId;
      }
      IncludeEmotionShowerBinding binding_includeEmotion = IncludeEmotionShowerBinding.bind(includeEmotion);

      return new EmotionSeatPopupBinding((ConstraintLayout) rootView, binding_includeEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public EmotionSeatPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeEmotionShowerBinding emotionInclude) {
    this.rootLayout = rootView;
    this.emotionInclude = emotionInclude;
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
}
