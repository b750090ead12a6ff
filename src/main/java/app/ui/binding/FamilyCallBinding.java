/*
 * Inflates the dialog_family_call layout and gathers its root and five required descendants into a
 * holder whose fields are final. Either inflate overload builds the view tree and hands it to
 * bind. Callers can also call bind directly on a tree they already have. bind locates and
 * type-checks every child, so the constructor only stores what it is given. A missing child makes
 * bind throw rather than return a partly filled holder, and the root has to be a ConstraintLayout.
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

public final class FamilyCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView backgroundImage;

  /**
   * Holds a nested binding built from the bottom_button view, not that view itself, so its own
   * children are reached through this field.
   */
  @NonNull
  public final BottomDialogBinding2 bottomButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and the last three are all TextViews, so swapping tip, message and
   * title at a call site still compiles but wires the wrong views.
   */
  public FamilyCallBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView backgroundImage, @NonNull BottomDialogBinding2 bottomButton,
      @NonNull TextView tipText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.bottomButton = bottomButton;
    this.tipText = tipText;
    this.messageText = messageText;
    this.titleText = titleText;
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
  public static FamilyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; attachment is done by hand next, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_family_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.bg_view;
      // Lookups run in alphabetical order of id name (bg_view, bottom_button, tip_tv, tv_message,
      // tv_title), so when several are absent the error names the earliest of these.
      RoundedImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      View bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }
      // Reached only after bottom_button was found, so the nested bind never receives null.
      BottomDialogBinding2 bindingBottomButton = BottomDialogBinding2.bind(bottomButton);

      id = R.id.tip_tv;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This id is read from cn.dorlalin.rtc.R rather than the app's R class.
      id = cn.dorlalin.rtc.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FamilyCallBinding((ConstraintLayout) rootView, backgroundImage,
          bindingBottomButton, tipText, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
