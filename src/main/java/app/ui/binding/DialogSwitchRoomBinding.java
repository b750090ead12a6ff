/*
 * Holds typed references to the views of the dialog_switch_room layout: a ConstraintLayout root
 * and two ViewStub children. Both inflate overloads inflate the layout and pass the result to
 * bind. bind looks each child up by id and returns a binding only when both are found; otherwise
 * it throws a NullPointerException naming the absent id. Callers then read the public final
 * fields, which nothing here changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogSwitchRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ViewStub.inflate removes the stub from its parent, so after inflation this field still points
   * at the detached stub, not at the inflated layout.
   */
  @NonNull
  public final ViewStub gameMode;

  @NonNull
  public final ViewStub normalMode;

  public DialogSwitchRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub gameMode, @NonNull ViewStub normalMode) {
    this.rootView = rootView;
    this.gameMode = gameMode;
    this.normalMode = normalMode;
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but passing parent still lets the inflater build layout
    // params for the root. Attaching is left to addView below, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.dialog_switch_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_mode;
      ViewStub gameMode = ViewBindings.findChildViewById(rootView, id);
      if (gameMode == null) {
        break missingId;
      }

      id = R.id.normal_mode;
      ViewStub normalMode = ViewBindings.findChildViewById(rootView, id);
      if (normalMode == null) {
        break missingId;
      }

      return new DialogSwitchRoomBinding((ConstraintLayout) rootView, gameMode, normalMode);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
