/*
 * Wraps an inflated notice item layout, a ConstraintLayout holding a text view and a
 * RoundedImageView, and exposes each view as a final field. Every inflation routes through bind,
 * which resolves contentTv and then userAvatarIv and throws a NullPointerException naming the
 * first one that is absent.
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

/** ViewBinding for {@code R.layout.notice_item_content}. */
public final class NoticeItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RoundedImageView userAvatarIv;

  public NoticeItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull RoundedImageView userAvatarIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.userAvatarIv = userAvatarIv;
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
  public static NoticeItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // root's own layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItemContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      RoundedImageView userAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; a child
      // of the wrong type fails earlier, at the typed assignment of findChildViewById's result.
      return new NoticeItemContentBinding((ConstraintLayout) rootView, contentTv, userAvatarIv);
    }
    // Example: if content_tv is found but user_avatar_iv is not, id still holds
    // R.id.user_avatar_iv here, so the message ends in the form package:id/user_avatar_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
