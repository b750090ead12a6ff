/*
 * Gives typed access to the game-prepare layout, which has a content text and a game-name text
 * inside a root ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds
 * both texts by id, constructs the binding only if both exist, and otherwise throws with the name
 * of the first missing id.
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

import cn.lannenia.sweet.R;

/**
 * Class containing named views defined in the layout file R.layout.layout_game_hgt_prepare.
 */
public final class GameHgtPrepareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public static GameHgtPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHgtPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root for bind. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_game_hgt_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public GameHgtPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView gameNameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.gameNameTv = gameNameTv;
  }

  @NonNull
  public static GameHgtPrepareBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A null lookup breaks out with id still set to the id just tried. For example, if content_tv
    // is found but game_name_tv is not, id ends as R.id.game_name_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.game_name_tv;
      TextView gameNameTv = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GameHgtPrepareBinding((ConstraintLayout) rootView, contentTv, gameNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Returns the root view with its concrete type. */
  @NonNull
  public ConstraintLayout getRootView() {
    // Typed version of getRoot, returning the same object.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
