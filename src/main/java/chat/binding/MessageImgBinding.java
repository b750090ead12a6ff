/*
 * Binds list_item_message_img, exposing an ImageView, a RoundedImageView and two TextViews under a
 * ConstraintLayout root. The inflate overloads create the view and pass it to bind, which resolves
 * the four children in order, throws for the first one absent, and builds the binding only when
 * all are found.
 */
package chat.binding;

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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;

public final class MessageImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconJs;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView;

  public MessageImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconJs,
      @NonNull RoundedImageView imageView, @NonNull TextView textTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconJs = iconJs;
    this.imageView = imageView;
    this.textTitle = textTitle;
    this.textView = textView;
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
  public static MessageImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater create layout params for it while the view remains detached
    // until the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_message_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go icon_js_iv, image_view, text_title, text_view; e.g. if text_title is absent, id
      // stays at text_title, text_view is never searched, and the exception names text_title.
      id = R.id.icon_js_iv;
      ImageView iconJs = ViewBindings.findChildViewById(rootView, id);
      if (iconJs == null) {
        break missingId;
      }

      id = R.id.image_view;
      // The found view is returned as RoundedImageView, so a view with this id of a different
      // class throws ClassCastException instead of the missing-view error.
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so the layout's root must be a
      // ConstraintLayout or this throws ClassCastException.
      return new MessageImgBinding((ConstraintLayout) rootView, iconJs, imageView, textTitle,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
