/*
 * Wraps the family_dialog_member_list_operator layout, giving typed access to four text options
 * (cancel, remove, set manager role, set normal role) under a ConstraintLayout root. inflate
 * creates the tree and calls bind, which finds the four children and passes them to the
 * constructor.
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

public final class FamilyDialogMemberListOperatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView: the constructor gives both fields the same object, so either name reaches
   * the root layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView removeFamilyTxt;

  @NonNull
  public final TextView setManagerRoleTxt;

  @NonNull
  public final TextView setNormalRoleTxt;

  /**
   * The four TextView parameters share a type, so their order must match the call in bind; a swap
   * would compile and wire the wrong labels.
   */
  public FamilyDialogMemberListOperatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelTxt, @NonNull TextView removeFamilyTxt,
      @NonNull TextView setManagerRoleTxt, @NonNull TextView setNormalRoleTxt) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.cancelTxt = cancelTxt;
    this.removeFamilyTxt = removeFamilyTxt;
    this.setManagerRoleTxt = setManagerRoleTxt;
    this.setNormalRoleTxt = setNormalRoleTxt;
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
  public static FamilyDialogMemberListOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogMemberListOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.family_dialog_member_list_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogMemberListOperatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cancelTxt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.removeFamilyTxt;
      TextView removeFamilyTxt = ViewBindings.findChildViewById(rootView, id);
      if (removeFamilyTxt == null) {
        break missingId;
      }

      id = R.id.setManagerRoleTxt;
      TextView setManagerRoleTxt = ViewBindings.findChildViewById(rootView, id);
      if (setManagerRoleTxt == null) {
        break missingId;
      }

      id = R.id.setNormalRoleTxt;
      TextView setNormalRoleTxt = ViewBindings.findChildViewById(rootView, id);
      if (setNormalRoleTxt == null) {
        break missingId;
      }

      // Runs once all four lookups are non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FamilyDialogMemberListOperatorBinding((ConstraintLayout) rootView, cancelTxt,
          removeFamilyTxt, setManagerRoleTxt, setNormalRoleTxt);
    }
    // Named from the last id assigned, which is the one whose lookup failed. If setManagerRoleTxt
    // is absent, cancelTxt and removeFamilyTxt have passed and the message names
    // setManagerRoleTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
