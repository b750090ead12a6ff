/*
 * Signs in a leader and writes a guild into the account's user info, opens the guild page by its
 * scheme, then taps its edit icon and builds the edit page from the intent Screens.started gives.
 * Saving the new announcement must update the guild object and finish the edit page, and the guild
 * page, still open, must then show the new text.
 */
package cn.lannenia.peanut.module.user.guild.ui;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
 * The guild's announcement as its leader edits it from the guild page (its edit icon, /me/edit_guild
 * with the guild's name, avatar and announcement): the new one is saved at the server and the guild
 * page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGuildInfoActivityTest {

    private ActivityController<GuildDetailsActivity> details;
    private ActivityController<EditGuildInfoActivity> edit;

    @After
    public void destroy() {
        // The edit page is destroyed before the guild page beneath it.
        if (edit != null) {
            edit.destroy();
        }
        if (details != null) {
            details.destroy();
        }
    }

    @Test
    public void theNewAnnouncementIsSavedAtTheServerAndShownOnTheGuildPage() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account leader = SignedIn.signIn(server, OtherUser.registered(server, "13900139502").phone);
        JSONObject guild = new JSONObject().put("guild_id", 89).put("guild_name", "月光公会").put("guild_announcement", "欢迎新人");
        // guild_id goes in as a string and guild_user as 1, beside the guild object itself.
        leader.userInfo.put("guild_id", "89").put("guild_user", 1).put("guild", guild);
        RouteScheme.navigate("wlpeanut://guild/home", null);
        details = Robolectric.buildActivity(GuildDetailsActivity.class, Screens.started(GuildDetailsActivity.class)).setup();
        Screens.awaitText(details.get(), "欢迎新人");

        details.get().findViewById(R.id.edit_iv).performClick();
        edit = Robolectric.buildActivity(EditGuildInfoActivity.class, Screens.started(EditGuildInfoActivity.class)).setup();
        ((EditText) edit.get().findViewById(R.id.guild_notice_et)).setText("周末停厅一天");
        edit.get().findViewById(R.id.save_tv).performClick();

        // This reads the guild object that was put into the user info, so the wait passes only if
        // the server's save writes the new announcement back into that same object.
        assertTrue(SignedIn.await(() -> "周末停厅一天".equals(guild.optString("guild_announcement")) && edit.get().isFinishing()));
        Screens.awaitText(details.get(), "周末停厅一天");
    }
}
