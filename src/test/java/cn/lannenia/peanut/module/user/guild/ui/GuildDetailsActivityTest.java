/*
 * Signs a registered user in as the leader of a guild held on the in-process API server, follows
 * the guild home scheme, and builds the guild details page from the intent that scheme produced.
 * The user's info gets the guild before navigating, so the page can only show what the server
 * holds. It checks that the guild name and announcement appear, that the edit icon is visible and
 * that the exit entry is hidden.
 */
package cn.lannenia.peanut.module.user.guild.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * One's guild as the guild home scheme opens it (RouteScheme: wlpeanut://guild/home, /me/guild_details):
 * the guild the server holds for one, with the leader's edit entry.
 */
@RunWith(RobolectricTestRunner.class)
public class GuildDetailsActivityTest {

    /**
     * Kept in a field so the teardown can destroy the page; it stays null if the test fails before
     * building it, and destroy checks for that.
     */
    private ActivityController<GuildDetailsActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theLeaderSeesTheGuildFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account leader = SignedIn.signIn(server, OtherUser.registered(server, "13900139501").phone);
        // guild_user set to 1 is the state under which the edit icon is expected visible and the
        // exit entry gone; guild_id is stored as a string on the user and as a number inside the
        // guild object.
        leader.userInfo.put("guild_id", "88").put("guild_user", 1).put("guild", new JSONObject()
                .put("guild_id", 88).put("guild_name", "星河公会").put("guild_announcement", "每晚八点开厅"));

        RouteScheme.navigate("wlpeanut://guild/home", null);
        // Screens.started gives the intent for this class after the scheme was navigated, so the
        // navigate call must come first.
        controller = Robolectric.buildActivity(GuildDetailsActivity.class, Screens.started(GuildDetailsActivity.class)).setup();
        GuildDetailsActivity page = controller.get();

        Screens.awaitText(page, "星河公会");
        Screens.awaitText(page, "每晚八点开厅");
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_iv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.exit_guild_tv).getVisibility());
    }
}
