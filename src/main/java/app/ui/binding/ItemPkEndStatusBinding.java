/*
 * Inflates or wraps item_pk_end_status and exposes an SVGAImageView, a plain ImageView, a
 * RoundedImageView avatar and a name TextView beside the root ConstraintLayout. The inflate
 * overloads produce a detached or attached root and pass it to bind. bind resolves the four
 * children in order and builds the binding only if none is missing. A missing child ends in a
 * NullPointerException naming its id.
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

import com.opensource.svgaplayer.SVGAImageView;

public final class ItemPkEndStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SVGAImageView failureSvgaView;

  @NonNull
  public final ImageView victoryImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public static ItemPkEndStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkEndStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens via addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pk_end_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkEndStatusBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is an early exit: each failed lookup breaks out with id set to that view's
    // id, and success returns from inside the block. If pk_victory_iv and user_name_tv were both
    // missing, the reported id would be pk_victory_iv, since it is checked first.
    missingId: {
      id = R.id.pk_failure_svga;
      SVGAImageView failureSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (failureSvgaView == null) {
        break missingId;
      }

      id = R.id.pk_victory_iv;
      ImageView victoryImage = ViewBindings.findChildViewById(rootView, id);
      if (victoryImage == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new ItemPkEndStatusBinding((ConstraintLayout) rootView, failureSvgaView, victoryImage,
          avatarImage, userNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ItemPkEndStatusBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SVGAImageView failureSvgaView, @NonNull ImageView victoryImage,
      @NonNull RoundedImageView avatarImage, @NonNull TextView userNameText) {
    this.rootLayout = rootLayout;
    this.failureSvgaView = failureSvgaView;
    this.victoryImage = victoryImage;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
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
