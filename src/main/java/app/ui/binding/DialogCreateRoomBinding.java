/*
 * Binds the dialog_create_room layout, a ConstraintLayout root with one LoadingView, to typed
 * fields. inflate creates the tree and calls bind. bind returns an instance if the LoadingView is
 * found and otherwise throws a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class DialogCreateRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingView loadView;

  public DialogCreateRoomBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LoadingView loadView) {
    this.rootLayout = rootLayout;
    this.loadView = loadView;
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
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateRoomBinding bind(@NonNull View rootView) {
    // The ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This ID comes from the cn.lannenia.im R class. Its integer value must match the ID this layout
      // gives its LoadingView.
      id = cn.lannenia.im.R.id.load_view;
      // Searches the children of rootView, not rootView itself; a view of another class under this
      // ID throws ClassCastException on assignment.
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogCreateRoomBinding((ConstraintLayout) rootView, loadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
