/*
 * Binds the guardian_dialog_call_ing_author layout: a ConstraintLayout root and eight required
 * children, among them a RecyclerView, a LinearLayout and a RendaLorImageView. inflate creates the
 * tree and hands it to bind, which must find every child before the constructor runs, so no field
 * is ever left null. getRootLayout and getRoot return the same root; the first is typed for
 * layout-specific use and the second serves the ViewBinding interface.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/**
 * Binds guardian_dialog_call_ing_author. Field names drop the id suffixes: for example,
 * guardianPetPag comes from guardianPetPag, memberList from memberRv and unionNameTxt from unionNameTxt.
 */
public final class GuardianDialogCallIngAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView assemblerTxt;

  /**
   * Bound from R.id.dravoTraBgIv.
   */
  @NonNull
  public final ImageView dravoTraBg;

  /**
   * Bound from R.id.guardianMemberLl.
   */
  @NonNull
  public final LinearLayout guardianMember;

  @NonNull
  public final RendaLorImageView guardianPetPag;

  /**
   * Bound from R.id.guardianTryIv; guardianTryTip comes from R.id.guardianTryTipTxt.
   */
  @NonNull
  public final ImageView guardianTry;

  @NonNull
  public final TextView guardianTryTip;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final TextView unionNameTxt;

  /**
   * Stores the views as given without checking them; bind is where a missing view is detected.
   */
  public GuardianDialogCallIngAuthorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView assemblerTxt, @NonNull ImageView dravoTraBg,
      @NonNull LinearLayout guardianMember, @NonNull RendaLorImageView guardianPetPag,
      @NonNull ImageView guardianTry, @NonNull TextView guardianTryTip,
      @NonNull RecyclerView memberList, @NonNull TextView unionNameTxt) {
    this.rootLayout = rootLayout;
    this.assemblerTxt = assemblerTxt;
    this.dravoTraBg = dravoTraBg;
    this.guardianMember = guardianMember;
    this.guardianPetPag = guardianPetPag;
    this.guardianTry = guardianTry;
    this.guardianTryTip = guardianTryTip;
    this.memberList = memberList;
    this.unionNameTxt = unionNameTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
  return rootLayout;
}

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GuardianDialogCallIngAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianDialogCallIngAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.guardian_dialog_call_ing_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, whose id then names the missing view.
   * Example: if guardianTryIv is absent, the four lookups before it succeed, the exception names
   * R.id.guardianTryIv, and the later ids are never checked.
   */
  @NonNull
  public static GuardianDialogCallIngAuthorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.assemblerTxt;
      TextView assemblerTxt = ViewBindings.findChildViewById(rootView, id);
      if (assemblerTxt == null) {
        break missingId;
      }

      id = R.id.dravoTraBgIv;
      ImageView dravoTraBg = ViewBindings.findChildViewById(rootView, id);
      if (dravoTraBg == null) {
        break missingId;
      }

      id = R.id.guardianMemberLl;
      LinearLayout guardianMember = ViewBindings.findChildViewById(rootView, id);
      if (guardianMember == null) {
        break missingId;
      }

      id = R.id.guardianPetPag;
      // The view under guardianPetPag must be a RendaLorImageView. A different class with this id
      // fails the assignment with a ClassCastException rather than the missing-view message.
      RendaLorImageView guardianPetPag = ViewBindings.findChildViewById(rootView, id);
      if (guardianPetPag == null) {
        break missingId;
      }

      id = R.id.guardianTryIv;
      ImageView guardianTry = ViewBindings.findChildViewById(rootView, id);
      if (guardianTry == null) {
        break missingId;
      }

      id = R.id.guardianTryTipTxt;
      TextView guardianTryTip = ViewBindings.findChildViewById(rootView, id);
      if (guardianTryTip == null) {
        break missingId;
      }

      id = R.id.memberRv;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.unionNameTxt;
      TextView unionNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (unionNameTxt == null) {
        break missingId;
      }

      return new GuardianDialogCallIngAuthorBinding((ConstraintLayout) rootView, assemblerTxt,
          dravoTraBg, guardianMember, guardianPetPag, guardianTry, guardianTryTip, memberList,
          unionNameTxt);
    }
    // Reached only through a break, so id is always the resource that was just found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
