/*
 * Binds the views of layout activity_tree_hole_notice to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each required child
 * by ID in a fixed order. It then either builds the binding or throws, naming the first ID not
 * found. The title bar child is wrapped in its own nested binding rather than kept as a raw view.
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
import androidx.viewpager.widget.ViewPager;

import app.common.binding.TitleBarBinding;

import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DraveNoNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final View line1View;

  @NonNull
  public final View line2View;

  /**
   * Holds the nested binding built from the child with ID titleLayout, so title bar views are
   * reached through it rather than through a plain View.
   */
  @NonNull
  public final TitleBarBinding titleLayout;

  @NonNull
  public final ViewPager viewPager;

  public DraveNoNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull View line1View, @NonNull View line2View,
      @NonNull TitleBarBinding titleLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.line1View = line1View;
    this.line2View = line2View;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DraveNoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraveNoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // root is added by hand only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_tree_hole_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraveNoNoticeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup returns null, the break leaves the
    // block with id still naming that view, so the exception after the block reports it. If line1
    // and line2 are both absent, the line1 check fails first and only its name is reported.
    int id;
    missingId: {
      // IDs come from several R classes: cn.dorlalin.rtc.R, cn.lannenia.im.R and this module's R. Each
      // view must carry exactly the ID from the class used here.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = cn.lannenia.im.R.id.line1;
      View line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarBinding binding_titleLayout = TitleBarBinding.bind(titleLayout);

      id = cn.lannenia.im.R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      return new DraveNoNoticeBinding((ConstraintLayout) rootView, indicator, line1View, line2View,
          binding_titleLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
