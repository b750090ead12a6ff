/*
 * Binds a game-play recommend item inflated from v3_item_recommend_game_play. bind looks up
 * gamePlayETADL and then gameTabPlayIv by id, and reuses the root as contentLayout. rootLayout and
 * contentLayout are therefore the same ConstraintLayout. The first missing lookup names its id in
 * a NullPointerException, and the second is skipped if the first fails.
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

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class V3ItemRecommendGamePlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ETADLayout gamePlayETADL;

  /**
   * Set by bind to the root itself, so changes through contentLayout and rootLayout affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gameTabPlayIv;

  public V3ItemRecommendGamePlayBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ETADLayout gamePlayETADL, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView gameTabPlayIv) {
    this.rootLayout = rootLayout;
    this.gamePlayETADL = gamePlayETADL;
    this.contentLayout = contentLayout;
    this.gameTabPlayIv = gameTabPlayIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static V3ItemRecommendGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemRecommendGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields correct layout params without attaching.
    // Attaching follows only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.v3_item_recommend_game_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRecommendGamePlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gamePlayETADL;
      ETADLayout gamePlayETADL = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayETADL == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. A non-ConstraintLayout root therefore
      // throws ClassCastException before gameTabPlayIv is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.gameTabPlayIv;
      ImageView gameTabPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (gameTabPlayIv == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootLayout and once as contentLayout.
      return new V3ItemRecommendGamePlayBinding((ConstraintLayout) rootView, gamePlayETADL,
          contentLayout, gameTabPlayIv);
    }
    // The name shown is for gamePlayETADL or gameTabPlayIv, whichever lookup left id set when the
    // block was exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
