package cn.lannenia.peanut.module.user.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.safe.AccountManager;
import app.ui.binding.RegistGreyBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.module.login.RegisterProfileActivity;
import cn.lannenia.peanut.module.register.AreYou18V2Dialog;
import cn.lannenia.peanut.module.user.SettingsActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Account management as the settings page's row opens it: its create entrance makes a sub-account
 * through the register page, which the app then uses, and a tap on the main account in the list
 * switches back to it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {

    private static final String PHONE = "13715150701";

    /**
     * The pages this test opened. The switch of accounts leaves its pages observing the home
     * configuration, which the app shares; they end here, as the switch's new task ends them in
     * the app, so that a later test's home configuration signs in no account of this one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        return page.get();
    }

    /** Opens the account page from the settings page's row. */
    private AccountManagerActivity openAccounts() throws InterruptedException {
        SettingsActivity settings = open(SettingsActivity.class, new Intent(MainApplication.getAppContext(), SettingsActivity.class));
        settings.findViewById(R.id.account_manage_view).performClick();
        return open(AccountManagerActivity.class, Screens.started(AccountManagerActivity.class));
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> adapter(AccountManagerActivity page) {
        RecyclerView rv = list(page.getWindow().getDecorView());
        return rv == null ? null : (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    @Test
    public void aSubAccountMadeFromTheCreateEntranceSignsInAndTheMainAccountIsSwitchedBackTo() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account main = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        AccountManagerActivity accounts = openAccounts();
        assertTrue(SignedIn.await(() -> adapter(accounts) != null && adapter(accounts).getFooterLayoutCount() == 1));

        adapter(accounts).getFooterLayout().getChildAt(0).performClick();
        Screens.awaitDialog(accounts, R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        RegisterProfileActivity register = open(RegisterProfileActivity.class, Screens.started(RegisterProfileActivity.class));
        RegistGreyBinding form = RegistGreyBinding.bind(((ViewGroup) register.findViewById(android.R.id.content)).getChildAt(0));
        form.girlSexLayout.performClick();
        form.nickEdit.setText("花生小号");
        form.nextTxt.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((AreYou18V2Dialog) register.getSupportFragmentManager().findFragmentByTag("AreYou18V2Dialog"))
                .getBinding().iAdultTxt.performClick();

        assertTrue(SignedIn.await(() -> AccountManager.getUid4() != main.uid && AccountManager.getUid4() != 0));
        assertEquals("花生小号", AccountManager.getOrCreateUserInfo().getNick_name());

        AccountManagerActivity again = openAccounts();
        Screens.awaitText(again, "花生小号");
        Screens.awaitText(again, "用户" + PHONE.substring(7));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the main account's row, the list's first
        list(again.getWindow().getDecorView()).getChildAt(0).performClick();

        assertTrue(SignedIn.await(() -> AccountManager.getUid4() == main.uid));
    }
}
