/*
 * Binds the item_mine_profile_top_menu layout to four required child views under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind finds iconIv, itemLayout,
 * nameTv and tagIconIv in that order and stops at the first one missing, naming its id in the
 * thrown exception. The constructor stores the results as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.sweet.R;

public final class MineProfileTopMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both this field and tagIconIv are NetImageView, so the views at those ids must be of that
   * class for the lookup casts to pass.
   */
  @NonNull
  public final NetImageView iconIv;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NetImageView tagIconIv;

  public MineProfileTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetImageView iconIv, @NonNull LinearLayout itemLayout, @NonNull TextView nameTv,
      @NonNull NetImageView tagIconIv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.itemLayout = itemLayout;
    this.nameTv = nameTv;
    this.tagIconIv = tagIconIv;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineProfileTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineProfileTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachment happens only through addView when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_profile_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineProfileTopMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The first lookup; a root that is not a ViewGroup has no children, so it ends here with
      // iconIv reported missing.
      id = R.id.iconIv;
      NetImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tagIconIv;
      NetImageView tagIconIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIconIv == null) {
        break missingId;
      }

      // The root is cast only at this point, after all four lookups succeed, so a root of the
      // wrong type raises ClassCastException rather than the missing-view exception.
      return new MineProfileTopMenuBinding((ConstraintLayout) rootView, iconIv, itemLayout, nameTv,
          tagIconIv);
    }
    // For example, if itemLayout is absent, id is still R.id.itemLayout and the message ends with
    // id/itemLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
