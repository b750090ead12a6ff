/*
 * Wraps the views of one inflated dialog layout in typed, non-null fields, so callers reach the
 * name field, the clear and close icons, the rule, submit and title texts and the two containers
 * without their own id lookups. Data moves one way through the class. inflate turns the layout
 * resource into a view tree, bind searches that tree for nine required ids, and the constructor
 * stores the root plus each child found. All fields are final, so a binding is fixed to the view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class DialogOwnerWelviLioEditNameBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etEditName;

  @NonNull
  public final RoundedImageView ivEditBg;

  @NonNull
  public final ImageView ivEditClear;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final TextView tvEditRule;

  @NonNull
  public final TextView tvEditSubmit;

  @NonNull
  public final TextView tvEditTitle;

  @NonNull
  public final ConstraintLayout vgEditContainer;

  @NonNull
  public final ConstraintLayout vgEditInput;

  /**
   * Only stores the references and checks nothing, so the arguments are known to come from one
   * tree only when bind is the caller.
   */
  public DialogOwnerWelviLioEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etEditName, @NonNull RoundedImageView ivEditBg,
      @NonNull ImageView ivEditClear, @NonNull ImageView ivEditClose, @NonNull TextView tvEditRule,
      @NonNull TextView tvEditSubmit, @NonNull TextView tvEditTitle,
      @NonNull ConstraintLayout vgEditContainer, @NonNull ConstraintLayout vgEditInput) {
    this.rootView = rootView;
    this.etEditName = etEditName;
    this.ivEditBg = ivEditBg;
    this.ivEditClear = ivEditClear;
    this.ivEditClose = ivEditClose;
    this.tvEditRule = tvEditRule;
    this.tvEditSubmit = tvEditSubmit;
    this.tvEditTitle = tvEditTitle;
    this.vgEditContainer = vgEditContainer;
    this.vgEditInput = vgEditInput;
  }

  /**
   * Returns the same root that bind received, narrowed to ConstraintLayout by a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOwnerWelviLioEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, and
    // the new view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOwnerWelviLioEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so parent only supplies
    // layout params here. The addView below does the attaching, and bind always receives the bare
    // root.
    View root = inflater.inflate(R.layout.dialog_owner_fans_group_edit_name, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if all nine children are found. The first absent id stops the search,
   * so a layout missing two views reports only the earlier one in this order.
   */
  @NonNull
  public static DialogOwnerWelviLioEditNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_edit_name;
      EditText etEditName = ViewBindings.findChildViewById(rootView, id);
      if (etEditName == null) {
        break missingId;
      }

      id = R.id.iv_edit_bg;
      RoundedImageView ivEditBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBg == null) {
        break missingId;
      }

      id = R.id.iv_edit_clear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.tv_edit_rule;
      TextView tvEditRule = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRule == null) {
        break missingId;
      }

      id = R.id.tv_edit_submit;
      TextView tvEditSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSubmit == null) {
        break missingId;
      }

      id = R.id.tv_edit_title;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.vg_edit_container;
      ConstraintLayout vgEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgEditContainer == null) {
        break missingId;
      }

      id = R.id.vg_edit_input;
      ConstraintLayout vgEditInput = ViewBindings.findChildViewById(rootView, id);
      if (vgEditInput == null) {
        break missingId;
      }

      return new DialogOwnerWelviLioEditNameBinding((ConstraintLayout) rootView, etEditName,
          ivEditBg, ivEditClear, ivEditClose, tvEditRule, tvEditSubmit, tvEditTitle,
          vgEditContainer, vgEditInput);
    }
    // Reached only through a break, so id still holds the last id tried, which is the one that was
    // not found. getResourceName turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException instead of returning null, so callers get either
    // a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
