/*
 * Inflates the family_dialog_create_hint layout and keeps typed references to its ConstraintLayout
 * root and five TextViews. Both inflate overloads end in bind, which resolves each child by ID in
 * a fixed order. It either builds the binding or throws with the name of the first absent ID.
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

public final class FamilyDialogCreateHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView createFamilyHintTxt;

  @NonNull
  public final TextView createFamilyHintTxt0;

  @NonNull
  public final TextView createFamilyTitleTxt;

  @NonNull
  public final TextView createNowTxt;

  @NonNull
  public final TextView iThinkTxt;

  @NonNull
  public static FamilyDialogCreateHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no container to turn the root's XML layout attributes into
    // LayoutParams, so those are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogCreateHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.family_dialog_create_hint, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent; a null one throws
      // NullPointerException here.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FamilyDialogCreateHintBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.createFamilyHintTxt;
      // findChildViewById searches only below rootView, and its result is cast at this assignment,
      // so a view with this ID but another type throws ClassCastException rather than breaking
      // out.
      TextView createFamilyHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyHintTxt == null) {
        break missingId;
      }

      id = R.id.createFamilyHintTxt0;
      TextView createFamilyHintTxt0 = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyHintTxt0 == null) {
        break missingId;
      }

      id = R.id.createFamilyTitleTxt;
      TextView createFamilyTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (createFamilyTitleTxt == null) {
        break missingId;
      }

      id = R.id.createNowTxt;
      TextView createNowTxt = ViewBindings.findChildViewById(rootView, id);
      if (createNowTxt == null) {
        break missingId;
      }

      id = R.id.iThinkTxt;
      TextView iThinkTxt = ViewBindings.findChildViewById(rootView, id);
      if (iThinkTxt == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FamilyDialogCreateHintBinding((ConstraintLayout) rootView, createFamilyHintTxt,
          createFamilyHintTxt0, createFamilyTitleTxt, createNowTxt, iThinkTxt);
    }
    // id still holds the first missing ID. For example, if createNowTxt is absent, the first three
    // lookups succeed, iThinkTxt is never checked, and the message ends in createNowTxt's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FamilyDialogCreateHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createFamilyHintTxt, @NonNull TextView createFamilyHintTxt0,
      @NonNull TextView createFamilyTitleTxt, @NonNull TextView createNowTxt,
      @NonNull TextView iThinkTxt) {
    this.rootLayout = rootView;
    this.createFamilyHintTxt = createFamilyHintTxt;
    this.createFamilyHintTxt0 = createFamilyHintTxt0;
    this.createFamilyTitleTxt = createFamilyTitleTxt;
    this.createNowTxt = createNowTxt;
    this.iThinkTxt = iThinkTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot but keeps the ConstraintLayout type, while getRoot meets
    // the ViewBinding interface as a plain View.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
