/*
 * Binds a list item layout under a root ConstraintLayout: two TextViews, two ImageViews, a plain
 * View and an ETADLayout. bind resolves the six children by id, mixing this app's ids with one
 * from cn.dorlalin.rtc.R, and then wraps the cast root. The first absent child aborts binding with
 * an exception naming it. This binding has no rootLayout field; the root is reached only through
 * rootView or getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.analytics.view.ETADLayout;
import cn.lannenia.sweet.R;

public final class LantaRenMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countHintTxt;

  @NonNull
  public final ImageView hintIconIv;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed only as View, so callers must cast it before using any widget-specific methods.
   */
  @NonNull
  public final View redDotView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ETADLayout lantaRenMoreAdLayout;

  public LantaRenMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countHintTxt,
      @NonNull ImageView hintIconIv, @NonNull ImageView ivIcon, @NonNull View redDotView,
      @NonNull TextView tvName, @NonNull ETADLayout lantaRenMoreAdLayout) {
    this.rootView = rootView;
    this.countHintTxt = countHintTxt;
    this.hintIconIv = hintIconIv;
    this.ivIcon = ivIcon;
    this.redDotView = redDotView;
    this.tvName = tvName;
    this.lantaRenMoreAdLayout = lantaRenMoreAdLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LantaRenMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params come from parent but attaching is left to addView. parent must therefore be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing; countHintTxt
      // is checked first.
      id = R.id.countHintTxt;
      TextView countHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (countHintTxt == null) {
        break missingId;
      }

      id = R.id.hint_icon_iv;
      ImageView hintIconIv = ViewBindings.findChildViewById(rootView, id);
      if (hintIconIv == null) {
        break missingId;
      }

      // This id comes from cn.dorlalin.rtc.R rather than this app's R. The layout must use that same
      // id.
      id = cn.dorlalin.rtc.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.red_dot_view;
      // Any view type passes this lookup because the target type is plain View, so only a missing
      // id can fail here.
      View redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Checked last, after iv_icon and tv_name. Its absence is reported only when the five
      // earlier views are all present.
      id = R.id.lantaRenMoreAdLayout;
      ETADLayout lantaRenMoreAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMoreAdLayout == null) {
        break missingId;
      }

      // The root is cast only here, once every child has been found.
      return new LantaRenMoreBinding((ConstraintLayout) rootView, countHintTxt, hintIconIv, ivIcon,
          redDotView, tvName, lantaRenMoreAdLayout);
    }
    // id holds whichever lookup failed. For example, it is R.id.red_dot_view if the fourth check
    // broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
