/*
 * Binds the layout_im_hello_image_item layout, a ConstraintLayout root with a single
 * DynamicImageView child. inflate() builds the tree and defers to bind(), which finds
 * hello_image_iv below the root and throws a NullPointerException naming that ID if it is absent.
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

import cn.lannenia.common.view.DynamicImageView;
import cn.lannenia.sweet.R;

public final class HelloImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final DynamicImageView helloImage;

  public HelloImageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull DynamicImageView helloImage) {
    this.rootLayout = rootLayout;
    this.helloImage = helloImage;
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
  public static HelloImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelloImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding the root to it is done
    // separately below, so the one bind() path serves both cases.
    final View root = inflater.inflate(R.layout.layout_im_hello_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelloImageItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block exits only when hello_image_iv is missing, so the message
    // always names that ID.
    missingId: {
      id = R.id.hello_image_iv;
      DynamicImageView helloImage = ViewBindings.findChildViewById(rootView, id);
      if (helloImage == null) {
        break missingId;
      }

      return new HelloImageItemBinding((ConstraintLayout) rootView, helloImage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
