/*
 * Binds the union calling dialog layout: a ConstraintLayout root with an assembler label, a
 * background image, a member RecyclerView, a title icon and a union name label. Callers either
 * inflate it or pass an already inflated root to bind. bind resolves five children in a fixed
 * order and builds the binding only when all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class UnionCallingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView assemblerText;

  @NonNull
  public final ImageView callBackground;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView unionNameText;

  /**
   * The constructor stores the views as given and checks nothing, so a caller using it directly
   * instead of bind must supply views from one inflated tree.
   */
  public UnionCallingDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView assemblerText, @NonNull ImageView callBackground,
      @NonNull RecyclerView memberList, @NonNull ImageView titleIcon,
      @NonNull TextView unionNameText) {
    this.rootLayout = rootLayout;
    this.assemblerText = assemblerText;
    this.callBackground = callBackground;
    this.memberList = memberList;
    this.titleIcon = titleIcon;
    this.unionNameText = unionNameText;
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
  public static UnionCallingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionCallingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view as the dialog's root;
    // passing attachToParent straight to inflate would return the parent, which bind would then
    // search and cast in place of the dialog root.
    View root = inflater.inflate(R.layout.dialog_union_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionCallingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.assembler_tv;
      TextView assemblerText = ViewBindings.findChildViewById(rootView, id);
      if (assemblerText == null) {
        break missingId;
      }

      id = R.id.call_bg_iv;
      ImageView callBackground = ViewBindings.findChildViewById(rootView, id);
      if (callBackground == null) {
        break missingId;
      }

      // The generic lookup is cast to the declared type, so a member_rv view that is not a
      // RecyclerView fails with ClassCastException instead of reaching the null check.
      id = R.id.member_rv;
      RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.union_name_tv;
      TextView unionNameText = ViewBindings.findChildViewById(rootView, id);
      if (unionNameText == null) {
        break missingId;
      }

      return new UnionCallingDialogBinding((ConstraintLayout) rootView, assemblerText,
          callBackground, memberList, titleIcon, unionNameText);
    }
    // The failure surfaces as NullPointerException, so code that binds a layout which may lack
    // these views must catch that type, not an inflation exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
