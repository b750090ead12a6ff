/*
 * Binds the coupon-list dialog layout: inflate builds it, bind resolves four required children by
 * id, and the constructor stores them with the ConstraintLayout root, which is also exposed as
 * rootLayout. A missing child ends binding with a NullPointerException that names its resource.
 * The list id comes from a different resource class than the other three ids.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class CouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The field is named confirmTv, while the constructor parameter and bind's local are named
   * confirmText; all three refer to the same view.
   */
  @NonNull
  public final TextView confirmTv;

  /**
   * Declared as a LinearLayout even though it is named ruleText and bound to rule_tv, so callers
   * get a layout rather than a TextView.
   */
  @NonNull
  public final LinearLayout ruleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout titleView;

  public CouponListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmText,
      @NonNull LinearLayout ruleText, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout titleView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.confirmTv = confirmText;
    this.ruleText = ruleText;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false; attaching is
    // left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to it. For example, if rule_tv is
    // missing, the message names rule_tv and neither rv_list nor title_view is looked up.
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      LinearLayout ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast needs the root to be a ConstraintLayout.
      return new CouponListBinding((ConstraintLayout) rootView, confirmText, ruleText, recyclerView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
