/*
 * Binds the dialog_family_join_condition layout, whose root is a LinearLayoutCompat holding two
 * required CheckBox views. bind finds them by ID in a fixed order and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout and
 * then defer to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FamilyJoinConditionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox joinCheckBox;

  @NonNull
  public final CheckBox joinNotCheckBox;

  public FamilyJoinConditionDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox joinCheckBox, @NonNull CheckBox joinNotCheckBox) {
    this.rootView = rootView;
    this.joinCheckBox = joinCheckBox;
    this.joinNotCheckBox = joinNotCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayoutCompat so callers can use that class
   * without a cast.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FamilyJoinConditionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyJoinConditionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step, and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_family_join_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyJoinConditionDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the ID of the missing view in id.
    int id;
    missingId: {
      // The IDs begin with a capital letter (JoinCheckBtn, JoinNotCheckBtn), while the fields are
      // joinCheckBox and joinNotCheckBox. Renaming either ID requires changing this lookup.
      id = R.id.JoinCheckBtn;
      CheckBox joinCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (joinCheckBox == null) {
        break missingId;
      }

      id = R.id.JoinNotCheckBtn;
      CheckBox joinNotCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (joinNotCheckBox == null) {
        break missingId;
      }

      // A root of any other type throws a ClassCastException here, after both check boxes have
      // been found.
      return new FamilyJoinConditionDialogBinding((LinearLayoutCompat) rootView, joinCheckBox,
          joinNotCheckBox);
    }
    // id still holds the ID that was last tried, so the message names whichever check box failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
