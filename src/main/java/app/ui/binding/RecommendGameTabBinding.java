/*
 * Binds the v3_view_recommend_game_tab layout, whose root is a LinearLayout, to nine typed child
 * fields: gameMoreArrowIv, gameMorePlayLl, gameMorePlayTxt, the gamePlayRv list, the ralviVio
 * background view, ConstraintLayout, ViewFlipper and left icon, and searchGameRoomTxt. inflate
 * creates the layout detached, adds it to a parent when asked, and passes the root to bind, which
 * looks up each child by id in a fixed order. bind builds the binding only when all nine are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class RecommendGameTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView gameMoreArrowIv;

  @NonNull
  public final LinearLayout gameMorePlayLl;

  @NonNull
  public final TextView gameMorePlayTxt;

  @NonNull
  public final RecyclerView gamePlayRv;

  /**
   * Typed as plain View, so any view class under R.id.ralviVioBgView satisfies the lookup, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View ralviVioBgView;

  @NonNull
  public final ConstraintLayout ralviVioCl;

  @NonNull
  public final ViewFlipper ralviVioFlipper;

  @NonNull
  public final ImageView ralviVioLeftIconIv;

  @NonNull
  public final TextView searchGameRoomTxt;

  public RecommendGameTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameMoreArrowIv, @NonNull LinearLayout gameMorePlayLl,
      @NonNull TextView gameMorePlayTxt, @NonNull RecyclerView gamePlayRv,
      @NonNull View ralviVioBgView, @NonNull ConstraintLayout ralviVioCl,
      @NonNull ViewFlipper ralviVioFlipper, @NonNull ImageView ralviVioLeftIconIv,
      @NonNull TextView searchGameRoomTxt) {
    this.rootView = rootView;
    this.gameMoreArrowIv = gameMoreArrowIv;
    this.gameMorePlayLl = gameMorePlayLl;
    this.gameMorePlayTxt = gameMorePlayTxt;
    this.gamePlayRv = gamePlayRv;
    this.ralviVioBgView = ralviVioBgView;
    this.ralviVioCl = ralviVioCl;
    this.ralviVioFlipper = ralviVioFlipper;
    this.ralviVioLeftIconIv = ralviVioLeftIconIv;
    this.searchGameRoomTxt = searchGameRoomTxt;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendGameTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendGameTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the LinearLayout root itself, which bind
    // needs; any attaching is done next with addView.
    View root = inflater.inflate(R.layout.v3_view_recommend_game_tab, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendGameTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id shares its name with its field, and all come from the app's R; if gamePlayRv is
    // absent, the first three checks pass, id is R.id.gamePlayRv at the break, and the exception
    // names that id.
    missingId: {
      id = R.id.gameMoreArrowIv;
      ImageView gameMoreArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (gameMoreArrowIv == null) {
        break missingId;
      }

      id = R.id.gameMorePlayLl;
      LinearLayout gameMorePlayLl = ViewBindings.findChildViewById(rootView, id);
      if (gameMorePlayLl == null) {
        break missingId;
      }

      id = R.id.gameMorePlayTxt;
      TextView gameMorePlayTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameMorePlayTxt == null) {
        break missingId;
      }

      id = R.id.gamePlayRv;
      RecyclerView gamePlayRv = ViewBindings.findChildViewById(rootView, id);
      if (gamePlayRv == null) {
        break missingId;
      }

      id = R.id.ralviVioBgView;
      View ralviVioBgView = ViewBindings.findChildViewById(rootView, id);
      if (ralviVioBgView == null) {
        break missingId;
      }

      id = R.id.ralviVioCl;
      ConstraintLayout ralviVioCl = ViewBindings.findChildViewById(rootView, id);
      if (ralviVioCl == null) {
        break missingId;
      }

      id = R.id.ralviVioFlipper;
      ViewFlipper ralviVioFlipper = ViewBindings.findChildViewById(rootView, id);
      if (ralviVioFlipper == null) {
        break missingId;
      }

      id = R.id.ralviVioLeftIconIv;
      ImageView ralviVioLeftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (ralviVioLeftIconIv == null) {
        break missingId;
      }

      id = R.id.searchGameRoomTxt;
      TextView searchGameRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchGameRoomTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new RecommendGameTabBinding((LinearLayout) rootView, gameMoreArrowIv, gameMorePlayLl,
          gameMorePlayTxt, gamePlayRv, ralviVioBgView, ralviVioCl, ralviVioFlipper,
          ralviVioLeftIconIv, searchGameRoomTxt);
    }
    // Reached only by a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
