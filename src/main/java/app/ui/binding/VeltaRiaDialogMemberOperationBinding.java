/*
 * Binds the queue_assistants_dialog_member_operation layout to a root ConstraintLayout and four
 * text views found by id. inflate creates the tree and calls bind, or an existing tree can be
 * passed to bind directly. bind checks the four ids one after another and returns a binding only
 * if each is present; on the first missing one it throws a NullPointerException carrying that id's
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class VeltaRiaDialogMemberOperationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView veltaRiaCancelTxt;

  @NonNull
  public final TextView veltaRiaRemoveManagerTxt;

  @NonNull
  public final TextView veltaRiaRemoveMemberTxt;

  @NonNull
  public final TextView veltaRiaSetManagerTxt;

  public VeltaRiaDialogMemberOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView veltaRiaCancelTxt, @NonNull TextView veltaRiaRemoveManagerTxt,
      @NonNull TextView veltaRiaRemoveMemberTxt,
      @NonNull TextView veltaRiaSetManagerTxt) {
    this.rootView = rootView;
    this.veltaRiaCancelTxt = veltaRiaCancelTxt;
    this.veltaRiaRemoveManagerTxt = veltaRiaRemoveManagerTxt;
    this.veltaRiaRemoveMemberTxt = veltaRiaRemoveMemberTxt;
    this.veltaRiaSetManagerTxt = veltaRiaSetManagerTxt;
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
  public static VeltaRiaDialogMemberOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VeltaRiaDialogMemberOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // container; addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.queue_assistants_dialog_member_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VeltaRiaDialogMemberOperationBinding bind(@NonNull View rootView) {
    // Each step records the id it looks up, so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block early and falls to the throw; later lookups are skipped, so
    // only the first missing id is reported.
    missingId: {
      id = R.id.veltaRiaCancelTxt;
      TextView veltaRiaCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaCancelTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaRemoveManagerTxt;
      TextView veltaRiaRemoveManagerTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaRemoveManagerTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaRemoveMemberTxt;
      TextView veltaRiaRemoveMemberTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaRemoveMemberTxt == null) {
        break missingId;
      }

      id = R.id.veltaRiaSetManagerTxt;
      TextView veltaRiaSetManagerTxt = ViewBindings.findChildViewById(rootView, id);
      if (veltaRiaSetManagerTxt == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-id error if the root is not a
      // ConstraintLayout.
      return new VeltaRiaDialogMemberOperationBinding((ConstraintLayout) rootView,
          veltaRiaCancelTxt, veltaRiaRemoveManagerTxt,
          veltaRiaRemoveMemberTxt, veltaRiaSetManagerTxt);
    }
    // If the first three lookups succeed and veltaRiaSetManagerTxt is missing, id still equals
    // R.id.veltaRiaSetManagerTxt, and getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
