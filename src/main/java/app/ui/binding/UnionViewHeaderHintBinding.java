/*
 * Binds union_view_header_hint, whose root is a LinearLayout holding an ImageView and a TextView.
 * Both inflate overloads hand the new tree to bind. bind looks up the two children in order and
 * throws with the first missing ID's resource name.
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

public final class UnionViewHeaderHintBinding implements ViewBinding {
  /**
   * A LinearLayout, so bind casts the root to LinearLayout, and a ConstraintLayout root would fail
   * that cast.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView unionHintIv;

  @NonNull
  public final TextView unionHintTxt;

  @NonNull
  public static UnionViewHeaderHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionViewHeaderHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.union_view_header_hint, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static UnionViewHeaderHintBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.unionHintIv;
      // A view with this ID but another class throws ClassCastException here rather than breaking
      // out.
      ImageView unionHintIv = ViewBindings.findChildViewById(rootView, id);
      if (unionHintIv == null) {
        break missingId;
      }

      id = R.id.unionHintTxt;
      TextView unionHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (unionHintTxt == null) {
        break missingId;
      }

      return new UnionViewHeaderHintBinding((LinearLayout) rootView, unionHintIv, unionHintTxt);
    }
    // For example, if unionHintTxt is missing, unionHintIv was found first and id holds the
    // unionHintTxt ID when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public UnionViewHeaderHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView unionHintIv,
      @NonNull TextView unionHintTxt) {
    this.rootLayout = rootView;
    this.unionHintIv = unionHintIv;
    this.unionHintTxt = unionHintTxt;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
