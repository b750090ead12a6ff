/*
 * Turns layout_gift_send_panel into typed handles. inflate loads it with the parent's
 * LayoutParams, attaches it if asked and passes the root to bind. bind finds each child in a fixed
 * order and casts the root to LinearLayout. The first child not found ends bind with a
 * NullPointerException naming its ID. There is no inflate(LayoutInflater) shortcut, so callers
 * always pass a parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;

/**
 * Typed view handles for layout_gift_send_panel, the gift panel's content: the receivers (one
 * target or the seats), the tabs with the not-lit filter, one page of gifts per tab and the send
 * row.
 */
public final class LayoutGiftSendPanelBinding implements ViewBinding {
  /**
   * Public here, unlike the private root field of LantaRenActivityBinding. getRoot returns this
   * same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView giftSendTargetTv;

  @NonNull
  public final GiftAllSeatsView seatView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView giftFilterView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView giftSendBalanceTv;

  @NonNull
  public final TextView giftSendCountTv;

  @NonNull
  public final TextView giftSendBtn;

  /**
   * Public, so an instance can also be built from views directly. That path skips bind's lookups
   * and stores whatever views are passed, unchecked.
   */
  public LayoutGiftSendPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView giftSendTargetTv,
      @NonNull GiftAllSeatsView seatView, @NonNull LinearLayout tabLayout,
      @NonNull TextView giftFilterView, @NonNull ViewPager viewPager,
      @NonNull TextView giftSendBalanceTv, @NonNull TextView giftSendCountTv,
      @NonNull TextView giftSendBtn) {
    this.rootView = rootView;
    this.giftSendTargetTv = giftSendTargetTv;
    this.seatView = seatView;
    this.tabLayout = tabLayout;
    this.giftFilterView = giftFilterView;
    this.viewPager = viewPager;
    this.giftSendBalanceTv = giftSendBalanceTv;
    this.giftSendCountTv = giftSendCountTv;
    this.giftSendBtn = giftSendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftSendPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and the add happens below. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_gift_send_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSendPanelBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from the target text to the send button. If several IDs are missing, the
    // earliest in this order is the one reported.
    missingId: {
      id = R.id.gift_send_target_tv;
      TextView giftSendTargetTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSendTargetTv == null) {
        break missingId;
      }
      id = R.id.seat_view;
      GiftAllSeatsView seatView = ViewBindings.findChildViewById(rootView, id);
      if (seatView == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.gift_filter_view;
      TextView giftFilterView = ViewBindings.findChildViewById(rootView, id);
      if (giftFilterView == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.gift_send_balance_tv;
      TextView giftSendBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSendBalanceTv == null) {
        break missingId;
      }
      id = R.id.gift_send_count_tv;
      TextView giftSendCountTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSendCountTv == null) {
        break missingId;
      }
      id = R.id.gift_send_btn;
      TextView giftSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftSendBtn == null) {
        break missingId;
      }
      // The root must be a LinearLayout; otherwise ClassCastException is thrown, after all eight
      // child lookups have succeeded.
      return new LayoutGiftSendPanelBinding((LinearLayout) rootView, giftSendTargetTv, seatView,
          tabLayout, giftFilterView, viewPager, giftSendBalanceTv, giftSendCountTv, giftSendBtn);
    }
    // id still holds the ID of the lookup that failed, and it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
