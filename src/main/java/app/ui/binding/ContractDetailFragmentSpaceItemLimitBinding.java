/*
 * Binds the contract_detail_fragment_space_item_limit layout into typed fields. inflate builds the
 * tree, bind resolves nine child views by id in a fixed order, and the constructor stores them
 * with the ConstraintLayout root. progressLayout is not looked up; bind takes it from the root
 * itself, so a binding built by bind has rootView and progressLayout referring to the same view.
 * bind either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ContractDetailFragmentSpaceItemLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View leftProgressView;

  @NonNull
  public final ImageView nameplateBgImage;

  @NonNull
  public final ImageView nameplateIconImage;

  @NonNull
  public final TextView nameplateLevelTxt;

  @NonNull
  public final TextView nameplateNameTxt;

  /**
   * A ConstraintLayout Group helper whose visibility is applied to every view it references,
   * letting the progress views be toggled with one call.
   */
  @NonNull
  public final Group nameplateProgressGroup;

  @NonNull
  public final TextView nameplateProgressHintTxt;

  @NonNull
  public final LinearLayout nameplateProgressLayout;

  /**
   * Same object as rootView in bindings built by bind; it is set from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final View rightProgressView;

  @NonNull
  public static ContractDetailFragmentSpaceItemLimitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractDetailFragmentSpaceItemLimitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens via addView so the returned
    // binding wraps the item root rather than the parent.
    View root = inflater.inflate(R.layout.contract_detail_fragment_space_item_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractDetailFragmentSpaceItemLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Ids are checked in the order written, which fixes what gets reported. For example, a layout
    // missing both nameplateIconIv and rightProgressV reports nameplateIconIv, because the block
    // exits at the first failure.
    missingId: {
      id = R.id.leftProgressV;
      View leftProgressView = ViewBindings.findChildViewById(rootView, id);
      if (leftProgressView == null) {
        break missingId;
      }

      id = R.id.nameplateBgIv;
      ImageView nameplateBgImage = ViewBindings.findChildViewById(rootView, id);
      if (nameplateBgImage == null) {
        break missingId;
      }

      id = R.id.nameplateIconIv;
      ImageView nameplateIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nameplateIconImage == null) {
        break missingId;
      }

      id = R.id.nameplateLevelTxt;
      TextView nameplateLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameplateLevelTxt == null) {
        break missingId;
      }

      id = R.id.nameplateNameTxt;
      TextView nameplateNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameplateNameTxt == null) {
        break missingId;
      }

      id = R.id.nameplateProgressGroup;
      Group nameplateProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameplateProgressGroup == null) {
        break missingId;
      }

      id = R.id.nameplateProgressHintTxt;
      TextView nameplateProgressHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameplateProgressHintTxt == null) {
        break missingId;
      }

      id = R.id.nameplateProgressLl;
      LinearLayout nameplateProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameplateProgressLayout == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here only if the first eight children were found; otherwise the
      // missing-view error is thrown first.
      ConstraintLayout progressLayout = (ConstraintLayout) rootView;

      // This is the last check; once it passes, nothing else in bind can fail and the binding is
      // built.
      id = R.id.rightProgressV;
      View rightProgressView = ViewBindings.findChildViewById(rootView, id);
      if (rightProgressView == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object that progressLayout
      // already holds.
      return new ContractDetailFragmentSpaceItemLimitBinding((ConstraintLayout) rootView,
          leftProgressView, nameplateBgImage, nameplateIconImage, nameplateLevelTxt,
          nameplateNameTxt, nameplateProgressGroup, nameplateProgressHintTxt,
          nameplateProgressLayout, progressLayout, rightProgressView);
    }
    // For example, a missing rightProgressV yields a message ending in that id's resource name, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Assigns each argument to its field without checks; callers using this directly must supply a
   * non-null view for every parameter.
   */
  public ContractDetailFragmentSpaceItemLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftProgressView, @NonNull ImageView nameplateBgImage,
      @NonNull ImageView nameplateIconImage, @NonNull TextView nameplateLevelTxt,
      @NonNull TextView nameplateNameTxt, @NonNull Group nameplateProgressGroup,
      @NonNull TextView nameplateProgressHintTxt,
      @NonNull LinearLayout nameplateProgressLayout, @NonNull ConstraintLayout progressLayout,
      @NonNull View rightProgressView) {
    this.rootView = rootView;
    this.leftProgressView = leftProgressView;
    this.nameplateBgImage = nameplateBgImage;
    this.nameplateIconImage = nameplateIconImage;
    this.nameplateLevelTxt = nameplateLevelTxt;
    this.nameplateNameTxt = nameplateNameTxt;
    this.nameplateProgressGroup = nameplateProgressGroup;
    this.nameplateProgressHintTxt = nameplateProgressHintTxt;
    this.nameplateProgressLayout = nameplateProgressLayout;
    this.progressLayout = progressLayout;
    this.rightProgressView = rightProgressView;
  }

  /**
   * Returns rootView typed as ConstraintLayout, the same object getRoot returns as a View.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
