package cn.lannenia.peanut.module.petv2.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.MainApplication;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The pet's feed records (/me/pet/feed_record; no code of the app routes there, so the test builds
 * the intent its route builds): the drink tab lists the drinks given, each with its count, and no food.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPetFeedRecordActivityTest {

    @Test
    public void theDrinkTabListsTheDrinksGiven() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, "13715000701").phone);
        OtherUser.call(server, account, "api/auth/pet/feed", new JSONObject().put("feed_type", "WATER").put("feed_count", 2));
        OtherUser.call(server, account, "api/auth/pet/feed", new JSONObject().put("feed_type", "MEAT").put("feed_count", 3));

        Activity records = Robolectric.buildActivity(MyPetFeedRecordActivity.class,
                new Intent(MainApplication.getAppContext(), MyPetFeedRecordActivity.class)).setup().get();

        View row = Screens.awaitText(records, "Pet feed water record 2");
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) row).getAdapter()).getData().size());
    }
}
