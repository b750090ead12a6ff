/*
 * Binds the four text options of a contract limit dialog to typed fields, with a ConstraintLayout
 * root. inflate builds the layout without attaching it, optionally adds it to parent, and
 * delegates to bind. bind looks up each child by ID in sequence and fails fast on the first
 * missing one.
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

public final class ContractOperatorLimitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView limitCancelTxt;

  @NonNull
  public final TextView limitDissolutionTxt;

  @NonNull
  public final TextView limitHideTxt;

  @NonNull
  public final TextView limitUpTxt;

  public ContractOperatorLimitDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView limitCancelTxt, @NonNull TextView limitDissolutionTxt,
      @NonNull TextView limitHideTxt, @NonNull TextView limitUpTxt) {
    this.rootLayout = rootLayout;
    this.limitCancelTxt = limitCancelTxt;
    this.limitDissolutionTxt = limitDissolutionTxt;
    this.limitHideTxt = limitHideTxt;
    this.limitUpTxt = limitUpTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout.
    return rootLayout;
  }

  @NonNull
  public static ContractOperatorLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractOperatorLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout params without attaching the view.
    // Attaching is done explicitly afterwards, and that step requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.contract_operator_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractOperatorLimitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so breaking out of the labeled block leaves the
    // failing ID for the error message.
    missingId: {
      id = R.id.limitCancelTxt;
      TextView limitCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitCancelTxt == null) {
        break missingId;
      }

      id = R.id.limitDissolutionTxt;
      TextView limitDissolutionTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitDissolutionTxt == null) {
        break missingId;
      }

      id = R.id.limitHideTxt;
      TextView limitHideTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitHideTxt == null) {
        break missingId;
      }

      id = R.id.limitUpTxt;
      TextView limitUpTxt = ViewBindings.findChildViewById(rootView, id);
      if (limitUpTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ContractOperatorLimitDialogBinding((ConstraintLayout) rootView, limitCancelTxt,
          limitDissolutionTxt, limitHideTxt, limitUpTxt);
    }
    // Runs only after a break. The resource name, ending for example in id/limitUpTxt, makes the
    // thrown message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
