/*
 * Binds the item_fast_comment layout, whose root is a ConstraintLayout holding a required
 * contentTv. inflate passes the new root to bind, which looks up that view, reuses the root as
 * contentLayout, and throws with the id's name if contentTv is absent.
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

public final class FastCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  public FastCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.contentLayout = contentLayout;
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
  public static FastCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the explicit addView below does the attaching, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_fast_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id that can appear in the exception.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another class raises ClassCastException only
      // once content_tv has been found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new FastCommentBinding((ConstraintLayout) rootView, contentTv, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
