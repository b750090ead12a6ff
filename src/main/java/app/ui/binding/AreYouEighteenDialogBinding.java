/*
 * Wraps the dialog_are_you_18 layout and gives typed access to its root and two text views.
 * Callers either call inflate, which builds the view tree and hands it to bind, or call bind on a
 * tree they already hold. bind looks up each child by id and throws if one is absent, so a binding
 * it returns has every field set.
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

public final class AreYouEighteenDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView adultTxt;

  @NonNull
  public final TextView underageTxt;

  @NonNull
  public static AreYouEighteenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreYouEighteenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout params from parent
    // without adding the view; the view is added in the next step only when the caller asks.
    View root = inflater.inflate(R.layout.dialog_are_you_18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public AreYouEighteenDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView adultTxt, @NonNull TextView underageTxt) {
    this.rootLayout = rootLayout;
    this.adultTxt = adultTxt;
    this.underageTxt = underageTxt;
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
  public static AreYouEighteenDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, skipping the return. For
    // example, if iAdultTxt is found but iUnderageTxt is not, id still holds iUnderageTxt at the
    // break, so the message names it.
    missingId: {
      id = R.id.iAdultTxt;;
      TextView adultTxt = ViewBindings.findChildViewById(rootView, id);
      if (adultTxt == null) {
        break missingId;
      }

      id = R.id.iUnderageTxt;;
      TextView underageTxt = ViewBindings.findChildViewById(rootView, id);
      if (underageTxt == null) {
        break missingId;
      }

      return new AreYouEighteenDialogBinding((ConstraintLayout) rootView, adultTxt, underageTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
