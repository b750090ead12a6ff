/*
 * Binds the layout_preview_dynamic_avatar views. inflate creates the tree, and bind finds
 * avatarIv, uploadIv and uploadLayout in that order under a ConstraintLayout root before handing
 * them to the constructor, which keeps them in final fields. A missing child stops bind at the
 * first absent id with a NullPointerException naming it.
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

public final class PreviewDynamicAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final ImageView uploadIv;

  /**
   * A nested ConstraintLayout found by its own id lookup, unlike rootLayout, which comes from
   * casting the root.
   */
  @NonNull
  public final ConstraintLayout uploadLayout;

  public PreviewDynamicAvatarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarIv, @NonNull ImageView uploadIv,
      @NonNull ConstraintLayout uploadLayout) {
    this.rootLayout = rootLayout;
    this.avatarIv = avatarIv;
    this.uploadIv = uploadIv;
    this.uploadLayout = uploadLayout;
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
  public static PreviewDynamicAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewDynamicAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_preview_dynamic_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewDynamicAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the failed id; for example, with
    // avatarIv present and uploadIv missing, the message names uploadIv and uploadLayout is never
    // checked.
    missingId: {
      id = R.id.avatarIv;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.uploadIv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.uploadLayout;
      ConstraintLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups, so a wrong root
      // type surfaces as ClassCastException only once every child has been found.
      return new PreviewDynamicAvatarBinding((ConstraintLayout) rootView, avatarIv, uploadIv,
          uploadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
