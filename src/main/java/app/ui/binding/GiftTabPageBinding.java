/*
 * Binds layout_gift_tab_page, a FrameLayout holding an EmptyView, a MagicIndicator and a
 * HackyViewPager, to final fields. inflate builds the tree and calls bind, which resolves the
 * three children by id from two resource classes and constructs the binding. Any absent child ends
 * in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.view.EmptyView;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GiftTabPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final HackyViewPager viewPager;

  @NonNull
  public static GiftTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so layout params come from the parent; the explicit addView
    // attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public GiftTabPageBinding(@NonNull FrameLayout rootLayout, @NonNull EmptyView emptyView,
      @NonNull MagicIndicator indicator, @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same FrameLayout as getRoot, typed concretely.
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static GiftTabPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first two ids come from cn.dorlalin.rtc rather than cn.lannenia.sweet, so the layout must tag
      // these views with those ids.
      id = cn.dorlalin.rtc.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // view_pager comes from this app's own R class, unlike the two ids above.
      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GiftTabPageBinding((FrameLayout) rootView, emptyView, indicator, viewPager);
    }
    // The message names whichever of the three ids failed first, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
