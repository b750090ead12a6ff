/*
 * Gives typed access to the item_im_game layout, a ConstraintLayout root that holds one rounded
 * game icon. inflate creates the tree and passes it to bind, which confirms the icon exists and
 * then wraps the root and the icon in a new holder. getRoot and getLayout both return the same
 * root.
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

/**
 * View binding for the item_im_game layout.
 */
@SuppressWarnings("all")
public final class ItemImGameBinding implements ViewBinding {
  @NonNull
  public static ItemImGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ItemImGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately, so here the parent only supplies layout params. attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate( R.layout.item_im_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public final ConstraintLayout layout;
  @NonNull
  public final RoundedImageView gameIcon;
  public ItemImGameBinding(@NonNull ConstraintLayout layout, @NonNull RoundedImageView gameIcon) {
    this.layout = layout;
    this.gameIcon = gameIcon;
  }

  @NonNull
  public ConstraintLayout getLayout() {
    return layout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layout;
  }

  @NonNull
  public static ItemImGameBinding bind(@NonNull View view) {
    // Stops if the required child view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.game_icon;
      RoundedImageView gameIcon = ViewBindings.findChildViewById(view, id);
      if (gameIcon == null) {
        break missingId;
      }

      // The root is cast only after the icon is found, so a wrong root type shows up here as a
      // ClassCastException.
      return new ItemImGameBinding((ConstraintLayout) view, gameIcon);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
