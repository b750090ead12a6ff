package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;
import app.chat.safe.AccountManager;
import app.ui.binding.FragmentHomeBinding;
import app.ui.binding.RegistGreyBinding;
import cn.lannenia.common.view.HackyViewPager;
import cn.lannenia.peanut.module.home.HomeFragment;
import cn.lannenia.peanut.module.login.change.ChangePhoneActivity;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.peanut.module.register.AreYou18V2Dialog;
import cn.lannenia.peanut.module.user.AccountSecurityActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The home job: a new account, signed in behind the key check, fills in its profile on the page
 * the sign-in opens, and reaches the home screen, whose tabs are the ones the server configures;
 * its make-friends page lists another user's card. It is signed in with the phone that it signed up with.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterProfileActivityTest {

    private static final String PHONE = "13800138001";

    /**
     * The pages this test opened. They end here, as a new task ends them in the app, so that they
     * observe nothing of a later test (its home configuration would sign this test's account in).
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

    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        SignedIn.await(() -> {
            for (Intent next; found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(activity.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    @Test
    public void aNewAccountFillsInItsProfileAndReachesTheHomeTabs() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account friend = OtherUser.registered(server, "13800138002");
        OtherUser.call(server, friend, "api/auth/make_friends/accompany/card", new JSONObject().put("tag_ids", new JSONArray().put(1).put(11)));
        ApiServer.Account account = SignedIn.signIn(server, PHONE);

        RegisterProfileActivity register = open(RegisterProfileActivity.class, nextStarted(RegisterProfileActivity.class));
        RegistGreyBinding form = RegistGreyBinding.bind(
                ((ViewGroup) register.findViewById(android.R.id.content)).getChildAt(0));
        form.girlSexLayout.performClick();
        form.nickEdit.setText("花生米");
        form.nextTxt.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AreYou18V2Dialog ageDialog = (AreYou18V2Dialog) register.getSupportFragmentManager()
                .findFragmentByTag("AreYou18V2Dialog");
        ageDialog.getBinding().iAdultTxt.performClick();

        assertTrue(SignedIn.await(() -> account.userInfo != null));
        assertEquals("花生米", account.userInfo.getString("nick_name"));
        assertEquals(0, account.userInfo.getInt("sex"));
        assertEquals("20000101", account.userInfo.getString("birthday"));
        assertTrue(account.userInfo.getString("avatar").contains("female"));

        // The sign-in done, the home screen opens in a task of its own.
        Intent home = nextStarted(MainActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = open(MainActivity.class, home);
        Fragment homeTab = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        assertTrue(homeTab instanceof HomeFragment);
        // The server's home tabs that have a page, the one it selects (发现) current.
        HackyViewPager pager = FragmentHomeBinding.bind(homeTab.requireView()).homeViewPager;
        assertTrue(SignedIn.await(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("交友", pager.getAdapter().getPageTitle(0));
        assertEquals("房间", pager.getAdapter().getPageTitle(3));
        // 交友 lists the other user's make-friends card, its avatar shown with a size.
        pager.setCurrentItem(0);
        assertTrue(SignedIn.await(() -> {
            View avatar = homeTab.requireView().findViewById(cn.lannenia.sweet.R.id.comm_avatar_img);
            return avatar != null && avatar.isShown() && avatar.getWidth() > 0 && avatar.getHeight() > 0;
        }));

        // Signed in, no guest, with the phone that signed up: Account security shows it, and a tap offers its change.
        assertTrue(AccountManager.isLogin());
        AccountSecurityActivity security = open(AccountSecurityActivity.class, new Intent(main, AccountSecurityActivity.class));
        Screens.awaitText(security, "1380***8001");
        security.findViewById(R.id.user_phone_cv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screens.started(ChangePhoneActivity.class);
    }
}
