/*
 * Inflates or wraps the include_layout_item_new layout and holds typed references to its
 * ConstraintLayout root and four child views. Both inflate overloads end in bind. bind looks up
 * each required child by id under the root and builds the binding only when all four are found;
 * otherwise it throws, naming the first id it could not find. The fields are final, so a binding
 * keeps the views that were found at bind time.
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

import cn.lannenia.sweet.R;

public final class IncludeLayoutItemNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvItemTitle;

  public IncludeLayoutItemNewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivLeftIcon, @NonNull ImageView ivNext, @NonNull TextView tvHint,
      @NonNull TextView tvItemTitle) {
    this.rootLayout = rootLayout;
    this.ivLeftIcon = ivLeftIcon;
    this.ivNext = ivNext;
    this.tvHint = tvHint;
    this.tvItemTitle = tvItemTitle;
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
  public static IncludeLayoutItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from
    // parent without attaching the view. Attachment happens below only when requested, and a true
    // flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutItemNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id naming the first
    // missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new IncludeLayoutItemNewBinding((ConstraintLayout) rootView, ivLeftIcon, ivNext,
          tvHint, tvItemTitle);
    }
    // Turns the numeric id into its full resource name, such as the iv_next entry when that view
    // is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
