/*
 * Binds the include_layout_item_merge layout, whose views are inflated straight into a caller's
 * ViewGroup and have no root of their own. inflate adds them to the parent and then binds against
 * that parent, so rootView and getRoot return the parent container. bind finds two image views and
 * two text views by id. It throws NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class IncludeLayoutItemBinding2 implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * rootView is typed View because bind accepts any container the views were added to.
   */
  public IncludeLayoutItemBinding2(@NonNull View rootView, @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivNext, @NonNull TextView tvHint, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivNext = ivNext;
    this.tvHint = tvHint;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required: the views are attached to it, and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent directly, so parent holds the inflated views when bind searches it.
    inflater.inflate(R.layout.include_layout_item_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeLayoutItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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

      return new IncludeLayoutItemBinding2(rootView, ivLeftIcon, ivNext, tvHint, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
