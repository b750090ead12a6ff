/*
 * Binds the contract_operator_dialog layout, whose root is a ConstraintLayout holding eight
 * TextView children, one per field. Both inflate overloads funnel into bind after inflating, and
 * bind can also wrap a tree created elsewhere. bind resolves the eight children by id in a fixed
 * sequence and constructs the binding only when every lookup succeeds; otherwise it throws naming
 * the first absent id. All fields are final, so the instance stays tied to one view tree.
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

public final class ContractOperatorDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView contractCardText;

  @NonNull
  public final TextView displayContractText;

  @NonNull
  public final TextView dissolutionText;

  @NonNull
  public final TextView levelOperatorText;

  @NonNull
  public final TextView lookOverProfileText;

  @NonNull
  public final TextView priorityDisplayPrivilegeText;

  @NonNull
  public final TextView setDefaultText;

  /**
   * After rootView the parameters run alphabetically by field name and must match the argument
   * order used in bind. All eight are TextView, so a swap would still compile.
   */
  public ContractOperatorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView contractCardText,
      @NonNull TextView displayContractText, @NonNull TextView dissolutionText,
      @NonNull TextView levelOperatorText, @NonNull TextView lookOverProfileText,
      @NonNull TextView priorityDisplayPrivilegeText, @NonNull TextView setDefaultText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.contractCardText = contractCardText;
    this.displayContractText = displayContractText;
    this.dissolutionText = dissolutionText;
    this.levelOperatorText = levelOperatorText;
    this.lookOverProfileText = lookOverProfileText;
    this.priorityDisplayPrivilegeText = priorityDisplayPrivilegeText;
    this.setDefaultText = setDefaultText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractOperatorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractOperatorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.contract_operator_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractOperatorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run in declaration order. For example, if dissolutionTxt and setDefaultTxt are
    // both absent, the block breaks at dissolutionTxt and the later ids are never queried.
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.contractCardTxt;
      TextView contractCardText = ViewBindings.findChildViewById(rootView, id);
      if (contractCardText == null) {
        break missingId;
      }

      id = R.id.displayContractTxt;
      TextView displayContractText = ViewBindings.findChildViewById(rootView, id);
      if (displayContractText == null) {
        break missingId;
      }

      id = R.id.dissolutionTxt;
      TextView dissolutionText = ViewBindings.findChildViewById(rootView, id);
      if (dissolutionText == null) {
        break missingId;
      }

      id = R.id.levelOperatorTxt;
      TextView levelOperatorText = ViewBindings.findChildViewById(rootView, id);
      if (levelOperatorText == null) {
        break missingId;
      }

      id = R.id.lookOverProfileTxt;
      TextView lookOverProfileText = ViewBindings.findChildViewById(rootView, id);
      if (lookOverProfileText == null) {
        break missingId;
      }

      id = R.id.priorityDisplayPrivilegeTxt;
      TextView priorityDisplayPrivilegeText = ViewBindings.findChildViewById(rootView, id);
      if (priorityDisplayPrivilegeText == null) {
        break missingId;
      }

      id = R.id.setDefaultTxt;
      TextView setDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ContractOperatorDialogBinding((ConstraintLayout) rootView, cancelText,
          contractCardText, displayContractText, dissolutionText, levelOperatorText,
          lookOverProfileText, priorityDisplayPrivilegeText, setDefaultText);
    }
    // getResourceName turns the int id back into its resource name for the message, and throws if
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
