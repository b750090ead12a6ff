package cn.lannenia.peanut.module.pretty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.route.RouteUtil;
import app.ui.binding.BuyValviTraDialogBinding;
import cn.lannenia.peanut.dialog.RechargeDialog;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.pretty.dialog.BuyValviTraDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The pretty number shop by its route (/pretty/num/shop): it lists the numbers the server has for
 * sale, and a number bought for two months from its buy dialog is the user's at the server, paid
 * with the month price twice from the wallet, and leaves the list; one that the wallet doesn't reach is not asked for,
 * and the recharge is offered instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ValviTraShopActivityTest {

    private ActivityController<ValviTraShopActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The buy dialog, once its view is made. */
    private static BuyValviTraDialog buyDialog(ValviTraShopActivity shop) {
        Fragment dialog = shop.getSupportFragmentManager().findFragmentByTag(BuyValviTraDialog.class.getName());
        return dialog != null && dialog.getView() != null ? (BuyValviTraDialog) dialog : null;
    }

    /** Opens the shop by its route and taps the number's row; returns the buy dialog that opens. */
    private BuyValviTraDialogBinding openBuyDialog(String number) throws InterruptedException {
        RouteUtil.INSTANCE.navigate("/pretty/num/shop", null);
        controller = Robolectric.buildActivity(ValviTraShopActivity.class, Screens.started(ValviTraShopActivity.class)).setup();
        ValviTraShopActivity shop = controller.get();
        View item = Screens.awaitText(shop, number);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertTrue("buy dialog shown", SignedIn.await(() -> buyDialog(shop) != null));
        BuyValviTraDialogBinding dialog = BuyValviTraDialogBinding.bind(buyDialog(shop).requireView());
        assertEquals(number, dialog.valviTraTitleText.getText().toString());
        return dialog;
    }

    private static long diamonds(ApiServer server, ApiServer.Account account) throws Exception {
        return OtherUser.call(server, account, "api/diamond/goods", new JSONObject()).getLong("diamond");
    }

    @Test
    public void aNumberBoughtForTwoMonthsIsTheUsersAndPaidFromTheWallet() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139403").phone);
        long before = diamonds(server, account);
        BuyValviTraDialogBinding dialog = openBuyDialog("88888");

        dialog.priceAddFrame.performClick();
        assertEquals("2", dialog.monthText.getText().toString());
        dialog.payDiamondBuyText.performClick();

        assertTrue(SignedIn.await(() -> buyDialog(controller.get()) == null));
        JSONArray mine = OtherUser.call(server, account, "api/auth/pretty/mine", new JSONObject()).getJSONArray("content");
        assertEquals(1, mine.length());
        assertEquals(88888L, mine.getJSONObject(0).getLong("number"));
        assertEquals(before - 2 * 300, diamonds(server, account));

        // The number bought leaves the shop's list: the row now first shows the next one and opens it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = Screens.awaitText(controller.get(), "66666");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View first = ((RecyclerView) row.getParent()).getLayoutManager().findViewByPosition(0);
        String shown = ((TextView) first.findViewById(R.id.valviTraTxt)).getText().toString();
        assertEquals("66666", shown);
        first.performClick();
        assertTrue(SignedIn.await(() -> buyDialog(controller.get()) != null));
        assertEquals(shown, BuyValviTraDialogBinding.bind(buyDialog(controller.get()).requireView()).valviTraTitleText.getText().toString());
    }

    @Test
    public void aNumberTheWalletDoesNotReachIsNotBoughtAndTheRechargeIsOffered() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13900139407").phone);
        long before = diamonds(server, account);
        BuyValviTraDialogBinding dialog = openBuyDialog("66666");

        // four months at 300 a month: more than the wallet's 1000
        for (int i = 0; i < 3; i++) {
            dialog.priceAddFrame.performClick();
        }
        dialog.payDiamondBuyText.performClick();

        assertTrue(SignedIn.await(() -> controller.get().getSupportFragmentManager()
                .findFragmentByTag(RechargeDialog.class.getName()) != null));
        assertEquals(0, OtherUser.call(server, account, "api/auth/pretty/mine", new JSONObject()).getJSONArray("content").length());
        assertEquals(before, diamonds(server, account));
    }
}
