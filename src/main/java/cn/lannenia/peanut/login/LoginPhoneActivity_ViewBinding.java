/*
 * Binds the login activity's fields to views in the inflated layout and routes clicks on the code,
 * back, wechat, login and one-key views to its handler methods. The constructor looks each view up
 * by id, failing if one is missing or of the wrong type, and keeps the clickable views so unbind
 * can detach their listeners. Unbind clears every bound field and listener and may run only once.
 */
package cn.lannenia.peanut.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.lannenia.common.view.LoadingView;
import cn.lannenia.sweet.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    public LoginPhoneActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners after the target's fields are
     * cleared.
     */
    public View viewCode;
    public View viewBack;
    public View viewWechatLogin;
    public View viewLogin;
    public View viewOneKeyLogin;

    public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        // findRequiredView followed by castView is used for views that also get a listener; the
        // description string only feeds the error raised when the view is missing or has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
        viewCode = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back view only calls onBack, bypassing the agreement gate in onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mViewBack' and method 'onBack'");
        target.mViewBack = view;
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBack();
            }
        });
        target.cb_choose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cb_choose'", CheckBox.class);
        target.iv_agree_notice = Utils.findRequiredViewAsType(source, R.id.iv_agree_notice, "field 'iv_agree_notice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tv_wechat_login' and method 'onViewClicked'");
        target.tv_wechat_login = Utils.castView(view, R.id.tv_wechat_login, "field 'tv_wechat_login'", ImageView.class);
        viewWechatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_key_login, "field 'mOneKeyLogin' and method 'onViewClicked'");
        target.mOneKeyLogin = Utils.castView(view, R.id.tv_one_key_login, "field 'mOneKeyLogin'", ImageView.class);
        viewOneKeyLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the field into a local and nulling it first makes a repeated unbind fail fast
        // instead of touching cleared views.
        LoginPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvProtocol = null;
        target.mTvCode = null;
        target.mViewBack = null;
        target.cb_choose = null;
        target.iv_agree_notice = null;
        target.tv_wechat_login = null;
        target.loading_view = null;
        target.mTvLogin = null;
        target.mOneKeyLogin = null;

        // Listeners are removed through the saved views, since the target's fields were nulled
        // above.
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewWechatLogin.setOnClickListener(null);
        viewWechatLogin = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewOneKeyLogin.setOnClickListener(null);
        viewOneKeyLogin = null;
    }
}
