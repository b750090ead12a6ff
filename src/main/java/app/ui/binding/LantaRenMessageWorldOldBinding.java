/*
 * Binds the item_voice_room_message_world_old layout, giving typed access to its ConstraintLayout
 * root and five children found by id. inflate hands the new tree to bind, which looks up the
 * children in the order they are declared and stops at the first one absent, reporting its
 * resource name. The root is exposed twice, as rootLayout and rootLayoutAlias, and bind always
 * sets both to the same instance.
 */
package app.ui.binding;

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
import cn.lannenia.sweet.R;

import com.lannenia.work.view.gradient.GradientMultiView;

public final class LantaRenMessageWorldOldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView cjwjIcon;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final GradientMultiView nikeNameText;

  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public static LantaRenMessageWorldOldBinding inflate(@NonNull LayoutInflater inflater) {
    return LantaRenMessageWorldOldBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenMessageWorldOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_voice_room_message_world_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LantaRenMessageWorldOldBinding.bind(root);
  }

  @NonNull
  public static LantaRenMessageWorldOldBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id set to the id just tried, jumping to the
    // throw that follows the block.
    missingId: {
      id = R.id.cjwj_iv;
      ImageView cjwjIcon = ViewBindings.findChildViewById(rootView, id);
      if (cjwjIcon == null) {
        break missingId;
      }

      id = R.id.world_message_avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.world_message_content_txt;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.world_message_nike_name_txt;
      GradientMultiView nikeNameText = ViewBindings.findChildViewById(rootView, id);
      if (nikeNameText == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before world_message_type_iv is checked, and an absent type icon then
      // goes unreported.
      ConstraintLayout rootLayoutAlias = (ConstraintLayout) rootView;

      id = R.id.world_message_type_iv;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The same root object fills both the first and the sixth constructor arguments.
      return new LantaRenMessageWorldOldBinding(rootLayoutAlias, cjwjIcon, avatarImage, contentText, nikeNameText, rootLayoutAlias, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Performs no checks; a caller using the constructor directly decides whether rootLayout and
   * rootLayoutAlias are the same view.
   */
  public LantaRenMessageWorldOldBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView cjwjIcon, @NonNull RoundedImageView avatarImage,
      @NonNull TextView contentText, @NonNull GradientMultiView nikeNameText,
      @NonNull ConstraintLayout rootLayoutAlias, @NonNull ImageView typeIcon) {
    this.rootLayout = rootLayout;
    this.cjwjIcon = cjwjIcon;
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.nikeNameText = nikeNameText;
    this.rootLayoutAlias = rootLayoutAlias;
    this.typeIcon = typeIcon;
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
