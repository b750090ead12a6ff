/*
 * Binds the dialog_welfare_pay_option layout: two check boxes with their row layouts and labels, a
 * button, and title and privacy texts. Views come from inflate, which hands the new tree to bind,
 * or from bind given an existing tree. The root is also exposed as the container field, so root,
 * container and both getters refer to one ConstraintLayout. bind throws a NullPointerException
 * naming the first required id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

public final class DialogWelfarePayOptionBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final CheckBox alipayCheck;

  @NonNull public final CheckBox wechatCheck;

  /**
   * Same object as root; bind passes the cast root view for both constructor parameters.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final LinearLayout alipayLayout;

  @NonNull public final LinearLayout wechatLayout;

  @NonNull public final TextView alipayText;

  /**
   * Typed as Button though its id is tvRecharge. The layout's view must be a Button or a subclass,
   * or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull public final Button rechargeButton;

  @NonNull public final TextView rechargePrivacy;

  @NonNull public final TextView rechargeTitle;

  @NonNull public final TextView wechatText;

  public DialogWelfarePayOptionBinding(
      @NonNull ConstraintLayout root,
      @NonNull CheckBox alipayCheck,
      @NonNull CheckBox wechatCheck,
      @NonNull ConstraintLayout container,
      @NonNull LinearLayout alipayLayout,
      @NonNull LinearLayout wechatLayout,
      @NonNull TextView alipayText,
      @NonNull Button rechargeButton,
      @NonNull TextView rechargePrivacy,
      @NonNull TextView rechargeTitle,
      @NonNull TextView wechatText) {
    this.root = root;
    this.alipayCheck = alipayCheck;
    this.wechatCheck = wechatCheck;
    this.container = container;
    this.alipayLayout = alipayLayout;
    this.wechatLayout = wechatLayout;
    this.alipayText = alipayText;
    this.rechargeButton = rechargeButton;
    this.rechargePrivacy = rechargePrivacy;
    this.rechargeTitle = rechargeTitle;
    this.wechatText = wechatText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogWelfarePayOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfarePayOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, is returned and bound. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_welfare_pay_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfarePayOptionBinding bind(@NonNull View rootView) {
    // id tracks the current lookup. A null result breaks out of the labeled block with id naming
    // that view, and since the lookups run in the order below, the first absent one is reported.
    int id;
    missingId:
    {
      id = R.id.cbAlipay;
      CheckBox alipayCheck = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.cbWechat;
      CheckBox wechatCheck = ViewBindings.findChildViewById(rootView, id);
      if (wechatCheck == null) {
        break missingId;
      }

      // The root view doubles as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.llAlipay;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.llWechat;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLayout == null) {
        break missingId;
      }

      // This id and the last one use underscore style unlike the others; the layout must spell
      // them the same way.
      id = R.id.tv_alipay;
      TextView alipayText = ViewBindings.findChildViewById(rootView, id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      Button rechargeButton = ViewBindings.findChildViewById(rootView, id);
      if (rechargeButton == null) {
        break missingId;
      }

      id = R.id.tvRechargePrivacy;
      TextView rechargePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rechargePrivacy == null) {
        break missingId;
      }

      id = R.id.tvRechargeTitle;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      // container fills both the root and the container parameter, which is why those two fields
      // always hold the same object.
      return new DialogWelfarePayOptionBinding(container, alipayCheck,
          wechatCheck, container, alipayLayout, wechatLayout, alipayText, rechargeButton,
          rechargePrivacy, rechargeTitle, wechatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
