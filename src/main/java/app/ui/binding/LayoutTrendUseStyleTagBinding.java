/*
 * Holds typed references to the views of the layout_trend_use_style_tag layout, whose root is a
 * LinearLayout. The inflate overloads build that tree and pass it to bind. bind finds the
 * ImageView and TextView children by id and builds the binding, throwing NullPointerException with
 * the resource name of whichever child is missing first.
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

public final class LayoutTrendUseStyleTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGetSameStyleIcon;

  /**
   * Refers to the root itself, the same LinearLayout object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout styleTagContainer;

  @NonNull
  public final TextView tvGetSameStyleText;

  public LayoutTrendUseStyleTagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGetSameStyleIcon, @NonNull LinearLayout styleTagContainer,
      @NonNull TextView tvGetSameStyleText) {
    this.rootView = rootView;
    this.ivGetSameStyleIcon = ivGetSameStyleIcon;
    this.styleTagContainer = styleTagContainer;
    this.tvGetSameStyleText = tvGetSameStyleText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrendUseStyleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrendUseStyleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_trend_use_style_tag, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrendUseStyleTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivGetSameStyleIcon;
      ImageView ivGetSameStyleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGetSameStyleIcon == null) {
        break missingId;
      }

      // Set by casting the root, without a lookup, between the two child searches. A root that is
      // not a LinearLayout throws ClassCastException here, after ivGetSameStyleIcon was found but
      // before tvGetSameStyleText is checked.
      LinearLayout styleTagContainer = (LinearLayout) rootView;

      id = R.id.tvGetSameStyleText;
      TextView tvGetSameStyleText = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSameStyleText == null) {
        break missingId;
      }

      return new LayoutTrendUseStyleTagBinding((LinearLayout) rootView, ivGetSameStyleIcon,
          styleTagContainer, tvGetSameStyleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
