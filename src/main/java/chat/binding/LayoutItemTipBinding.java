/*
 * Binds layout_item_tip, a ConstraintLayout root with two TextViews. Both inflate overloads pass
 * the freshly inflated root to bind. bind finds tv_post_time and then tv_tips; a missing one
 * breaks out of the labeled block to a NullPointerException naming its resource. Both child fields
 * are TextViews, so the constructor's argument order is the only thing keeping them apart.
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

import cn.lannenia.im.R;

public final class LayoutItemTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView postTimeTv;

  @NonNull
  public final TextView tipsTv;

  public LayoutItemTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView postTimeTv,
      @NonNull TextView tipsTv) {
    this.rootLayout = rootView;
    this.postTimeTv = postTimeTv;
    this.tipsTv = tipsTv;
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
  public static LayoutItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent; addView then
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are absent the exception reports tv_post_time.
      id = R.id.tv_post_time;
      TextView postTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (postTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Argument order here must match the constructor: a swap of the two TextViews would still
      // compile.
      return new LayoutItemTipBinding((ConstraintLayout) rootView, postTimeTv, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
