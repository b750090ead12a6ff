/*
 * Binds a list item layout with a LinearLayout root that holds an inner LinearLayout, an ImageView
 * and a TextView. inflate creates the root and passes it to bind. bind resolves each child by id
 * and stops at the first one that is absent, throwing with its name.
 */
package app.ui.binding2;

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

import cn.lannenia.common.R;

public final class XpopupAdapterTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An inner layout found by id under the root, separate from rootView.
   */
  @NonNull
  public final LinearLayout tempLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public XpopupAdapterTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tempLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.tempLayout = tempLayout;
    this.imageView = imageView;
    this.textView = textView;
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
  public static XpopupAdapterTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupAdapterTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root itself is returned. Attaching is done only by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout._xpopup_adapter_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupAdapterTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The order is temp layout, image, then text. The first null ends the block, with id still
    // holding that lookup's id for the message.
    missingId: {
      id = R.id._ll_temp;
      LinearLayout tempLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLayout == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new XpopupAdapterTextBinding((LinearLayout) rootView, tempLayout, imageView, textView);
    }
    // Converts the stored id into its resource name so the exception shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
