/*
 * Inflates or wraps item_related_trend_text, keeping its root ConstraintLayout and the content
 * TextView found under contentTv. inflate hands the root to bind. bind throws a
 * NullPointerException with the resource name if that child is absent.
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

public final class ItemRelatedTrendTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public static ItemRelatedTrendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedTrendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the optional addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_related_trend_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedTrendTextBinding bind(@NonNull View rootView) {
    // The search covers the root's children, so an id set on the root view itself is not found
    // here.
    TextView view = ViewBindings.findChildViewById(rootView, R.id.contentTv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.contentTv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemRelatedTrendTextBinding((ConstraintLayout) rootView, view);
  }

  public ItemRelatedTrendTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView contentText) {
    this.rootLayout = rootLayout;
    this.contentText = contentText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Same object as getRootLayout; only the declared type differs.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
