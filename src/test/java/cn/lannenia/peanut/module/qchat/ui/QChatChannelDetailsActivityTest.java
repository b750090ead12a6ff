/*
 * Creates a star as the signed-in owner and names channel 7001 through the update endpoint. It
 * then opens the details page with the bundle the channel page passes and renames the channel in
 * its edit dialog. It waits for the new name on the page and reads the name back from the server.
 * The readback calls the same update endpoint without a name, so the answer carries whatever name
 * the server has stored.
 */
package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.comm.CommonEditDialog;
import router.PageTracker;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star channel's details, as the channel page opens them (/main/CHANNEL_DETAILS with the
 * channel page's extras): the owner renames the channel in the name dialog; the server keeps the
 * name and the page shows the name of its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatChannelDetailsActivityTest {

    private ActivityController<QChatChannelDetailsActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aChannelRenamedInTheDialogIsRenamedAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139606").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "钓鱼星球").put("type", "OPEN")).getLong("server_id");
        // The same id is used for the server update calls and for the bundle's channel_id.
        long channelId = 7001;
        // Gives the channel its starting name, under category 1, which matches STAR_CATEGORY_ID in
        // the bundle.
        OtherUser.call(server, owner, "api/auth/qchat/channel/update",
                new JSONObject().put("channel_id", channelId).put("category_id", 1).put("name", "闲聊"));

        // the channel page's extras, which its details button hands on
        Bundle bundle = new Bundle();
        bundle.putString("nick", "闲聊");
        bundle.putLong("star_id", starId);
        bundle.putLong("STAR_CATEGORY_ID", 1L);
        bundle.putLong("channel_id", channelId);
        bundle.putBoolean("STAR_OWNER", true);
        PageTracker.navigate("/main/CHANNEL_DETAILS", bundle);
        page = Robolectric.buildActivity(QChatChannelDetailsActivity.class, Screens.started(QChatChannelDetailsActivity.class)).setup();
        page.get().findViewById(R.id.channel_name_view).performClick();
        // The dialog is added through a fragment transaction that runs on the main looper. Idling
        // lets it commit before findFragmentByTag looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's tag joins "CHANNEL_NAME:" with the star id, so a different star id would
        // find nothing and the cast would be of null.
        CommonEditDialog dialog = (CommonEditDialog) page.get().getSupportFragmentManager()
                .findFragmentByTag("CHANNEL_NAME:" + starId);
        dialog.mBinding.contentEdit.setText("钓友交流");
        dialog.mBinding.confirmText.performClick();

        // The page updates asynchronously from the server's answer, hence the wait for the new
        // name.
        Screens.awaitText(page.get(), "钓友交流");
        // Sent without a name, this update works as a read: the answer's name is the one the
        // server kept from the dialog.
        JSONObject channel = OtherUser.call(server, owner, "api/auth/qchat/channel/update",
                new JSONObject().put("channel_id", channelId).put("category_id", 1));
        assertEquals("钓友交流", channel.getString("name"));
    }
}
