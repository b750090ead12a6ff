/*
 * Binds the attach_dialog_reward_comm_list_parent layout to final typed fields. The LinearLayout
 * root holds an indicator, a pager and a row of timer text views. inflate creates the tree and
 * passes it to bind, which resolves eight child ids in order and builds the binding only when all
 * are present. Nothing here links the indicator to the pager or writes to the timer views; callers
 * do that through the exposed fields.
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

import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.sweet.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RewardCommListParentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView secondText;

  /**
   * The parameter order is day, minute, hour, second, and all four are TextView, so swapped
   * arguments still compile; bind passes them in exactly this order.
   */
  public RewardCommListParentBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull HackyViewPager pager,
      @NonNull LinearLayout countDownLayout, @NonNull TextView hintText, @NonNull TextView dayText,
      @NonNull TextView minuteText, @NonNull TextView hourText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.countDownLayout = countDownLayout;
    this.hintText = hintText;
    this.dayText = dayText;
    this.minuteText = minuteText;
    this.hourText = hourText;
    this.secondText = secondText;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // Same object as getRoot, typed as LinearLayout.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardCommListParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardCommListParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so the returned view is the layout's own LinearLayout root, which bind
    // casts; attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.attach_dialog_reward_comm_list_parent, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardCommListParentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failing lookup. With awardChildViewPager missing, the message names
    // awardChildViewPager even if later ids are also absent.
    missingId: {
      id = R.id.awardChildIndicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.awardChildViewPager;
      HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.awardCountDownLl;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.awardHintTxt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.rewardTimerDayTxt;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // The id-to-field pairing, rewardTimerFenTxt to minuteText and, below, rewardTimerMiaoTxt to
      // secondText, is fixed only by these assignments.
      id = R.id.rewardTimerFenTxt;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.rewardTimerHourTxt;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.rewardTimerMiaoTxt;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eight views were found; a root of another type
      // throws ClassCastException here.
      return new RewardCommListParentBinding((LinearLayout) rootView, indicator, pager,
          countDownLayout, hintText, dayText, minuteText, hourText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
