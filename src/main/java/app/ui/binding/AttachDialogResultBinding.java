/*
 * Binds the views of the attach_dialog_result layout: a ConstraintLayout root holding two
 * RendaLorImageView views and three ImageView views. Callers either inflate the layout through one
 * of the two inflate methods, which both end in bind, or hand an already inflated root to bind
 * directly. bind resolves each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. As a result, a constructed instance holds a reference to
 * every one of the six views.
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

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

public final class AttachDialogResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RendaLorImageView attachPetPagView;

  @NonNull
  public final ImageView petStaticIcon;

  @NonNull
  public final ImageView resultCloseIcon;

  @NonNull
  public final ImageView resultTitleIcon;

  @NonNull
  public final RendaLorImageView attachSuccessPag;

  public AttachDialogResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RendaLorImageView attachPetPagView, @NonNull ImageView petStaticIcon,
      @NonNull ImageView resultCloseIcon, @NonNull ImageView resultTitleIcon,
      @NonNull RendaLorImageView attachSuccessPag) {
    this.rootLayout = rootLayout;
    this.attachPetPagView = attachPetPagView;
    this.petStaticIcon = petStaticIcon;
    this.resultCloseIcon = resultCloseIcon;
    this.resultTitleIcon = resultTitleIcon;
    this.attachSuccessPag = attachSuccessPag;
  }

  /**
   * Returns the same instance as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static AttachDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into layout
    // params, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachDialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned view is this layout's root rather than the
    // parent; parent only supplies layout params. When attachToParent is true the root is added
    // here, and a null parent then throws.
    View root = inflater.inflate(R.layout.attach_dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachDialogResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the id that failed; for
    // example, if attachResultCloseIv is absent, the block stops there and attachResultTitleIv and
    // attachSuccessPag are never searched.
    missingId: {
      id = R.id.attachPetPagView;
      RendaLorImageView attachPetPagView = ViewBindings.findChildViewById(rootView, id);
      if (attachPetPagView == null) {
        break missingId;
      }

      id = R.id.attachPetStaticIv;
      ImageView petStaticIcon = ViewBindings.findChildViewById(rootView, id);
      if (petStaticIcon == null) {
        break missingId;
      }

      id = R.id.attachResultCloseIv;
      ImageView resultCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultCloseIcon == null) {
        break missingId;
      }

      id = R.id.attachResultTitleIv;
      ImageView resultTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultTitleIcon == null) {
        break missingId;
      }

      id = R.id.attachSuccessPag;
      RendaLorImageView attachSuccessPag = ViewBindings.findChildViewById(rootView, id);
      if (attachSuccessPag == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when every
      // child was found.
      return new AttachDialogResultBinding((ConstraintLayout) rootView, attachPetPagView, petStaticIcon,
          resultCloseIcon, resultTitleIcon, attachSuccessPag);
    }
    // getResourceName turns the int id into a package-qualified name such as
    // package:id/attachResultCloseIv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
