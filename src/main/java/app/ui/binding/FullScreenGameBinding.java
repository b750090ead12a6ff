/*
 * Binds the full-screen game layout. Its root is a ConstraintLayout holding a rounded game
 * container, two frame layouts, a nested constraint layout, two message switch text views and
 * three regions that have their own binding classes. inflate builds layout_game_full_screen and
 * passes the root to bind, which finds each child by id in a fixed order. For each of the three
 * regions, bind finds the child view, then calls the matching binding's bind on it and keeps that
 * binding instead of the raw view. Construction happens only after all nine lookups succeed;
 * otherwise the first missing id is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.RoundedCornerLayout;
import cn.lannenia.sweet.R;

public final class FullScreenGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedCornerLayout flLandscapeGameContainer;

  /**
   * Holds the binding that LandscapeBottomFunctionAreaBinding.bind creates for the
   * full_screen_game_bottom child, not the child view itself.
   */
  @NonNull
  public final LandscapeBottomFunctionAreaBinding fullScreenGameBottom;

  @NonNull
  public final FrameLayout fullScreenGameLeft;

  @NonNull
  public final ConstraintLayout gameContainer;

  /**
   * Holds the binding that FullScreenIslandBinding.bind creates for the layout_merged_container
   * child.
   */
  @NonNull
  public final FullScreenIslandBinding layoutMergedContainer;

  @NonNull
  public final FrameLayout messageParentView;

  @NonNull
  public final TextView messageSwitchBtExpand;

  @NonNull
  public final TextView messageSwitchBtFold;

  @NonNull
  public final LandscapeFunctionAreaBinding rightAreaLayout;

  /**
   * Receives the three nested bindings already built; this constructor does not create them.
   */
  public FullScreenGameBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedCornerLayout flLandscapeGameContainer,
      @NonNull LandscapeBottomFunctionAreaBinding fullScreenGameBottom,
      @NonNull FrameLayout fullScreenGameLeft, @NonNull ConstraintLayout gameContainer,
      @NonNull FullScreenIslandBinding layoutMergedContainer,
      @NonNull FrameLayout messageParentView, @NonNull TextView messageSwitchBtExpand,
      @NonNull TextView messageSwitchBtFold, @NonNull LandscapeFunctionAreaBinding rightAreaLayout) {
    this.rootLayout = rootLayout;
    this.flLandscapeGameContainer = flLandscapeGameContainer;
    this.fullScreenGameBottom = fullScreenGameBottom;
    this.fullScreenGameLeft = fullScreenGameLeft;
    this.gameContainer = gameContainer;
    this.layoutMergedContainer = layoutMergedContainer;
    this.messageParentView = messageParentView;
    this.messageSwitchBtExpand = messageSwitchBtExpand;
    this.messageSwitchBtFold = messageSwitchBtFold;
    this.rightAreaLayout = rightAreaLayout;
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
  public static FullScreenGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the game layout's own root. If attaching is requested, addView
    // does it afterwards.
    View root = inflater.inflate(R.layout.layout_game_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // The container field is filled from the id fl_landscape_h5_game_container, whose name
      // differs from the field's.
      id = R.id.fl_landscape_h5_game_container;
      RoundedCornerLayout flLandscapeGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLandscapeGameContainer == null) {
        break missingId;
      }

      id = R.id.full_screen_game_bottom;
      // Kept as a plain View because it is only used as input to the nested binding.
      View fullScreenGameBottom = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenGameBottom == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found child. If
      // that call throws, the exception leaves this method at once and skips the error path at the
      // end.
      LandscapeBottomFunctionAreaBinding binding_fullScreenGameBottom = LandscapeBottomFunctionAreaBinding.bind(fullScreenGameBottom);

      id = R.id.full_screen_game_left;
      FrameLayout fullScreenGameLeft = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenGameLeft == null) {
        break missingId;
      }

      id = R.id.gameContainer;
      ConstraintLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.layout_merged_container;
      // Same two-step handling as the bottom area: check that the view exists, then wrap it in
      // FullScreenIslandBinding.
      View layoutMergedContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMergedContainer == null) {
        break missingId;
      }
      FullScreenIslandBinding binding_layoutMergedContainer = FullScreenIslandBinding.bind(layoutMergedContainer);

      id = R.id.messageParentView;
      FrameLayout messageParentView = ViewBindings.findChildViewById(rootView, id);
      if (messageParentView == null) {
        break missingId;
      }

      id = R.id.messageSwitchBtExpand;
      TextView messageSwitchBtExpand = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitchBtExpand == null) {
        break missingId;
      }

      id = R.id.messageSwitchBtFold;
      TextView messageSwitchBtFold = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitchBtFold == null) {
        break missingId;
      }

      id = R.id.rightAreaLayout;
      View rightAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightAreaLayout == null) {
        break missingId;
      }
      // The last nested binding is built before construction, so all three wrappers exist when the
      // constructor runs.
      LandscapeFunctionAreaBinding binding_rightAreaLayout = LandscapeFunctionAreaBinding.bind(rightAreaLayout);

      // rootView is cast to ConstraintLayout; the nine found children fill the other fields, three
      // of them as nested bindings.
      return new FullScreenGameBinding((ConstraintLayout) rootView, flLandscapeGameContainer,
          binding_fullScreenGameBottom, fullScreenGameLeft, gameContainer,
          binding_layoutMergedContainer, messageParentView, messageSwitchBtExpand,
          messageSwitchBtFold, binding_rightAreaLayout);
    }
    // Only break statements lead here, so id holds the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
