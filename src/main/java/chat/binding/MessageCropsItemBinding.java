/*
 * Binds the list_item_message_crops layout: a ConstraintLayout root, reused as contentLayout, that
 * holds an ImageView and a Lottie animation view. inflate builds the tree detached, attaches it to
 * the parent on request and calls bind. bind resolves iv_crops_emoji and then lottie_view, and
 * throws naming whichever is missing first.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.im.R;

import com.airbnb.lottie.LottieAnimationView;

public final class MessageCropsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView cropsEmojiImage;

  /**
   * Typed as LottieAnimationView, so the layout must declare that class under lottie_view, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  public MessageCropsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView cropsEmojiImage,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cropsEmojiImage = cropsEmojiImage;
    this.lottieView = lottieView;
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
  public static MessageCropsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCropsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.list_item_message_crops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCropsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_crops_emoji;
      // The field name differs from the ID: iv_crops_emoji is stored as cropsEmojiImage.
      ImageView cropsEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (cropsEmojiImage == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      return new MessageCropsItemBinding((ConstraintLayout) rootView, contentLayout,
          cropsEmojiImage, lottieView);
    }
    // Reached only through a break, with id set to the last ID tried, for example R.id.lottie_view
    // when only the animation view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
