/*
 * Binds dialog_truth_mc_notification and exposes its ConstraintLayout root plus two image views
 * and three text views as final fields. Building the tree and binding it are separate steps:
 * inflate creates the tree under an optional parent, and bind checks that each of the five
 * required ids is present before it constructs the instance. Every field of an instance built by
 * bind is therefore non-null.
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

public final class TruthMcNotificationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView truthBgImage;

  @NonNull
  public final TextView truthContentText;

  @NonNull
  public final TextView truthIKnowText;

  @NonNull
  public final TextView truthTitleText;

  @NonNull
  public final ImageView truthTypeImage;

  /**
   * Takes the references as given; no check is made here that they belong to one tree.
   */
  public TruthMcNotificationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView truthBgImage, @NonNull TextView truthContentText,
      @NonNull TextView truthIKnowText, @NonNull TextView truthTitleText,
      @NonNull ImageView truthTypeImage) {
    this.rootView = rootView;
    this.truthBgImage = truthBgImage;
    this.truthContentText = truthContentText;
    this.truthIKnowText = truthIKnowText;
    this.truthTitleText = truthTitleText;
    this.truthTypeImage = truthTypeImage;
  }

  /**
   * Returns rootView typed as ConstraintLayout; getRoot returns the same object as a View.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthMcNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthMcNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the root only on request.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_truth_mc_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthMcNotificationDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, and the first one not found is the one named in the
      // exception.
      id = R.id.truthBgIv;
      // A view found under this id must be an ImageView, or this assignment throws
      // ClassCastException.
      ImageView truthBgImage = ViewBindings.findChildViewById(rootView, id);
      if (truthBgImage == null) {
        break missingId;
      }

      id = R.id.truthContentTxt;
      TextView truthContentText = ViewBindings.findChildViewById(rootView, id);
      if (truthContentText == null) {
        break missingId;
      }

      id = R.id.truthIKnowTxt;
      TextView truthIKnowText = ViewBindings.findChildViewById(rootView, id);
      if (truthIKnowText == null) {
        break missingId;
      }

      id = R.id.truthTitleTxt;
      TextView truthTitleText = ViewBindings.findChildViewById(rootView, id);
      if (truthTitleText == null) {
        break missingId;
      }

      id = R.id.truthTypeIv;
      ImageView truthTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (truthTypeImage == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast requires the root to be a
      // ConstraintLayout.
      return new TruthMcNotificationDialogBinding((ConstraintLayout) rootView, truthBgImage,
          truthContentText, truthIKnowText, truthTitleText, truthTypeImage);
    }
    // For example, if truthTitleTxt is missing but the first three ids are present, id holds
    // truthTitleTxt here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
