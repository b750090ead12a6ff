/*
 * Binds VerifyCodeActivity's three view fields from a source view and routes clicks on the resend
 * text and the back button to target.onViewClicked. Each lookup is required, so a layout lacking
 * one of these ids fails during construction. unbind nulls the fields and detaches both listeners.
 */
package cn.lannenia.peanut.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.lannenia.peanut.view.verify.VerificationCodeView;
import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  public VerifyCodeActivity target;

  /**
   * Kept only so that unbind can remove the click listener later.
   */
  public View viewSendVerifyCode;

  public View viewBack;

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code_view, "field 'mVerificationCodeView'", VerificationCodeView.class);
    // One view serves both as the mTvSendVerifyCode field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'mTvSendVerifyCode' and method 'onViewClicked'");
    target.mTvSendVerifyCode = Utils.castView(view, R.id.tv_send_verify_code, "field 'mTvSendVerifyCode'", TextView.class);
    viewSendVerifyCode = view;
    // The debouncing listener makes a rapid double tap reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSendTips = Utils.findRequiredViewAsType(source, R.id.send_tips, "field 'mTvSendTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind throws instead of touching nulled views.
    VerifyCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mVerificationCodeView = null;
    target.mTvSendVerifyCode = null;
    target.mTvSendTips = null;

    viewSendVerifyCode.setOnClickListener(null);
    viewSendVerifyCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
