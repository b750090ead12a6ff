/*
 * Wraps the emoticon tab layout, whose root is a LinearLayout holding a MagicIndicator and a
 * HackyViewPager, and hands out typed references to those views. Both inflate overloads funnel
 * into bind, which resolves the two children by ID and either builds the binding or throws, so
 * callers never get an instance with only some views set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LantaRenEmoticonTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final HackyViewPager viewPager;

  public LantaRenEmoticonTabBinding(@NonNull LinearLayout rootLayout,
      @NonNull MagicIndicator indicator, @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // Returns the same object as getRoot, typed as LinearLayout so callers need no cast.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LantaRenEmoticonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; use the three-argument
    // form when the root's XML sizing matters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenEmoticonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view afterwards, so bind always receives the layout's own
    // root rather than the parent. When attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_voice_room_emoticon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenEmoticonTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This ID comes from cn.dorlalin.rtc.R rather than the app's R. The layout must use that same
      // ID, or this lookup fails first.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LantaRenEmoticonTabBinding((LinearLayout) rootView, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
