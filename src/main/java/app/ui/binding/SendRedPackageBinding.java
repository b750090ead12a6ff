/*
 * Holds typed references to the red package dialog's views: a NestedScrollView root with an
 * ImageView, an EditText, two LinearLayouts and seven TextViews. inflate builds
 * dialog_send_red_package and passes the root to bind. bind looks up the eleven children one by
 * one in a fixed order and stops at the first absent one, throwing with that ID's resource name;
 * otherwise it builds an instance whose fields are all set. The class itself only holds these
 * references and reads or writes nothing in them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class SendRedPackageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView descTv;

  /**
   * The only EditText among the children.
   */
  @NonNull
  public final EditText diamondEt;

  @NonNull
  public final TextView diamondTv;

  @NonNull
  public final TextView diamondWarm;

  @NonNull
  public final TextView redPackActualPaymentTxt;

  @NonNull
  public final TextView redPackageCostTxt;

  @NonNull
  public final LinearLayout sendRedMoneyHintLl;

  @NonNull
  public final LinearLayout sendRedMoneyLl;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Seven TextView parameters sit among the eleven children, so two of them swapped still compile.
   * bind passes them in field order, and a new view needs its field, parameter, assignment and
   * lookup added together.
   */
  public SendRedPackageBinding(@NonNull NestedScrollView rootView, @NonNull ImageView closeIv,
      @NonNull TextView descTv, @NonNull EditText diamondEt, @NonNull TextView diamondTv,
      @NonNull TextView diamondWarm, @NonNull TextView redPackActualPaymentTxt,
      @NonNull TextView redPackageCostTxt, @NonNull LinearLayout sendRedMoneyHintLl,
      @NonNull LinearLayout sendRedMoneyLl, @NonNull TextView sendTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.descTv = descTv;
    this.diamondEt = diamondEt;
    this.diamondTv = diamondTv;
    this.diamondWarm = diamondWarm;
    this.redPackActualPaymentTxt = redPackActualPaymentTxt;
    this.redPackageCostTxt = redPackageCostTxt;
    this.sendRedMoneyHintLl = sendRedMoneyHintLl;
    this.sendRedMoneyLl = sendRedMoneyLl;
    this.sendTv = sendTv;
    this.titleTv = titleTv;
  }

  /**
   * Same object as getRoot, but typed as NestedScrollView for callers that need its scroll
   * methods.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SendRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_send_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendRedPackageBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and ends in the exception below.
    int id;
    // For example, if desc_tv is absent, the close_iv lookup has already passed and id still holds
    // R.id.desc_tv when the block is left. The nine lookups after it never run, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.diamond_et;
      EditText diamondEt = ViewBindings.findChildViewById(rootView, id);
      if (diamondEt == null) {
        break missingId;
      }

      id = R.id.diamond_tv;
      TextView diamondTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondTv == null) {
        break missingId;
      }

      id = R.id.diamond_warm;
      TextView diamondWarm = ViewBindings.findChildViewById(rootView, id);
      if (diamondWarm == null) {
        break missingId;
      }

      id = R.id.red_pack_actual_payment_txt;
      TextView redPackActualPaymentTxt = ViewBindings.findChildViewById(rootView, id);
      if (redPackActualPaymentTxt == null) {
        break missingId;
      }

      id = R.id.red_package_cost_txt;
      TextView redPackageCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (redPackageCostTxt == null) {
        break missingId;
      }

      id = R.id.send_red_money_hint_ll;
      LinearLayout sendRedMoneyHintLl = ViewBindings.findChildViewById(rootView, id);
      if (sendRedMoneyHintLl == null) {
        break missingId;
      }

      id = R.id.send_red_money_ll;
      LinearLayout sendRedMoneyLl = ViewBindings.findChildViewById(rootView, id);
      if (sendRedMoneyLl == null) {
        break missingId;
      }

      id = R.id.send_tv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must really be a NestedScrollView. With any other root the cast throws
      // ClassCastException even though every child was found.
      return new SendRedPackageBinding((NestedScrollView) rootView, closeIv, descTv, diamondEt,
          diamondTv, diamondWarm, redPackActualPaymentTxt, redPackageCostTxt, sendRedMoneyHintLl,
          sendRedMoneyLl, sendTv, titleTv);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which view is
    // missing rather than its bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
