/*
 * Registers a woman (sex 2) as another user, signs in a second account, and reads that account's
 * diamond balance from api/gift/combine. It then opens the matching page through its scheme link
 * and taps the match button once the card list shows. Two awaited conditions close the test: the
 * balance falls by exactly 20, and the activity is finishing. The controller field is shared with
 * the @After hook, which destroys the activity when one was built.
 */
package cn.lannenia.peanut.module.cp.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import app.ui.binding.CpTelriNexBinding;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The CP speed dating, as its link opens it (wlpeanut://cp/match_list, route /chat/CP_SPEED_DATING):
 * the women's cards come from the server, and a match takes
 * its diamonds off the wallet and leaves the page for the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CPTelriNexActivityTest {

    private ActivityController<CPTelriNexActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void aMatchIsPaidInDiamonds() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account guide = OtherUser.registered(server, "13900139731");
        guide.userInfo.put("sex", 2);
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139732").phone);
        // The starting balance comes from the same endpoint the assertion reads later, so like is
        // compared with like: a balance of 100 here must read 80 after the match.
        long diamonds = OtherUser.call(server, me, "api/gift/combine", new JSONObject()).getJSONObject("account").getLong("diamond");

        RouteScheme.navigate("wlpeanut://cp/match_list", null);
        controller = Robolectric.buildActivity(CPTelriNexActivity.class, Screens.started(CPTelriNexActivity.class)).setup();
        // The layout's root is the first child of android.R.id.content, and binding it gives typed
        // access to the match button.
        CpTelriNexBinding binding = CpTelriNexBinding.bind(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        Screens.awaitText(controller.get(), "用户9731");
        // Running the main looper's pending tasks lets the card list settle before the click.
        shadowOf(Looper.getMainLooper()).idle();
        binding.selectCpButTv.performClick();

        assertTrue("the match is paid", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, me, "api/gift/combine", new JSONObject()).getJSONObject("account").getLong("diamond") == diamonds - 20;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertTrue("the page gives way to the chat", SignedIn.await(() -> controller.get().isFinishing()));
    }
}
