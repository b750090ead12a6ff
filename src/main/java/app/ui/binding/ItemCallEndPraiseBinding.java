/*
 * Holds the views of one item_call_end_praise row: an icon, a name label and the ConstraintLayout
 * root. bind looks up the icon and then the name under the root, stops at the first one missing
 * and reports its resource name in a NullPointerException. The inflate overloads create the view
 * and delegate to bind, and rootView and itemLayout end up as the same object.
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

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class ItemCallEndPraiseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * When built through bind, itemLayout is the root itself, so changes made through either field
   * affect the same view.
   */
  public ItemCallEndPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView iconIv, @NonNull TextView nameTv,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallEndPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallEndPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true adds the row afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_call_end_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallEndPraiseBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconIv;
      NetImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Lookups run in field order, so if both views are missing the icon id is the one named in
      // the exception.
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      ConstraintLayout itemLayout = (ConstraintLayout) rootView;
      return new ItemCallEndPraiseBinding(itemLayout, iconIv, nameTv, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
