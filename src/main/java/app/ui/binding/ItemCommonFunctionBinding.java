/*
 * Binds the item_common_function layout, whose root is an ETADLayout, to typed references for its
 * title text, two NetImageView icons and a text view with id tv_new. inflate creates the views and
 * passes them to bind. bind casts the root, then looks up each child by id, and throws with the
 * resource name of the first missing id. rootLayout and contentLayout both hold the root view
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemCommonFunctionBinding implements ViewBinding {
  @NonNull
  public final ETADLayout rootLayout;

  @NonNull
  public final ETADLayout contentLayout;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final NetImageView leftIconIv;

  @NonNull
  public final NetImageView tagIconIv;

  @NonNull
  public final TextView tvNew;

  public ItemCommonFunctionBinding(@NonNull ETADLayout rootLayout,
      @NonNull ETADLayout contentLayout, @NonNull TextView itemTitleTv,
      @NonNull NetImageView leftIconIv, @NonNull NetImageView tagIconIv, @NonNull TextView tvNew) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.itemTitleTv = itemTitleTv;
    this.leftIconIv = leftIconIv;
    this.tagIconIv = tagIconIv;
    this.tvNew = tvNew;
  }

  @NonNull
  public ETADLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCommonFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached in the next step only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_common_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so only the first missing
    // view is named and the rest are not checked.
    missingId: {
      // contentLayout is the root, not a child. This cast runs before any lookup, so a root of
      // another type throws ClassCastException before any missing child is reported.
      ETADLayout contentLayout = (ETADLayout) rootView;

      id = R.id.itemTitleTv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.leftIconIv;
      NetImageView leftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIconIv == null) {
        break missingId;
      }

      id = R.id.tagIconIv;
      NetImageView tagIconIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIconIv == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      return new ItemCommonFunctionBinding((ETADLayout) rootView, contentLayout, itemTitleTv,
          leftIconIv, tagIconIv, tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
