/*
 * Drives a video call from the match page's sphere through to its cancellation. The partner's
 * sphere item is found by nickname, and the call button on its card opens SyvaVikActivity, which
 * waits for an answer. Backing out asks for confirmation; confirming finishes the screen and
 * reports the end to the server. The choreographer is paused for the test and released in the
 * After method, which also tears down the match page held in the field.
 */
package cn.lannenia.peanut.module.syvavik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.route.RouteScheme;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The video match's call screen, as the match page opens it for a call to the user chosen on its
 * sphere (the user's card, its call button): it waits for the partner's answer, and cancelling the
 * call reports its end to the server. The call's media can't run, so the partner never answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SyvaVikActivityTest {

    /**
     * Held for the After method; set once the match page is built.
     */
    private ActivityController<SyvaVikMatchActivity> page;

    @After
    public void end() {
        page.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aCallToTheChosenUserWaitsAndItsCancelReachesTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, "19985000001");
        partner.userInfo.put("nick_name", "晚风知意");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19985000002").phone);
        // Granted before the match page opens, so no microphone request interrupts the call flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // Paused before the page is built, since the sphere animates every frame and idling a
        // running choreographer would never finish.
        ShadowChoreographer.setPaused(true);
        RouteScheme.navigate("wlpeanut://crush_call/match", null);
        page = Robolectric.buildActivity(SyvaVikMatchActivity.class, Screens.started(SyvaVikMatchActivity.class)).setup();
        View item = Screens.awaitText(page.get().findViewById(R.id.sphereView), "晚风知意");
        // The awaited view is the nickname text inside the item; the walk climbs to the first
        // ancestor tagged with an Integer, which is the clickable sphere item, and assumes such an
        // ancestor exists.
        while (!(item.getTag() instanceof Integer)) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Tapping the item opens the user's card as a dialog; awaitDialog returns it once it holds
        // the call button, and that tap starts the call screen.
        Screens.awaitDialog(page.get(), R.id.callLayout).findViewById(R.id.callLayout).performClick();

        // Built from the intent the call button started.
        SyvaVikActivity call = Robolectric.buildActivity(SyvaVikActivity.class, Screens.started(SyvaVikActivity.class)).setup().get();
        Screens.awaitText(call, call.getString(R.string.txt_call_title));
        assertEquals(View.VISIBLE, call.findViewById(R.id.waitCall).getVisibility());

        // The back icon does not leave at once; it opens a confirmation dialog that carries the
        // cancel-call title.
        call.findViewById(R.id.title_back_iv).performClick();
        Dialog cancel = Screens.awaitDialog(call, R.id.tv_confirm);
        assertTrue(Screens.find(cancel.getWindow().getDecorView(), call.getString(R.string.txt_call_cancel_title)) != null);
        cancel.findViewById(R.id.tv_confirm).performClick();

        assertTrue(call.isFinishing());
        // The first call the server recorded for this user; the await below relies on the cancel
        // request filling the end fields into this same object.
        JSONObject ended = server.crushCalls(me).get(0);
        assertTrue("the end reported", SignedIn.await(() -> ended.has("end_type")));
        assertEquals(partner.uid, ended.getLong("to_uid"));
        assertEquals(me.uid, ended.getLong("ended_by"));
        assertEquals("USER_TERMINATE", ended.getString("end_type"));
    }
}
