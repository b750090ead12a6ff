package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CopyOnWriteArrayList;

import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.SignedIn;
import start.Screens;

/**
 * A user's garage list as its route opens it (/me/garage with the user's uid): the cars the user
 * bought, each by its name, with the preview button only for a car that has an entrance animation.
 */
@RunWith(RobolectricTestRunner.class)
public class GarageListActivityTest {

    private static final String PHONE = "13618180001";
    private static final String OWNER_PHONE = "13618180002";

    @Test
    public void theCarsTheUserBoughtAreListedAndOnlyAnimatedOnesCanBePreviewed() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, OWNER_PHONE);
        SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        // the owner bought two cars in the dress-up mall, one of them with an entrance animation
        server.cars.computeIfAbsent(owner.uid, uid -> new CopyOnWriteArrayList<>()).add(new JSONObject().put("id", 1)
                .put("name", "烈焰跑车").put("icon", "http://127.0.0.1/car1.png").put("ani", "http://127.0.0.1/car1.svga").put("rarity", "COMMON"));
        server.cars.get(owner.uid).add(new JSONObject().put("id", 2)
                .put("name", "小黄车").put("icon", "http://127.0.0.1/car2.png").put("ani", "").put("rarity", "COMMON"));

        Bundle extras = new Bundle();
        extras.putLong("uid", owner.uid);
        GarageListActivity page = Robolectric.buildActivity(GarageListActivity.class,
                SettingsActivityTest.route(GarageListActivity.class, extras)).setup().get();

        View animated = (View) Screens.awaitText(page, "烈焰跑车").getParent();
        View plain = (View) Screens.awaitText(page, "小黄车").getParent();
        assertEquals(View.VISIBLE, animated.findViewById(R.id.tv_preview).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_preview).getVisibility());
    }
}
