/*
 * Wraps dialog_switch_song_type. inflate builds the tree, and bind looks up four children under
 * the ConstraintLayout root: two plain views, a text view and a RecyclerView. bind stores them
 * with the root in final fields. Lookups run in that fixed order and stop at the first missing id,
 * which bind reports in a NullPointerException. Callers therefore get either a binding with every
 * field set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SwitchSongTypeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever view class carries bg_view is accepted without a cast
   * failure.
   */
  @NonNull
  public final View bgView;

  /**
   * Bound from the id emptyView and, like bgView, held only as a View.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView switchConfirmTv;

  @NonNull
  public final RecyclerView typesRv;

  public SwitchSongTypeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View emptyView, @NonNull TextView switchConfirmTv,
      @NonNull RecyclerView typesRv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.emptyView = emptyView;
    this.switchConfirmTv = switchConfirmTv;
    this.typesRv = typesRv;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSongTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSongTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this layout's own root, not the parent. Adding the
    // root to the parent happens next, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_switch_song_type, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSongTypeDialogBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.switchConfirmTv;
      TextView switchConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (switchConfirmTv == null) {
        break missingId;
      }

      id = R.id.typesRv;
      // A view with this id that is not a RecyclerView fails the assignment with a
      // ClassCastException, before the null check is reached.
      RecyclerView typesRv = ViewBindings.findChildViewById(rootView, id);
      if (typesRv == null) {
        break missingId;
      }

      return new SwitchSongTypeDialogBinding((ConstraintLayout) rootView, bgView, emptyView,
          switchConfirmTv, typesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
