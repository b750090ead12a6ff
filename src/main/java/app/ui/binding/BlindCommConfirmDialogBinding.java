/*
 * Binds a confirm dialog layout that holds a title, a description and two text views named left
 * and right under a ConstraintLayout root. The one-argument inflate delegates with no parent. The
 * three-argument one inflates, attaches by hand if asked, then calls bind. bind resolves the four
 * ids in order and either returns a binding or throws naming the first id it did not find.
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

public final class BlindCommConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commBlindDialogDescTxt;

  @NonNull
  public final TextView commBlindDialogTitleTxt;

  @NonNull
  public final TextView commBlindLeftTxt;

  @NonNull
  public final TextView commBlindRightTxt;

  /**
   * No null checks are made here; only instances produced by bind are sure to hold non-null views.
   */
  public BlindCommConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commBlindDialogDescTxt, @NonNull TextView commBlindDialogTitleTxt,
      @NonNull TextView commBlindLeftTxt, @NonNull TextView commBlindRightTxt) {
    this.rootView = rootView;
    this.commBlindDialogDescTxt = commBlindDialogDescTxt;
    this.commBlindDialogTitleTxt = commBlindDialogTitleTxt;
    this.commBlindLeftTxt = commBlindLeftTxt;
    this.commBlindRightTxt = commBlindRightTxt;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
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
  public static BlindCommConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlindCommConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the dialog's root rather than the parent, which
    // bind needs; attaching then happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_blind_comm_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlindCommConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comm_blind_dialog_desc_txt;
      // Checks run description, title, left, then right. If both left and right were absent, id
      // still holds comm_blind_left_txt when the break happens, so the message names that one.
      TextView commBlindDialogDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (commBlindDialogDescTxt == null) {
        break missingId;
      }

      id = R.id.comm_blind_dialog_title_txt;
      TextView commBlindDialogTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (commBlindDialogTitleTxt == null) {
        break missingId;
      }

      id = R.id.comm_blind_left_txt;
      TextView commBlindLeftTxt = ViewBindings.findChildViewById(rootView, id);
      if (commBlindLeftTxt == null) {
        break missingId;
      }

      id = R.id.comm_blind_right_txt;
      TextView commBlindRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (commBlindRightTxt == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout with another root type throws
      // ClassCastException.
      return new BlindCommConfirmDialogBinding((ConstraintLayout) rootView,
          commBlindDialogDescTxt, commBlindDialogTitleTxt, commBlindLeftTxt, commBlindRightTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
