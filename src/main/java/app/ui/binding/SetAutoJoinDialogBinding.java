/*
 * Holds direct references to the views of the auto-join settings dialog layout, so callers can use
 * them without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each required child by id in a fixed order and
 * hands the results to the constructor. If any lookup fails it throws a NullPointerException
 * naming the first missing id, so an instance only exists when every field is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SetAutoJoinDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nobleLevelTitleTxt;

  @NonNull
  public final TextView nobleLevelTxt;

  @NonNull
  public final ImageView setAutoJoinBgIv;

  @NonNull
  public final TextView setAutoJoinCancelTxt;

  @NonNull
  public final TextView setAutoJoinConfirmTxt;

  @NonNull
  public final TextView setAutoJoinHintTxt;

  /**
   * Typed as a plain View because only its position and appearance are used by the binding; bind
   * fills it from the view found under the id setAutoJoinLineVs.
   */
  @NonNull
  public final View setAutoJoinLineView;

  @NonNull
  public final TextView setAutoJoinTitleTxt;

  @NonNull
  public final TextView wealthLevelTitleTxt;

  /**
   * Unlike the other level views this one is an editable text field, so its contents can change
   * after binding.
   */
  @NonNull
  public final AppCompatEditText wealthLevelTxt;

  public SetAutoJoinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nobleLevelTitleTxt, @NonNull TextView nobleLevelTxt,
      @NonNull ImageView setAutoJoinBgIv, @NonNull TextView setAutoJoinCancelTxt,
      @NonNull TextView setAutoJoinConfirmTxt, @NonNull TextView setAutoJoinHintTxt,
      @NonNull View setAutoJoinLineView, @NonNull TextView setAutoJoinTitleTxt,
      @NonNull TextView wealthLevelTitleTxt, @NonNull AppCompatEditText wealthLevelTxt) {
    this.rootView = rootView;
    this.nobleLevelTitleTxt = nobleLevelTitleTxt;
    this.nobleLevelTxt = nobleLevelTxt;
    this.setAutoJoinBgIv = setAutoJoinBgIv;
    this.setAutoJoinCancelTxt = setAutoJoinCancelTxt;
    this.setAutoJoinConfirmTxt = setAutoJoinConfirmTxt;
    this.setAutoJoinHintTxt = setAutoJoinHintTxt;
    this.setAutoJoinLineView = setAutoJoinLineView;
    this.setAutoJoinTitleTxt = setAutoJoinTitleTxt;
    this.wealthLevelTitleTxt = wealthLevelTitleTxt;
    this.wealthLevelTxt = wealthLevelTxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAutoJoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is never attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAutoJoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root itself rather than
    // the parent; the parent is still used to build the root's layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.union_dialog_set_auto_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAutoJoinDialogBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step assigns id before searching, so a break carries the failing id out of the block;
    // on success the block returns, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.nobleLevelTitleTxt;
      TextView nobleLevelTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelTitleTxt == null) {
        break missingId;
      }

      id = R.id.nobleLevelTxt;
      TextView nobleLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelTxt == null) {
        break missingId;
      }

      id = R.id.setAutoJoinBgIv;
      ImageView setAutoJoinBgIv = ViewBindings.findChildViewById(rootView, id);
      if (setAutoJoinBgIv == null) {
        break missingId;
      }

      id = R.id.setAutoJoinCancelTxt;
      TextView setAutoJoinCancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (setAutoJoinCancelTxt == null) {
        break missingId;
      }

      id = R.id.setAutoJoinConfirmTxt;
      TextView setAutoJoinConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (setAutoJoinConfirmTxt == null) {
        break missingId;
      }

      id = R.id.setAutoJoinHintTxt;
      TextView setAutoJoinHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (setAutoJoinHintTxt == null) {
        break missingId;
      }

      id = R.id.setAutoJoinLineVs;
      View setAutoJoinLineView = ViewBindings.findChildViewById(rootView, id);
      if (setAutoJoinLineView == null) {
        break missingId;
      }

      id = R.id.setAutoJoinTitleTxt;
      TextView setAutoJoinTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (setAutoJoinTitleTxt == null) {
        break missingId;
      }

      id = R.id.wealthLevelTitleTxt;
      TextView wealthLevelTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelTitleTxt == null) {
        break missingId;
      }

      id = R.id.wealthLevelTxt;
      AppCompatEditText wealthLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelTxt == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new SetAutoJoinDialogBinding((ConstraintLayout) rootView, nobleLevelTitleTxt,
          nobleLevelTxt, setAutoJoinBgIv, setAutoJoinCancelTxt, setAutoJoinConfirmTxt,
          setAutoJoinHintTxt, setAutoJoinLineView, setAutoJoinTitleTxt, wealthLevelTitleTxt,
          wealthLevelTxt);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example the nobleLevelTxt entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
