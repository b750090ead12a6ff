/*
 * Inflates a layout, finds three child views by id (a FrameLayout, a MagicIndicator and a
 * HackyViewPager) and holds them with the LinearLayout root as final fields. Both inflate
 * overloads lead into bind, the only place that looks views up. bind either returns a complete
 * binding or throws an exception naming the first id it could not find. Instances hold only these
 * view references and keep no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LantaRenEmoticonPanelBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout iconDelete;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final HackyViewPager viewPager;

  public LantaRenEmoticonPanelBinding2(@NonNull LinearLayout rootView,
      @NonNull FrameLayout iconDelete, @NonNull MagicIndicator indicator,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.iconDelete = iconDelete;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Returns the same object as getRootLayout, typed as View to meet the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenEmoticonPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenEmoticonPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params of the parent's type, but
    // attachToRoot is always false so the call returns the new view rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_voice_room_input_emoticon_panel, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the one-argument overload passes null and false, so it never gets
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenEmoticonPanelBinding2 bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon_delete;
      FrameLayout iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      // This id comes from the cn.dorlalin.rtc R class, not the app's own R like the other two
      // lookups.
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

      // The root is cast only after all three lookups succeed, so a root that is not a
      // LinearLayout fails with a ClassCastException rather than the missing-view error.
      return new LantaRenEmoticonPanelBinding2((LinearLayout) rootView, iconDelete, indicator,
          viewPager);
    }
    // Reached only through a break, with id still holding the lookup that returned null; a layout
    // lacking only view_pager, for example, reports that name even though the first two were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
