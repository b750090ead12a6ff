/*
 * Wraps the dialog_voice_room_active layout, whose LinearLayout root holds an indicator, an
 * indicator container and a pager. inflate builds the tree and passes the root to bind. bind
 * fetches the three children and returns them in final fields. Any missing child makes bind throw
 * a NullPointerException, so no binding is ever built with a field left unset.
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

public final class LantaRenActiveDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Bound from vg_indicator. The generic lookup result is cast on assignment, so a view of another
   * class with this id throws a ClassCastException before the null check.
   */
  @NonNull
  public final LinearLayout vgIndicator;

  @NonNull
  public final HackyViewPager viewPager;

  public LantaRenActiveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull LinearLayout vgIndicator,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.vgIndicator = vgIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LantaRenActiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LantaRenActiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return this layout's root rather than the parent. The parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.dialog_voice_room_active, parent, false);
    // A null parent with attachToParent true throws here. The one-argument inflate passes null
    // with false to avoid this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LantaRenActiveDialogBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This id comes from cn.dorlalin.rtc.R, not the app's R, so the layout's indicator must carry
      // that id. Missing ids are reported in the order indicator, vg_indicator, view_pager.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vg_indicator;
      LinearLayout vgIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vgIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast comes after the three lookups. A root that is not a LinearLayout throws a
      // ClassCastException even when every child exists.
      return new LantaRenActiveDialogBinding((LinearLayout) rootView, indicator, vgIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
