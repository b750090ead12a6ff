/*
 * Binds the world-headlines entrance layout, exposing its ConstraintLayout root and two image
 * views. inflate builds the view tree from the layout resource and passes it to bind. bind finds
 * both images by id, throws if either is absent, and then wraps the root.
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

import cn.lannenia.sweet.R;

public final class WorldHeadLinesEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView enterImg;

  /**
   * Holds the same object as rootView, because bind passes the cast root for this argument as
   * well.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  public WorldHeadLinesEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImg, @NonNull ImageView enterImg,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.enterImg = enterImg;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldHeadLinesEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldHeadLinesEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create fitting layout params. The view is added to it below when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_world_head_lines_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldHeadLinesEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The background image is checked before the enter image, so a layout missing both reports
      // bgImg.
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.enterImg;
      ImageView enterImg = ViewBindings.findChildViewById(rootView, id);
      if (enterImg == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the view itself. The cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new WorldHeadLinesEntranceBinding((ConstraintLayout) rootView, bgImg, enterImg,
          layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as a NullPointerException carrying the missing view's full resource name,
    // rather than as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
