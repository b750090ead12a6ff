/*
 * Binds the dialog_union_user_manager_bottom layout, exposing its ConstraintLayout root and nine
 * child views, one of which is a nested ConstraintLayout. Inflation always goes through bind,
 * which looks up the nine ids one after another. bind either constructs the binding or throws with
 * the resource name of the first id it did not find. One id comes from the im module's resource
 * class instead of this app's R, so the layout must give that view the id from that module.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.sweet.R;

public final class UnionUserManagerBottomBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final LinearLayout csContent;

  /**
   * Typed as ConstraintLayout. The generic lookup in bind casts to this type, so a view of another
   * type under fl_content fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final TextView removeUnionTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView unionSetElderTxt;

  @NonNull
  public final TextView unionUserManagerCancelTv;

  @NonNull
  public final TextView unionUserManagerSetTv;

  /**
   * bind passes the views in this same parameter order. Five of the parameters are TextViews, so
   * swapping two of them would still compile and silently bind each view to the wrong field.
   */
  public UnionUserManagerBottomBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView bgView, @NonNull LinearLayout csContent,
      @NonNull ConstraintLayout flContent, @NonNull FrameLayout flTopContainer,
      @NonNull TextView removeUnionTv, @NonNull TextView tvCancel,
      @NonNull TextView unionSetElderTxt, @NonNull TextView unionUserManagerCancelTv,
      @NonNull TextView unionUserManagerSetTv) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.csContent = csContent;
    this.flContent = flContent;
    this.flTopContainer = flTopContainer;
    this.removeUnionTv = removeUnionTv;
    this.tvCancel = tvCancel;
    this.unionSetElderTxt = unionSetElderTxt;
    this.unionUserManagerCancelTv = unionUserManagerCancelTv;
    this.unionUserManagerSetTv = unionUserManagerSetTv;
  }

  /**
   * Same object as getRoot, typed as ConstraintLayout.
   */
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
  public static UnionUserManagerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionUserManagerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below attaches the view, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_union_user_manager_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionUserManagerBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow field order. If bg_view is missing, the exception names bg_view even when
    // later ids are missing too, because the first break skips the remaining lookups.
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cs_content;
      LinearLayout csContent = ViewBindings.findChildViewById(rootView, id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      ConstraintLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      id = R.id.remove_union_tv;
      TextView removeUnionTv = ViewBindings.findChildViewById(rootView, id);
      if (removeUnionTv == null) {
        break missingId;
      }

      // This id is taken from the im module's R class, not this app's R, so the lookup succeeds
      // only if the layout's view uses that module's tv_cancel id.
      id = cn.lannenia.im.R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.unionSetElderTxt;
      TextView unionSetElderTxt = ViewBindings.findChildViewById(rootView, id);
      if (unionSetElderTxt == null) {
        break missingId;
      }

      id = R.id.union_user_manager_cancel_tv;
      TextView unionUserManagerCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserManagerCancelTv == null) {
        break missingId;
      }

      id = R.id.union_user_manager_set_tv;
      TextView unionUserManagerSetTv = ViewBindings.findChildViewById(rootView, id);
      if (unionUserManagerSetTv == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new UnionUserManagerBottomBinding((ConstraintLayout) rootView, bgView, csContent,
          flContent, flTopContainer, removeUnionTv, tvCancel, unionSetElderTxt,
          unionUserManagerCancelTv, unionUserManagerSetTv);
    }
    // The message carries the full resource name of the last id tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
