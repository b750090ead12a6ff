package cn.lannenia.sweet.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.RegistGreyBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.bean.WXUserInfoBean;
import cn.lannenia.peanut.module.login.LoginMainActivity;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/**
 * WeChat's answer to a sign-in, as the login screen's WeChat row asks for it: WeChat starts this entry
 * with a code, which the app exchanges for the WeChat user's token; the app's server registers that
 * user with a new account, whose register page starts from the WeChat nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void theWechatRowSignsInANewWechatUserWhoFillsInAProfile() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.agreeToConsent();
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class,
                new Intent(MainApplication.getAppContext(), LoginMainActivity.class)).setup().get();
        LoginMainActivity.getBinding(login).cbChoose.setChecked(true);
        LoginMainActivity.getBinding(login).vgLoginWechat.performClick();
        Screens.open(WXEntryActivity.class);

        Intent register = Screens.started(RegisterProfileActivity.class);
        WXUserInfoBean wechatUser = register.getParcelableExtra("user_info");
        ApiServer.Account account = server.wechatAccount(wechatUser.openid);
        // The new account, with no phone, goes on in the register page with its own session.
        assertNull(account.phone);
        assertEquals(account.uid, register.getLongExtra("uid", 0));
        assertEquals(account.token, register.getStringExtra("access_token"));
        ActivityController<RegisterProfileActivity> profile = Robolectric.buildActivity(RegisterProfileActivity.class, register).setup();
        assertEquals(wechatUser.nickname, RegistGreyBinding.bind(((ViewGroup) profile.get().findViewById(android.R.id.content))
                .getChildAt(0)).nickEdit.getText().toString());
        // The page ends as a new task ends it in the app, so that it observes nothing of a later test.
        profile.pause().stop().destroy();
    }
}
