/*
 * Binds a dialog layout whose ConstraintLayout root holds a RendaLorImageView, two TextViews and a
 * background ImageView. Each entry point funnels into bind, which resolves the four children by
 * their camelCase IDs in field order and throws a NullPointerException naming the first absent
 * one. Click handling and text content are left to whoever holds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.media.view.RendaLorImageView;
import cn.lannenia.sweet.R;

/** ViewBinding for {@code R.layout.dialog_union_bargain_success}. */
public final class UnionBargainSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RendaLorImageView bargainBgPag;

  @NonNull
  public final TextView bargainSuccessTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ImageView contentBgIv;

  /**
   * Used by bind; a direct caller must supply views from the same tree, since nothing here checks
   * them.
   */
  public UnionBargainSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RendaLorImageView bargainBgPag, @NonNull TextView bargainSuccessTv,
      @NonNull TextView confirmTv, @NonNull ImageView contentBgIv) {
    this.rootView = rootView;
    this.bargainBgPag = bargainBgPag;
    this.bargainSuccessTv = bargainSuccessTv;
    this.confirmTv = confirmTv;
    this.contentBgIv = contentBgIv;
  }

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
  public static UnionBargainSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ width and height attributes have no container to build
    // params from, so they are not applied until the root is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionBargainSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_union_bargain_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionBargainSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.bargainBgPag;
      RendaLorImageView bargainBgPag = ViewBindings.findChildViewById(rootView, id);
      if (bargainBgPag == null) {
        break missingId;
      }

      id = R.id.bargainSuccessTv;
      // Each id is assigned before its lookup, so the error path below names the view being looked
      // up when the break ran.
      TextView bargainSuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (bargainSuccessTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentBgIv;
      ImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      return new UnionBargainSuccessBinding((ConstraintLayout) rootView, bargainBgPag,
          bargainSuccessTv, confirmTv, contentBgIv);
    }
    // The message uses the full package:id/name form, ending for example in id/confirmTv when
    // bargainBgPag and bargainSuccessTv were found but confirmTv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
