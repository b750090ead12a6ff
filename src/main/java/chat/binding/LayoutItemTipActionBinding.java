/*
 * Binds layout_item_tip_action, a ConstraintLayout root holding a NetImageView and a TextView. The
 * static inflate methods create the tree and delegate to bind. bind checks the image first and the
 * text second, and leaves the labeled block on the first miss, so the exception names that ID and
 * no binding is built.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;

public final class LayoutItemTipActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared as NetImageView, so the view with ID iv_icon must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NetImageView ivIcon;

  @NonNull
  public final TextView tvTip;

  public LayoutItemTipActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView ivIcon, @NonNull TextView tvTip) {
    this.rootLayout = rootView;
    this.ivIcon = ivIcon;
    this.tvTip = tvTip;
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
  public static LayoutItemTipActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTipActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root that bind expects. The parent,
    // when attaching, must be non-null.
    View root = inflater.inflate(R.layout.layout_item_tip_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTipActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up before the text, so if both are missing only iv_icon appears in the
      // message.
      id = R.id.iv_icon;
      NetImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout.
      return new LayoutItemTipActionBinding((ConstraintLayout) rootView, ivIcon, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
