/*
 * Signs in one account with a second as partner, records the buyer's diamonds from
 * api/diamond/goods, and opens the cabin with the partner's uid in the route bundle. The purchase
 * then goes through two dialogs: the first row's buy button, the pay button of the dialog it
 * shows, then the confirm button of the next dialog. The test ends when the list shows the to-use
 * label and the server's balance is 99 lower. The @After hook destroys the activity built into the
 * controller field.
 */
package cn.lannenia.peanut.module.decoration.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.route.RouteUtil;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The contract hut's decoration cabin (/trend/decoration_cabin with the partner's target_uid): a
 * decoration bought with its first gear, confirmed twice, costs its diamonds at the server and
 * turns from a buy button into one to use it.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationCabinActivityTest {

    private ActivityController<DecorationCabinActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void aDecorationBoughtIsPaidAndReadyToUse() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, "13988010042");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13988010041").phone);
        long diamonds = OtherUser.call(server, me, "api/diamond/goods", new JSONObject()).getLong("diamond");
        Bundle partnerArgs = new Bundle();
        partnerArgs.putLong("target_uid", partner.uid);

        RouteUtil.INSTANCE.navigate("/trend/decoration_cabin", partnerArgs);
        controller = Robolectric.buildActivity(DecorationCabinActivity.class, Screens.started(DecorationCabinActivity.class)).setup();
        Screens.pauseEarlierScreens(controller.get());
        Screens.awaitText(controller.get(), "星空小屋");
        // Idling the main looper after the decoration's name shows lets the list lay out, since
        // the buy button is read from its child at index 0.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.rv_list);
        list.getChildAt(0).findViewById(R.id.btn_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_pay).performClick();
        // getLatestDialog is read again after the pay click because the confirmation is a second
        // dialog; it must be showing and carry tv_confirm before that button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("purchase confirmation shown", confirm.isShowing() && confirm.findViewById(R.id.tv_confirm) != null);
        confirm.findViewById(R.id.tv_confirm).performClick();

        Screens.awaitText(list, MainApplication.getAppContext().getString(R.string.to_use));
        // The price traced here is 99: a starting balance of 500 must read 401 once the purchase
        // went through.
        assertEquals(diamonds - 99, OtherUser.call(server, me, "api/diamond/goods", new JSONObject()).getLong("diamond"));
    }
}
