package cn.lannenia.peanut.module.user.guild.ui;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.module.user.SettingsActivityTest;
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
        leader.userInfo.put("guild_id", "89").put("guild_user", 1).put("guild", guild);
        details = Robolectric.buildActivity(GuildDetailsActivity.class,
                SettingsActivityTest.route(GuildDetailsActivity.class, null)).setup();
        Screens.awaitText(details.get(), "欢迎新人");

        // the route's group (me) is not in the build yet: the page it names, with the guild page's bundle
        Bundle bundle = new Bundle();
        bundle.putString("guild_name", "月光公会");
        bundle.putString("guild_avatar", "");
        bundle.putString("guild_notice", "欢迎新人");
        edit = Robolectric.buildActivity(EditGuildInfoActivity.class,
                SettingsActivityTest.route(EditGuildInfoActivity.class, bundle)).setup();
        ((EditText) edit.get().findViewById(R.id.guild_notice_et)).setText("周末停厅一天");
        edit.get().findViewById(R.id.save_tv).performClick();

        assertTrue(SignedIn.await(() -> "周末停厅一天".equals(guild.optString("guild_announcement")) && edit.get().isFinishing()));
        Screens.awaitText(details.get(), "周末停厅一天");
    }
}
