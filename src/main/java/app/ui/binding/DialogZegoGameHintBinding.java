/*
 * Binds a dialog layout that has a ConstraintLayout root, a FrameLayout, five image views and one
 * text view, and keeps them as final fields. inflate builds the tree from
 * R.layout.dialog_zego_game_hint and hands its root to bind. bind finds the seven children by ID
 * in a fixed order and calls the constructor only if all of them are found. If any is missing, it
 * throws a NullPointerException that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.sweet.R;

/**
 * Convenience binding class for {@code dialog_zego_game_hint.xml} as expressed in
 * {@code R.layout.dialog_zego_game_hint}
 */
public final class DialogZegoGameHintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ImageView goCancelBtn;

  @NonNull
  public final ImageView goExchangeBtn;

  @NonNull
  public final ImageView goRechargeBtn;

  /**
   * The arguments follow the lookup order in bind, with contentTxt last even though its field is
   * declared second, so positional calls must match this order.
   */
  public DialogZegoGameHintBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout cancelLayout, @NonNull ImageView closeIv, @NonNull ImageView titleIv,
      @NonNull ImageView goCancelBtn, @NonNull ImageView goExchangeBtn,
      @NonNull ImageView goRechargeBtn, @NonNull TextView contentTxt) {
    this.rootLayout = rootLayout;
    this.cancelLayout = cancelLayout;
    this.closeIv = closeIv;
    this.titleIv = titleIv;
    this.goCancelBtn = goCancelBtn;
    this.goExchangeBtn = goExchangeBtn;
    this.goRechargeBtn = goRechargeBtn;
    this.contentTxt = contentTxt;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static DialogZegoGameHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZegoGameHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params and the inflater
    // returns the layout's own root rather than the parent. Passing attachToParent true also
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_zego_game_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZegoGameHintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can report which view
    // failed. For example, if only iv_go_exchange_btn is absent, the first four lookups pass, the
    // fifth breaks out, and the message names that ID.
    missingId: {
      id = R.id.fl_game_hint_dialog_cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.iv_game_hint_dialog_close;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.iv_game_hint_dialog_title;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.iv_go_cancel_btn;
      ImageView goCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (goCancelBtn == null) {
        break missingId;
      }

      id = R.id.iv_go_exchange_btn;
      ImageView goExchangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (goExchangeBtn == null) {
        break missingId;
      }

      id = R.id.iv_go_recharge_btn;
      ImageView goRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (goRechargeBtn == null) {
        break missingId;
      }

      id = R.id.tv_game_hint_dialog_content;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      // All seven children were found at this point. The root itself is cast without a lookup, so
      // a layout whose root is not a ConstraintLayout throws ClassCastException instead of the
      // missing-view error.
      return new DialogZegoGameHintBinding((ConstraintLayout) rootView, cancelLayout, closeIv,
          titleIv, goCancelBtn, goExchangeBtn, goRechargeBtn, contentTxt);
    }
    // Converts the failing numeric ID into its readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
