/*
 * Binds a layout with an avatar, name, content, tip, timer and result texts, plus agree,
 * agree-remove and refuse texts, two ConstraintLayout areas and a Group, all under a LinearLayout
 * root. inflate builds the tree, attaches it if asked, and passes it to bind. bind resolves each
 * id in the same order as the fields and builds the binding only when every lookup succeeds;
 * otherwise it throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class ContractRelationApplyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView relationAgreeRemoveTxt;

  @NonNull
  public final TextView relationAgreeTxt;

  @NonNull
  public final ConstraintLayout relationApplyInfoCl;

  @NonNull
  public final TextView relationApplyResultTxt;

  @NonNull
  public final TextView relationApplyTimerTxt;

  @NonNull
  public final TextView relationApplyTipTxt;

  @NonNull
  public final RoundedImageView relationAvatarIv;

  @NonNull
  public final TextView relationContentTxt;

  @NonNull
  public final TextView relationNameTxt;

  @NonNull
  public final ConstraintLayout relationOperatorCl;

  /**
   * A ConstraintLayout Group, so setting its visibility changes all the views it references at
   * once.
   */
  @NonNull
  public final Group relationOperatorGroup;

  @NonNull
  public final TextView relationRefuseTxt;

  /**
   * Stores the views without null checks; instances made by bind always hold views that were
   * found.
   */
  public ContractRelationApplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView relationAgreeRemoveTxt, @NonNull TextView relationAgreeTxt,
      @NonNull ConstraintLayout relationApplyInfoCl, @NonNull TextView relationApplyResultTxt,
      @NonNull TextView relationApplyTimerTxt, @NonNull TextView relationApplyTipTxt,
      @NonNull RoundedImageView relationAvatarIv, @NonNull TextView relationContentTxt,
      @NonNull TextView relationNameTxt, @NonNull ConstraintLayout relationOperatorCl,
      @NonNull Group relationOperatorGroup, @NonNull TextView relationRefuseTxt) {
    this.rootView = rootView;
    this.relationAgreeRemoveTxt = relationAgreeRemoveTxt;
    this.relationAgreeTxt = relationAgreeTxt;
    this.relationApplyInfoCl = relationApplyInfoCl;
    this.relationApplyResultTxt = relationApplyResultTxt;
    this.relationApplyTimerTxt = relationApplyTimerTxt;
    this.relationApplyTipTxt = relationApplyTipTxt;
    this.relationAvatarIv = relationAvatarIv;
    this.relationContentTxt = relationContentTxt;
    this.relationNameTxt = relationNameTxt;
    this.relationOperatorCl = relationOperatorCl;
    this.relationOperatorGroup = relationOperatorGroup;
    this.relationRefuseTxt = relationRefuseTxt;
  }

  /**
   * Returns the same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractRelationApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractRelationApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root instead of the parent, so
    // bind gets the item view.
    View root = inflater.inflate(R.layout.contract_relation_apply_item, parent, false);
    // Attaching is manual, so a true attachToParent requires a non-null parent or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractRelationApplyItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.relationAgreeRemoveTxt;
      // Checked first. If for example relationAgreeRemoveTxt and relationRefuseTxt were both
      // missing, the break happens here and the message names relationAgreeRemoveTxt.
      TextView relationAgreeRemoveTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationAgreeRemoveTxt == null) {
        break missingId;
      }

      id = R.id.relationAgreeTxt;
      TextView relationAgreeTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationAgreeTxt == null) {
        break missingId;
      }

      id = R.id.relationApplyInfoCl;
      ConstraintLayout relationApplyInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (relationApplyInfoCl == null) {
        break missingId;
      }

      id = R.id.relationApplyResultTxt;
      TextView relationApplyResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationApplyResultTxt == null) {
        break missingId;
      }

      id = R.id.relationApplyTimerTxt;
      TextView relationApplyTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationApplyTimerTxt == null) {
        break missingId;
      }

      id = R.id.relationApplyTipTxt;
      TextView relationApplyTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationApplyTipTxt == null) {
        break missingId;
      }

      id = R.id.relationAvatarIv;
      // The lookup's type comes from this assignment, so a view with this id that is not a
      // RoundedImageView throws ClassCastException here instead of taking the missing-id path.
      RoundedImageView relationAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (relationAvatarIv == null) {
        break missingId;
      }

      id = R.id.relationContentTxt;
      TextView relationContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationContentTxt == null) {
        break missingId;
      }

      id = R.id.relationNameTxt;
      TextView relationNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationNameTxt == null) {
        break missingId;
      }

      id = R.id.relationOperatorCl;
      ConstraintLayout relationOperatorCl = ViewBindings.findChildViewById(rootView, id);
      if (relationOperatorCl == null) {
        break missingId;
      }

      id = R.id.relationOperatorGroup;
      Group relationOperatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (relationOperatorGroup == null) {
        break missingId;
      }

      id = R.id.relationRefuseTxt;
      TextView relationRefuseTxt = ViewBindings.findChildViewById(rootView, id);
      if (relationRefuseTxt == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ContractRelationApplyItemBinding((LinearLayout) rootView,
          relationAgreeRemoveTxt, relationAgreeTxt, relationApplyInfoCl, relationApplyResultTxt,
          relationApplyTimerTxt, relationApplyTipTxt, relationAvatarIv, relationContentTxt,
          relationNameTxt, relationOperatorCl, relationOperatorGroup, relationRefuseTxt);
    }
    // The numeric id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
