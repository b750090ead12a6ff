/*
 * Binds the item_guild_recruit_apply_info layout, a LinearLayout root holding a label TextView and
 * a value TextView. inflate builds the tree and calls bind, which finds both TextViews in order
 * and throws naming the first one missing. The root is stored twice, as rootView and
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class ZaltaDorApplyInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelTv;

  /**
   * Same LinearLayout as rootView; bind gets it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView valueTv;

  public ZaltaDorApplyInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTv,
      @NonNull LinearLayout contentLayout, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.contentLayout = contentLayout;
    this.valueTv = valueTv;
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
  public static ZaltaDorApplyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZaltaDorApplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the root is attached by addView when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_guild_recruit_apply_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZaltaDorApplyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so when both TextViews are absent the exception names
      // zaltaDorApplyInfoLabelTv.
      id = R.id.zaltaDorApplyInfoLabelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // This cast runs between the two lookups. A root that is not a LinearLayout but does contain
      // the label view raises ClassCastException here before the value view is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.zaltaDorApplyInfoValueTv;
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }

      return new ZaltaDorApplyInfoBinding((LinearLayout) rootView, labelTv, contentLayout,
          valueTv);
    }
    // id holds whichever of the two lookups failed, turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
