/*
 * Gives the signed-in user two cars on the in-process API server and places one of them in the
 * garage with an exhibition call. It then opens the garage page through the route helper with the
 * user info as a UserInfo parcel. It checks that the placed car appears only in the garage list,
 * that the other car appears only in the lower list, and that the count line reads 1.
 */
package cn.lannenia.peanut.module.user.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

import cn.lannenia.peanut.bean.UserInfo;
import cn.lannenia.peanut.module.user.SettingsActivityTest;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;

/**
 * One's own car garage as its route opens it (/me/car_garage_details with one's user info): the
 * cars parked in the garage's slots, the number shown, and below them the cars not parked.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCarGarageActTest {

    /**
     * The phone of the user whose garage is shown.
     */
    private static final String PHONE = "13618180011";

    @Test
    public void theParkedCarsFillTheGarageAndTheOthersWaitBelow() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SettingsActivityTest.signInRegistered(server, PHONE);
        // bought in the dress-up mall; the user parked the first one in the garage's second slot
        server.cars.put(account.uid, new CopyOnWriteArrayList<>(java.util.List.of(
                new JSONObject().put("id", 11).put("name", "烈焰跑车").put("icon", server.baseUrl() + "car11.png").put("rarity", "EPIC"),
                new JSONObject().put("id", 12).put("name", "小黄车").put("icon", server.baseUrl() + "car12.png").put("rarity", "COMMON"))));
        // Only car 11 gets this call, so it alone should appear in the garage list; car 12 stays
        // with the unplaced cars.
        OtherUser.call(server, account, "api/auth/user/garage/exhibition",
                new JSONObject().put("type", 2).put("opt", 1).put("id", 11).put("order", 1));

        Bundle extras = new Bundle();
        // The server's JSON user info is turned into the app's UserInfo with Gson, so the page
        // gets the same user the server holds.
        extras.putParcelable("user_info", new Gson().fromJson(account.userInfo.toString(), UserInfo.class));
        UserCarGarageAct page = Robolectric.buildActivity(UserCarGarageAct.class,
                SettingsActivityTest.route(UserCarGarageAct.class, extras)).setup().get();

        // The garage list's id comes from a different R class than the lower list's.
        View garage = page.findViewById(cn.lannenia.im.R.id.rv);
        View below = page.findViewById(R.id.rv_bottom);
        Screens.awaitText(garage, "烈焰跑车");
        Screens.awaitText(below, "小黄车");
        // Each car must be in one list only: these two null checks rule out a car showing in both
        // lists.
        assertNull(Screens.find(garage, "小黄车"));
        assertNull(Screens.find(below, "烈焰跑车"));
        // The count line is built from the same string resource, formatted with "1" for the one
        // placed car.
        assertEquals(page.getString(R.string.txt_car_garage_total_num, "1"),
                ((TextView) page.findViewById(R.id.tv_below_nick)).getText().toString());
        // Also waits for one more string to appear anywhere on the page.
        Screens.awaitText(page, "小花");
    }
}
