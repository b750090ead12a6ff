/*
 * Binds the layout_make_friends_label_item layout, which is a ConstraintLayout root holding a
 * single label text. The inflate overloads inflate that layout and call bind. bind needs no
 * labeled block, because a single lookup can fail in only one place.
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

public final class LayoutMakeFriendsLabelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout labelContainer;

  @NonNull
  public final TextView tvLabel;

  /**
   * bind passes the same root for rootLayout and labelContainer, so both fields alias one view.
   */
  public LayoutMakeFriendsLabelItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout labelContainer, @NonNull TextView tvLabel) {
    this.rootLayout = rootLayout;
    this.labelContainer = labelContainer;
    this.tvLabel = tvLabel;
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
  public static LayoutMakeFriendsLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeFriendsLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_make_friends_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeFriendsLabelItemBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException even
    // when tv_label is present.
    ConstraintLayout labelContainer = (ConstraintLayout) rootView;

    int id = R.id.tv_label;
    TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvLabel == null) {
      // The failing id is turned into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view fills both the root slot and the container slot.
    return new LayoutMakeFriendsLabelItemBinding(labelContainer, labelContainer, tvLabel);
  }
}
