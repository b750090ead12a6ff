/*
 * Binds the fragment_cancel_account layout, whose root is a LinearLayout, to typed fields for the
 * cancel-info text, icon, sub-account tip and next text. The inflate overloads create the tree and
 * pass its root to bind, which resolves the four children by id in order and fails on the first
 * one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CancelAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accountCancelInfo;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subAccountTip;

  @NonNull
  public final TextView nextView;

  public CancelAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountCancelInfo,
      @NonNull ImageView iconView, @NonNull TextView subAccountTip, @NonNull TextView nextView) {
    this.rootView = rootView;
    this.accountCancelInfo = accountCancelInfo;
    this.iconView = iconView;
    this.subAccountTip = subAccountTip;
    this.nextView = nextView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, after a break, it identifies the child that was not
    // found.
    missingId: {
      id = R.id.accountCancelInfoTv;
      TextView accountCancelInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountCancelInfo == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.sub_account_tip;
      TextView subAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (subAccountTip == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView nextView = ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CancelAccountBinding((LinearLayout) rootView, accountCancelInfo, iconView,
          subAccountTip, nextView);
    }
    // Turns the id into its resource name, such as <package>:id/tvNext when tvNext is missing, and
    // reports it in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
