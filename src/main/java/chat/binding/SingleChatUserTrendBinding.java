/*
 * Gives typed access to the user trend item in a single chat: its root layout and a rounded cover
 * image. inflate creates the item layout and passes its root to bind, which needs only one child
 * lookup and throws if iv_cover is absent.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class SingleChatUserTrendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView cover;

  public SingleChatUserTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundedImageView cover) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
  }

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
  public static SingleChatUserTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChatUserTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.layout_item_single_chat_user_trend, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChatUserTrendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container, so it needs no lookup; a root that is not a
      // ConstraintLayout throws ClassCastException here, before iv_cover is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new SingleChatUserTrendBinding((ConstraintLayout) rootView, container, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
