/*
 * Binds an avatar-selection list item: a ConstraintLayout root holding a rounded avatar image and
 * an indicator image. inflate creates the item detached and adds it to parent only when
 * attachToParent is true, in which case parent must not be null. It then passes the root to bind,
 * which resolves the two children by ID in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WelraTroSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView indicatorImage;

  public WelraTroSelectItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView indicatorImage) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.indicatorImage = indicatorImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, as a View.
    return rootLayout;
  }

  @NonNull
  public static WelraTroSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView call below, while parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.layout_ai_avatar_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so if the avatar is missing the indicator is never
    // checked and the message names the avatar's ID.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView indicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new WelraTroSelectItemBinding((ConstraintLayout) rootView, avatarImage,
          indicatorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
