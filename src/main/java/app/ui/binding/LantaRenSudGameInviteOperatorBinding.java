/*
 * Binds the layout_voice_room_sud_game_invite_operator layout: a ConstraintLayout root, a nested
 * ConstraintLayout and four ImageViews. inflate creates the tree and hands its root to bind. bind
 * finds the five children by id in order, breaking out on the first null and throwing a
 * NullPointerException with that id's resource name. Only after all five are found does it cast
 * the root and build the binding.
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

public final class LantaRenSudGameInviteOperatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expansionCl;

  @NonNull
  public final ImageView expansionIv;

  @NonNull
  public final ImageView foldIv;

  @NonNull
  public final ImageView quickInviterIv;

  @NonNull
  public final ImageView quickMatchIv;

  public LantaRenSudGameInviteOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expansionCl, @NonNull ImageView expansionIv,
      @NonNull ImageView foldIv, @NonNull ImageView quickInviterIv,
      @NonNull ImageView quickMatchIv) {
    this.rootView = rootView;
    this.expansionCl = expansionCl;
    this.expansionIv = expansionIv;
    this.foldIv = foldIv;
    this.quickInviterIv = quickInviterIv;
    this.quickMatchIv = quickMatchIv;
  }

  @NonNull
  public ConstraintLayout root() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenSudGameInviteOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenSudGameInviteOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns it instead of parent, then added by
    // hand. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_voice_room_sud_game_invite_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenSudGameInviteOperatorBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup and searches
    // only beneath rootView's children. A root of the wrong kind therefore fails the first lookup
    // and the message names expansionCl.
    missingId: {
      id = R.id.expansionCl;
      ConstraintLayout expansionCl = ViewBindings.findChildViewById(rootView, R.id.expansionCl);
      if (expansionCl == null) {
        break missingId;
      }

      id = R.id.expansionIv;
      ImageView expansionIv = ViewBindings.findChildViewById(rootView, R.id.expansionIv);
      if (expansionIv == null) {
        break missingId;
      }

      id = R.id.foldIv;
      ImageView foldIv = ViewBindings.findChildViewById(rootView, R.id.foldIv);
      if (foldIv == null) {
        break missingId;
      }

      id = R.id.quickInviterIv;
      ImageView quickInviterIv = ViewBindings.findChildViewById(rootView, R.id.quickInviterIv);
      if (quickInviterIv == null) {
        break missingId;
      }

      id = R.id.quickMatchIv;
      ImageView quickMatchIv = ViewBindings.findChildViewById(rootView, R.id.quickMatchIv);
      if (quickMatchIv == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last. A root of another type passes no lookup check here
      // and ends in ClassCastException.
      return new LantaRenSudGameInviteOperatorBinding((ConstraintLayout) rootView, expansionCl,
          expansionIv, foldIv, quickInviterIv, quickMatchIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
