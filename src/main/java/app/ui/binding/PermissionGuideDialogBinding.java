/*
 * Binds the permission-guide dialog layout: a constraint-layout root with three image views and
 * three text views, two of which hold the dialog's action texts. Callers either inflate the layout
 * resource through inflate or pass an existing view to bind, and the inflate path always ends in
 * bind. bind looks up each child by id, stops at the first one that is missing and throws with
 * that view's resource name. Otherwise it returns a binding whose fields all stay fixed to the
 * views it found.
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

public final class PermissionGuideDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView artworkIv;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView notNeedTv;

  @NonNull
  public final TextView openExperienceTv;

  @NonNull
  public final ImageView titleIv;

  public PermissionGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView artworkIv, @NonNull ImageView backgroundIv, @NonNull TextView messageTv,
      @NonNull TextView notNeedTv, @NonNull TextView openExperienceTv,
      @NonNull ImageView titleIv) {
    this.rootView = rootView;
    this.artworkIv = artworkIv;
    this.backgroundIv = backgroundIv;
    this.messageTv = messageTv;
    this.notNeedTv = notNeedTv;
    this.openExperienceTv = openExperienceTv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent: the root is neither attached nor given
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only so it can create matching layout params. Adding the
    // view to the parent is done by hand below when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.notification_dialog_permission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionGuideDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order: artwork, background, message, the two action texts, then
      // title. That order decides which id the error names when several views are missing.
      id = R.id.artworkIv;
      ImageView artworkIv = ViewBindings.findChildViewById(rootView, id);
      if (artworkIv == null) {
        break missingId;
      }

      id = R.id.backgroundIv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      // Assigning to TextView casts the found view. A non-TextView that carries this id throws
      // ClassCastException instead of taking the missing-view path.
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.not_need_tv;
      TextView notNeedTv = ViewBindings.findChildViewById(rootView, id);
      if (notNeedTv == null) {
        break missingId;
      }

      id = R.id.open_experience_tv;
      TextView openExperienceTv = ViewBindings.findChildViewById(rootView, id);
      if (openExperienceTv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      // Reached only when all six children exist. The cast then requires the top view of the
      // layout to be a ConstraintLayout.
      return new PermissionGuideDialogBinding((ConstraintLayout) rootView, artworkIv,
          backgroundIv, messageTv, notNeedTv, openExperienceTv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child surfaces as this NullPointerException. Callers that need to recover must
    // catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
