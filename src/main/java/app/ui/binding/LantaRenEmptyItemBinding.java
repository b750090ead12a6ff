/*
 * Binds the empty-state item layout, a ConstraintLayout root holding an image and a text. inflate
 * builds the tree and passes it to bind. bind requires both children and throws a
 * NullPointerException naming the first id it cannot find. The root is exposed both as rootLayout
 * and as emptyLayout.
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

import cn.lannenia.sweet.R;

/**
 * ViewBinding for {@code R.layout.item_voice_room_empty}.
 */
public final class LantaRenEmptyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Always the same object as rootLayout when built by bind.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  public LantaRenEmptyItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView emptyIv,
      @NonNull TextView emptyTv) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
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
  public static LantaRenEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the view is added to it here when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_voice_room_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenEmptyItemBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error below.
    ConstraintLayout emptyLayout = (ConstraintLayout) rootView;
    // emptyLayout is cast from the root before any lookup, so a root that is not a
    // ConstraintLayout throws ClassCastException before the id checks run.
    int id;
    // Only two children are checked. Example: if iv_empty is found but tv_empty is not, id holds
    // R.id.tv_empty when the block breaks.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      return new LantaRenEmptyItemBinding((ConstraintLayout) rootView, emptyLayout, emptyIv,
          emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
