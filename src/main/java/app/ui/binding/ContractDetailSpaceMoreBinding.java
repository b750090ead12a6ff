/*
 * Gives typed access to the space "more" dialog layout, which holds six text views such as cancel,
 * dissolution and set-default. The path is inflate, then bind, then the constructor. bind can also
 * wrap a tree that already exists, and the binding keeps the views it found in final fields.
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

public final class ContractDetailSpaceMoreBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. Both getRoot and getRootLayout
   * return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView displayContractTxt;

  @NonNull
  public final TextView dissolutionTxt;

  @NonNull
  public final TextView previewSpaceTxt;

  @NonNull
  public final TextView priorityDisplayPrivilegeTxt;

  @NonNull
  public final TextView setDefaultTxt;

  /**
   * The arguments must come in this order: root, then the six text views in the order bind finds
   * them.
   */
  public ContractDetailSpaceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTxt, @NonNull TextView displayContractTxt,
      @NonNull TextView dissolutionTxt, @NonNull TextView previewSpaceTxt,
      @NonNull TextView priorityDisplayPrivilegeTxt, @NonNull TextView setDefaultTxt) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.displayContractTxt = displayContractTxt;
    this.dissolutionTxt = dissolutionTxt;
    this.previewSpaceTxt = previewSpaceTxt;
    this.priorityDisplayPrivilegeTxt = priorityDisplayPrivilegeTxt;
    this.setDefaultTxt = setDefaultTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractDetailSpaceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets default layout parameters, and whatever shows it must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailSpaceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. attachToParent true requires a non-null
    // parent, because the root is then added to it.
    View root = inflater.inflate(R.layout.contract_detail_dialog_space_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailSpaceMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing sets id and breaks out, so only the first missing view is
    // reported. If dissolutionTxt is absent, previewSpaceTxt, priorityDisplayPrivilegeTxt and
    // setDefaultTxt are never searched.
    missingId: {
      TextView cancelTxt;
      cancelTxt = ViewBindings.findChildViewById(rootView, R.id.cancelTxt);
      if (cancelTxt == null) {
        id = R.id.cancelTxt;
        break missingId;
      }

      TextView displayContractTxt;
      displayContractTxt = ViewBindings.findChildViewById(rootView, R.id.displayContractTxt);
      if (displayContractTxt == null) {
        id = R.id.displayContractTxt;
        break missingId;
      }

      TextView dissolutionTxt;
      dissolutionTxt = ViewBindings.findChildViewById(rootView, R.id.dissolutionTxt);
      if (dissolutionTxt == null) {
        id = R.id.dissolutionTxt;
        break missingId;
      }

      TextView previewSpaceTxt;
      previewSpaceTxt = ViewBindings.findChildViewById(rootView, R.id.previewSpaceTxt);
      if (previewSpaceTxt == null) {
        id = R.id.previewSpaceTxt;
        break missingId;
      }

      TextView priorityDisplayPrivilegeTxt;
      priorityDisplayPrivilegeTxt = ViewBindings.findChildViewById(rootView,
          R.id.priorityDisplayPrivilegeTxt);
      if (priorityDisplayPrivilegeTxt == null) {
        id = R.id.priorityDisplayPrivilegeTxt;
        break missingId;
      }

      TextView setDefaultTxt;
      setDefaultTxt = ViewBindings.findChildViewById(rootView, R.id.setDefaultTxt);
      if (setDefaultTxt == null) {
        id = R.id.setDefaultTxt;
        break missingId;
      }

      // All six views are present by this point. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException instead of the NullPointerException below.
      return new ContractDetailSpaceMoreBinding((ConstraintLayout) rootView, cancelTxt,
          displayContractTxt, dissolutionTxt, previewSpaceTxt, priorityDisplayPrivilegeTxt,
          setDefaultTxt);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: package:id/cancelTxt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
