/*
 * Binds a small dialog layout with a constraint-layout root, a close image and a rounded
 * background image. inflate builds dialog_ai_avatar_create and passes the root to bind. bind looks
 * up the two children and returns the binding. If either child is missing, bind throws a
 * NullPointerException naming the first missing one.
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

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class WelraTroCreateBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnClose;

  /**
   * Filled from the view with id iv_ai_avatar_bg, whose name differs from the field's.
   */
  @NonNull
  public final RoundedImageView ivWelraTroBg;

  public WelraTroCreateBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btnClose,
      @NonNull RoundedImageView ivWelraTroBg) {
    this.rootLayout = rootLayout;
    this.btnClose = btnClose;
    this.ivWelraTroBg = ivWelraTroBg;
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
  public static WelraTroCreateBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelraTroCreateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the returned view is the dialog root; addView below
    // attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_ai_avatar_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelraTroCreateBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Reached only if btn_close was found; id now switches to the background image, so a failure
      // here reports this id.
      id = R.id.iv_ai_avatar_bg;
      RoundedImageView ivWelraTroBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelraTroBg == null) {
        break missingId;
      }

      // Both children are present at this point; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new WelraTroCreateBinding2((ConstraintLayout) rootView, btnClose, ivWelraTroBg);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
