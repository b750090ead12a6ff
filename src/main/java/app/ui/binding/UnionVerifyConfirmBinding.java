/*
 * Binds the dialog_union_verify_confirm layout, exposing its ConstraintLayout root and six
 * children: a background image, title, content, confirm and cancel texts and a plain View. Callers
 * inflate through the overloads, which delegate to bind, or bind an existing root. bind resolves
 * the children in a fixed order and throws naming the first missing ID, so a binding is never
 * partly filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionVerifyConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final View lineView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public static UnionVerifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionVerifyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so the view returned here is always the layout's
    // own root, which bind casts. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_union_verify_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionVerifyConfirmBinding bind(@NonNull View rootView) {
    // After a break, id is the ID that failed. For example, with bgImg and cancelTv present but
    // confirmTv absent, the exception names confirmTv.
    int id;
    missingId: {
      id = R.id.bgImg;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.lineView;
      // lineView is bound as a plain View, so the lookup accepts any view class with that ID.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens after all the lookups, so a wrong root type surfaces as
      // ClassCastException only once every child has been found.
      return new UnionVerifyConfirmBinding((ConstraintLayout) rootView, bgImage, cancelText,
          confirmText, contentText, lineView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public UnionVerifyConfirmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatTextView cancelText,
      @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView contentText,
      @NonNull View lineView, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.lineView = lineView;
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
}
