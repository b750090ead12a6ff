/*
 * Keeps typed references to the views of the phone-binding dialog so callers need no lookups of
 * their own. Both inflate overloads build the layout detached and pass its new root to bind. bind
 * finds every required child by ID and constructs the instance, or throws an exception naming the
 * first ID it could not find. The root must be a ConstraintLayout, and it is stored twice, as
 * rootLayout and as dialogRoot.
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

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

public final class BindPhoneDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoadingView loadingView;

  /**
   * bind does not search for this view: it casts the root view itself into this field, so it is
   * the same object as rootLayout.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvBindTip;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Stores the references exactly as given, with no checks of its own; bind is the path that
   * guarantees each one was found.
   */
  public BindPhoneDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clCode, @NonNull TextView countryCodeTv, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivClose, @NonNull LoadingView loadingView,
      @NonNull ConstraintLayout dialogRoot, @NonNull TextView tvBind, @NonNull TextView tvBindTip,
      @NonNull TextView tvBindTitle, @NonNull TextView tvCode, @NonNull ConstraintLayout vgContent) {
    this.rootLayout = rootLayout;
    this.clCode = clCode;
    this.countryCodeTv = countryCodeTv;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.dialogRoot = dialogRoot;
    this.tvBind = tvBind;
    this.tvBindTip = tvBindTip;
    this.tvBindTitle = tvBindTitle;
    this.tvCode = tvCode;
    this.vgContent = vgContent;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the root gets no layout params from a
    // parent and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to build layout params,
    // and the view is attached by hand below. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneDialogBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup. When a lookup returns null and the block breaks, id
    // still names that view for the message below. Views are checked in the order shown, so only
    // the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cl_code;
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTv == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, before the remaining lookups run.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView tvBindTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      return new BindPhoneDialogBinding((ConstraintLayout) rootView, clCode, countryCodeTv, etCode,
          etPhone, ivClose, loadingView, dialogRoot, tvBind, tvBindTip, tvBindTitle, tvCode,
          vgContent);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full resource
    // name, so a missing tv_code view gives a message ending in id/tv_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
