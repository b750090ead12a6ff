/*
 * Holds typed references to the views of the bind-phone screen layout, so callers do not need to
 * look views up one by one. A caller gets an instance in one of two ways: from inflate, which
 * builds the layout and passes its root to bind, or from bind directly with an existing root. bind
 * looks up eleven child views in a fixed order and wraps the included title bar in its own binding
 * before building the object. The first view that is not found stops the process with an exception
 * that names it. Every field is final and set once, so the binding never changes after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;
import app.common.binding.TitleBarBinding;

/**
 * 绑定手机号
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot and getRootLayout both return.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bindPhoneLayout;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final ConstraintLayout countryCodeLayout;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView hintText;

  /**
   * A nested binding rather than a raw view: bind passes the included title bar view to
   * TitleBarBinding.bind and stores the result here.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final View lineView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView bindText;

  @NonNull
  public final TextView codeText;

  public ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bindPhoneLayout, @NonNull TextView countryCodeText,
      @NonNull ConstraintLayout countryCodeLayout, @NonNull EditText codeEdit,
      @NonNull EditText phoneEdit, @NonNull TextView hintText, @NonNull TitleBarBinding titleBar,
      @NonNull View lineView, @NonNull LoadingView loadingView, @NonNull TextView bindText,
      @NonNull TextView codeText) {
    this.rootView = rootView;
    this.bindPhoneLayout = bindPhoneLayout;
    this.countryCodeText = countryCodeText;
    this.countryCodeLayout = countryCodeLayout;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.hintText = hintText;
    this.titleBar = titleBar;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.bindText = bindText;
    this.codeText = codeText;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers can use
   * layout-specific methods without a cast.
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, and a non-null parent only supplies layout
    // parameters; the explicit addView below does the attaching. So parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bindPhoneCl;
      ConstraintLayout bindPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.country_code_tv;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.csCode;
      ConstraintLayout countryCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.hintTxt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.includeTitleBar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs only after the include was found, and any exception from TitleBarBinding.bind
      // propagates out of this method unchanged.
      TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast requires the inflated root to be
      // a ConstraintLayout; for any other root type it throws ClassCastException here.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, bindPhoneLayout,
          countryCodeText, countryCodeLayout, codeEdit, phoneEdit, hintText, titleBar, lineView,
          loadingView, bindText, codeText);
    }
    // Reached only through a break, so id holds the first view that was absent in lookup order.
    // For example, if both etCode and tvCode are missing, the message names etCode.
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
