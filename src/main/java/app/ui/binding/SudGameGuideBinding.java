/*
 * Binds a game guide dialog layout: a ConstraintLayout with a hint ImageView, two
 * RendaLorImageView views and a Space. The inflate overloads and bind share one path ending in
 * bind. It finds the four children in field order and either returns a fully populated binding or
 * throws, naming the first missing ID. The binding holds only final references set at
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/** ViewBinding for {@code R.layout.dialog_sud_game_guide}. */
public final class SudGameGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameGuideHintIv;

  @NonNull
  public final RendaLorImageView guideHandPag;

  @NonNull
  public final RendaLorImageView joinButtonPag;

  /**
   * A Space is looked up like any other child, so removing it from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Space space;

  public SudGameGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameGuideHintIv, @NonNull RendaLorImageView guideHandPag,
      @NonNull RendaLorImageView joinButtonPag, @NonNull Space space) {
    this.rootView = rootView;
    this.gameGuideHintIv = gameGuideHintIv;
    this.guideHandPag = guideHandPag;
    this.joinButtonPag = joinButtonPag;
    this.space = space;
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
  public static SudGameGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SudGameGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sud_game_guide, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation so the inflater never returns the parent; bind then
      // receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SudGameGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.gameGuideHintIv;
      ImageView gameGuideHintIv = ViewBindings.findChildViewById(rootView, id);
      if (gameGuideHintIv == null) {
        break missingId;
      }

      id = R.id.guideHandPag;
      RendaLorImageView guideHandPag = ViewBindings.findChildViewById(rootView, id);
      if (guideHandPag == null) {
        break missingId;
      }

      id = R.id.joinButtonPag;
      RendaLorImageView joinButtonPag = ViewBindings.findChildViewById(rootView, id);
      if (joinButtonPag == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new SudGameGuideBinding((ConstraintLayout) rootView, gameGuideHintIv, guideHandPag,
          joinButtonPag, space);
    }
    // Example: with gameGuideHintIv present and guideHandPag absent, id holds R.id.guideHandPag,
    // and joinButtonPag and space are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
