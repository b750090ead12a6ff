/*
 * Binds the layout_auth_dy_or_wb layout, a ConstraintLayout root holding an anchor auth
 * TypeFontTextView, a tags RecyclerView and a detail text view. bind looks up those three children
 * by id. authLayout is not a child but the root itself, so rootLayout and authLayout always
 * reference the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.TypeFontTextView;
import cn.lannenia.sweet.R;

public final class LayoutAuthDyOrWbBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TypeFontTextView anchorAuthText;

  /**
   * Same instance as rootLayout, taken from the root view in bind.
   */
  @NonNull
  public final ConstraintLayout authLayout;

  @NonNull
  public final RecyclerView tagsRecycler;

  @NonNull
  public final TextView authDetailText;

  public LayoutAuthDyOrWbBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TypeFontTextView anchorAuthText, @NonNull ConstraintLayout authLayout,
      @NonNull RecyclerView tagsRecycler, @NonNull TextView authDetailText) {
    this.rootLayout = rootLayout;
    this.anchorAuthText = anchorAuthText;
    this.authLayout = authLayout;
    this.tagsRecycler = tagsRecycler;
    this.authDetailText = authDetailText;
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
  public static LayoutAuthDyOrWbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthDyOrWbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned and bound; attachment is done
    // manually when asked for.
    View root = inflater.inflate(R.layout.layout_auth_dy_or_wb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthDyOrWbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchorAuthTxt;
      TypeFontTextView anchorAuthText = ViewBindings.findChildViewById(rootView, id);
      if (anchorAuthText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById only examines
      // descendants. A root that is not a ConstraintLayout throws ClassCastException here, after
      // anchorAuthTxt was already found.
      ConstraintLayout authLayout = (ConstraintLayout) rootView;

      id = R.id.rv_tags;
      RecyclerView tagsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecycler == null) {
        break missingId;
      }

      id = R.id.tvAnchorAuthDetail;
      TextView authDetailText = ViewBindings.findChildViewById(rootView, id);
      if (authDetailText == null) {
        break missingId;
      }

      // rootView is cast a second time for rootLayout; both casts yield the same object.
      return new LayoutAuthDyOrWbBinding((ConstraintLayout) rootView, anchorAuthText, authLayout,
          tagsRecycler, authDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id among anchorAuthTxt, rv_tags and tvAnchorAuthDetail is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
