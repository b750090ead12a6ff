/*
 * Binds the fans_group_dialog_exit layout under a ConstraintLayout root: title, description,
 * cancel and confirm texts, a container and a top background image. inflate builds the tree and
 * passes it to bind. bind resolves six children by ID and returns an instance only when all are
 * present; otherwise it throws a NullPointerException naming the first one missing. The binding
 * only holds references, so click handling for the cancel and confirm texts is not set here.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WelviLioExitBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedImageView topBgImage;

  @NonNull
  public static WelviLioExitBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so its XML layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelviLioExitBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView after inflating keeps the binding's root as the dialog layout itself. A
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.fans_group_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public WelviLioExitBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView descriptionText,
      @NonNull TextView titleText, @NonNull RoundedImageView topBgImage) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.containerLayout = containerLayout;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.topBgImage = topBgImage;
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
  public static WelviLioExitBinding2 bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's ID.
    int id;
    // Lookups run in this order: cancel, confirm, container, description, title, top background.
    // If both cancel and title were missing, the error would name welviLioExitCancelTv.
    missingId: {
      id = R.id.welviLioExitCancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.welviLioExitConfirmTv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.welviLioExitContainerCl;
      // containerLayout is found among the root's descendants, so it is a different view from
      // rootLayout, which is the cast root itself.
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.welviLioExitDescriptionTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.welviLioExitTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.welviLioExitTopBgIv;
      RoundedImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      // rootView becomes rootLayout through this cast, which throws ClassCastException if it is
      // not a ConstraintLayout.
      return new WelviLioExitBinding2((ConstraintLayout) rootView, cancelText, confirmText,
          containerLayout, descriptionText, titleText, topBgImage);
    }
    // getResourceName gives the full name, such as package:id/welviLioExitTitleTv, so the message
    // names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
