/*
 * Binds view_stub_message_alert: a FrameLayout root with a LottieAnimationView and a
 * RoundedImageView beneath it. Both inflate overloads pass the detached root to bind. bind returns
 * a binding only when both children are present, and otherwise throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewStubMessageAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView messageHintLottie;

  @NonNull
  public final cn.lannenia.common.image.RoundedImageView messageIcon;

  public ViewStubMessageAlertBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView messageHintLottie,
      @NonNull cn.lannenia.common.image.RoundedImageView messageIcon) {
    this.rootView = rootView;
    this.messageHintLottie = messageHintLottie;
    this.messageIcon = messageIcon;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubMessageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubMessageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a non-null parent only lends layout params to the root.
    View root = inflater.inflate(R.layout.view_stub_message_alert, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubMessageAlertBinding bind(@NonNull View rootView) {
    // Each missing child breaks out to report its resource name.
    int id;
    // The lookups run in order, so if message_hint_lottie is missing, the icon lookup is skipped
    // and the message names message_hint_lottie. message_icon can be the reported id only when the
    // Lottie view was found.
    missingId: {
      id = R.id.message_hint_lottie;
      LottieAnimationView messageHintLottie = ViewBindings.findChildViewById(rootView, id);
      if (messageHintLottie == null) {
        break missingId;
      }

      id = R.id.message_icon;
      cn.lannenia.common.image.RoundedImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise ClassCastException is thrown after both
      // lookups succeeded.
      return new ViewStubMessageAlertBinding((FrameLayout) rootView, messageHintLottie,
          messageIcon);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
