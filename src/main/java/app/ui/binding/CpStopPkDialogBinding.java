/*
 * Wraps the dialog_cp_stop_pk layout: a ConstraintLayout root holding a Space, two image views, a
 * LinearLayout and three text views, two of which are named as cancel and ok buttons. inflate
 * produces the tree and passes it to bind. bind finds each child by id in a fixed order and throws
 * with the first missing id's name; otherwise it builds the binding through the constructor.
 * Callers use the public final fields; getRoot and getRootLayout return the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CpStopPkDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space backgroundSpace;

  @NonNull
  public final ImageView backgroundView;

  /**
   * cancelButton and okButton are typed TextView, so the layout may use TextView or any subclass,
   * such as Button, for bt_cancel and bt_ok.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public static CpStopPkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpStopPkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cp_stop_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three TextView parameters sit side by side (cancelButton, okButton, subTitleText). Passing
   * them in another order compiles but binds the wrong views, so callers must follow the field
   * order, as bind does.
   */
  public CpStopPkDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Space backgroundSpace, @NonNull ImageView backgroundView,
      @NonNull TextView cancelButton, @NonNull TextView okButton,
      @NonNull LinearLayout buttonLayout, @NonNull TextView subTitleText,
      @NonNull ImageView titleImage) {
    this.rootLayout = rootLayout;
    this.backgroundSpace = backgroundSpace;
    this.backgroundView = backgroundView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.buttonLayout = buttonLayout;
    this.subTitleText = subTitleText;
    this.titleImage = titleImage;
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
  public static CpStopPkDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. If bg_space is missing, id still holds bg_space when the
    // block breaks, and none of the later ids are checked.
    missingId: {
      id = R.id.bg_space;;
      Space backgroundSpace = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSpace == null) {
        break missingId;
      }

      id = R.id.bg_view;;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // findChildViewById searches the root's whole subtree, so bt_cancel and bt_ok resolve
      // whether or not the layout nests them inside button_view.
      id = R.id.bt_cancel;;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bt_ok;;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.button_view;;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title_iv;;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      return new CpStopPkDialogBinding((ConstraintLayout) rootView, backgroundSpace, backgroundView,
          cancelButton, okButton, buttonLayout, subTitleText, titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
