/*
 * Binds the five option text views of a contract-detail action dialog to typed fields, with a
 * ConstraintLayout as the root. inflate creates the layout detached, attaches it by hand only on
 * request, and then calls bind. bind resolves each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ContractDetailKissDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView displayContractTxt;

  @NonNull
  public final TextView dissolutionTxt;

  @NonNull
  public final TextView priorityDisplayPrivilegeTxt;

  @NonNull
  public final TextView setDefaultTxt;

  public ContractDetailKissDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelTxt, @NonNull TextView displayContractTxt,
      @NonNull TextView dissolutionTxt, @NonNull TextView priorityDisplayPrivilegeTxt,
      @NonNull TextView setDefaultTxt) {
    this.rootLayout = rootLayout;
    this.cancelTxt = cancelTxt;
    this.displayContractTxt = displayContractTxt;
    this.dissolutionTxt = dissolutionTxt;
    this.priorityDisplayPrivilegeTxt = priorityDisplayPrivilegeTxt;
    this.setDefaultTxt = setDefaultTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a View for the ViewBinding interface.
    return rootLayout;
  }

  @NonNull
  public static ContractDetailKissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailKissDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. With
    // attachToParent true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.contract_detail_dialog_kiss_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailKissDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the view that was not
    // found.
    missingId: {
      id = R.id.kissCancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.kissDisplayContractTxt;
      TextView displayContractTxt = ViewBindings.findChildViewById(rootView, id);
      if (displayContractTxt == null) {
        break missingId;
      }

      id = R.id.kissDissolutionTxt;
      TextView dissolutionTxt = ViewBindings.findChildViewById(rootView, id);
      if (dissolutionTxt == null) {
        break missingId;
      }

      id = R.id.kissPriorityDisplayPrivilegeTxt;
      TextView priorityDisplayPrivilegeTxt = ViewBindings.findChildViewById(rootView, id);
      if (priorityDisplayPrivilegeTxt == null) {
        break missingId;
      }

      id = R.id.kissSetDefaultTxt;
      TextView setDefaultTxt = ViewBindings.findChildViewById(rootView, id);
      if (setDefaultTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise a ClassCastException is
      // thrown. The root is not looked up by ID.
      return new ContractDetailKissDialogBinding((ConstraintLayout) rootView, cancelTxt,
          displayContractTxt, dissolutionTxt, priorityDisplayPrivilegeTxt, setDefaultTxt);
    }
    // Only a break reaches this line. It converts the numeric ID into its resource name so the
    // message identifies the view, for example one ending in id/kissCancelTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
