/*
 * Binds dialog_wz_invite, a ConstraintLayout root with a back ImageView, two TextViews, a
 * MagicIndicator, a plain View and a HackyViewPager. Both inflate methods end in bind. bind looks
 * up the six ids in order, one of them from the rtc module's resource class, and builds the
 * binding only if all six are found. Otherwise it throws a NullPointerException naming the first
 * id it could not find.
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

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WzInviteBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bindHintTxt;

  /**
   * The binding holds this indicator but never connects it to viewPager, so any pairing of the two
   * is left to the caller.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final TextView invitedCountTxt;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tabDividerView;

  @NonNull
  public final HackyViewPager viewPager;

  public WzInviteBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backIv,
      @NonNull TextView bindHintTxt, @NonNull MagicIndicator indicator,
      @NonNull TextView invitedCountTxt, @NonNull View tabDividerView,
      @NonNull HackyViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.backIv = backIv;
    this.bindHintTxt = bindHintTxt;
    this.indicator = indicator;
    this.invitedCountTxt = invitedCountTxt;
    this.tabDividerView = tabDividerView;
    this.viewPager = viewPager;
  }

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
  public static WzInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WzInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches the view and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wz_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WzInviteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bindHintTxt;
      TextView bindHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindHintTxt == null) {
        break missingId;
      }

      // This id comes from the rtc module's R class, not this app's R, so the layout's indicator
      // must use that module's id for the lookup to succeed.
      id = cn.dorlalin.rtc.R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.invitedCountTxt;
      TextView invitedCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (invitedCountTxt == null) {
        break missingId;
      }

      id = R.id.tabDividerView;
      // The lookup asks only for View, so any view type under tabDividerView is accepted.
      View tabDividerView = ViewBindings.findChildViewById(rootView, id);
      if (tabDividerView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new WzInviteBinding((ConstraintLayout) rootView, backIv, bindHintTxt, indicator,
          invitedCountTxt, tabDividerView, viewPager);
    }
    // Example: if backIv and bindHintTxt are found but the indicator is not, id holds the rtc
    // module's indicator id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
