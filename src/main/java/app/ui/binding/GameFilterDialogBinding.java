/*
 * Binds a dialog layout whose ConstraintLayout root holds an ImageView, a RoundedImageView, a
 * RecyclerView and a TextView. The inflate overloads create the tree and call bind. bind resolves
 * the four children in a fixed order and throws, naming the first absent ID. A binding returned by
 * bind has every field non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class GameFilterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameFilterCloseIv;

  @NonNull
  public final RoundedImageView gameFilterHeaderBg;

  @NonNull
  public final RecyclerView gameFilterRv;

  @NonNull
  public final TextView gameFilterTitleTxt;

  /**
   * Parameters follow bind's lookup order. Each is stored as given with no checks, so the non-null
   * promise rests on callers such as bind.
   */
  public GameFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameFilterCloseIv, @NonNull RoundedImageView gameFilterHeaderBg,
      @NonNull RecyclerView gameFilterRv, @NonNull TextView gameFilterTitleTxt) {
    this.rootView = rootView;
    this.gameFilterCloseIv = gameFilterCloseIv;
    this.gameFilterHeaderBg = gameFilterHeaderBg;
    this.gameFilterRv = gameFilterRv;
    this.gameFilterTitleTxt = gameFilterTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied until the caller adds
   * the view to a container.
   */
  @NonNull
  public static GameFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it.
   */
  @NonNull
  public static GameFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3_dialog_filter_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFilterDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the current lookup. Example: if gameFilterRv is missing, the close and header
    // views resolve, id becomes R.id.gameFilterRv, and the title lookup is skipped.
    missingId: {
      id = R.id.gameFilterCloseIv;
      ImageView gameFilterCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (gameFilterCloseIv == null) {
        break missingId;
      }

      id = R.id.gameFilterHeaderBg;
      RoundedImageView gameFilterHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (gameFilterHeaderBg == null) {
        break missingId;
      }

      id = R.id.gameFilterRv;
      RecyclerView gameFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (gameFilterRv == null) {
        break missingId;
      }

      id = R.id.gameFilterTitleTxt;
      TextView gameFilterTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameFilterTitleTxt == null) {
        break missingId;
      }

      return new GameFilterDialogBinding((ConstraintLayout) rootView, gameFilterCloseIv,
          gameFilterHeaderBg, gameFilterRv, gameFilterTitleTxt);
    }
    // Reached only via the break. getResourceName throws its own Resources.NotFoundException if id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
