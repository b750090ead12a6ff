/*
 * Binds the union_dialog_choose_at_user layout: a list RecyclerView, a search EditText, a search
 * LinearLayout, and title, cancel and confirm TextViews, under a ConstraintLayout root. A binding
 * is made through inflate, which passes the inflated root to bind, or through bind on an existing
 * root. bind fetches the six children by ID one after another and fails fast on the first absent
 * one, naming it. Otherwise it returns a binding holding all six.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionDialogChooseAtUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView atUserList;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * The parameter order must match bind's call: titleText, cancelText and confirmText share the
   * TextView type, so a swapped argument would compile but wire the wrong view.
   */
  public UnionDialogChooseAtUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView atUserList, @NonNull EditText searchEdit,
      @NonNull LinearLayout searchLayout, @NonNull TextView titleText,
      @NonNull TextView cancelText, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.atUserList = atUserList;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static UnionDialogChooseAtUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionDialogChooseAtUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent is still passed so
    // the inflater can build the root's layout params from it, and attachment is done separately
    // below.
    View root = inflater.inflate(R.layout.union_dialog_choose_at_user, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionDialogChooseAtUserBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so it is the one reported when several IDs are
      // absent.
      id = R.id.atUserRv;
      RecyclerView atUserList = ViewBindings.findChildViewById(rootView, id);
      if (atUserList == null) {
        break missingId;
      }

      id = R.id.atUserSearchEdt;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.chooseAtSearchLl;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.chooseAtTitleTxt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.chooseCancelTxt;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.chooseConfirmAtTxt;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new UnionDialogChooseAtUserBinding((ConstraintLayout) rootView, atUserList, searchEdit,
          searchLayout, titleText, cancelText, confirmText);
    }
    // Because each ID is stored before its lookup, id here names the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
