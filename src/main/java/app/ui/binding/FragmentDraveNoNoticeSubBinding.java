/*
 * Holds typed references to the root ConstraintLayout inflated from fragment_tree_hole_notice_sub,
 * plus a MagicIndicator and a ViewPager found beneath it. Both inflate overloads funnel into bind,
 * which looks up the two children in order and throws, naming the first one missing, unless both
 * are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class FragmentDraveNoNoticeSubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView, set from the same constructor argument, so the two always refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicator;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  public FragmentDraveNoNoticeSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull net.lucode.hackware.magicindicator.MagicIndicator indicator,
      @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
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
  public static FragmentDraveNoNoticeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraveNoNoticeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only supplies the root's layout params. Passing attachToParent
    // as true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_tree_hole_notice_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraveNoNoticeSubBinding bind(@NonNull View rootView) {
    // Each missing child breaks out to report its resource name.
    int id;
    // The lookups run in order, indicator first. If the indicator is missing, the viewpager lookup
    // never runs, so the message names the first missing id in this order.
    missingId: {
      // indicator comes from cn.dorlalin.rtc.R, and viewpager from cn.lannenia.im.R. The layout must use
      // exactly those id names from those modules.
      id = cn.dorlalin.rtc.R.id.indicator;
      net.lucode.hackware.magicindicator.MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.viewpager;
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDraveNoNoticeSubBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
