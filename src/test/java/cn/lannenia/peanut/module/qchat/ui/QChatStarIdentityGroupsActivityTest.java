package cn.lannenia.peanut.module.qchat.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.comm.CommonEditDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A star's identity groups page (/main/STAR_IDENTITY_GROUPS with star_id): it shows the star's
 * groups from the server, and a group that the owner names in the create dialog is created at
 * the server and shown in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatStarIdentityGroupsActivityTest {

    private ActivityController<QChatStarIdentityGroupsActivity> page;

    @After
    public void closePage() {
        if (page != null) {
            page.destroy();
        }
    }

    @Test
    public void aGroupNamedInTheDialogIsCreatedAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = SignedIn.signIn(server, OtherUser.registered(server, "13900139604").phone);
        long starId = OtherUser.call(server, owner, "api/auth/qchat/server/create",
                new JSONObject().put("name", "跑步星球").put("type", "OPEN")).getLong("server_id");

        // No code of the app routes to /main/STAR_IDENTITY_GROUPS: the page opens with the intent that its route builds.
        page = Robolectric.buildActivity(QChatStarIdentityGroupsActivity.class,
                new Intent(MainApplication.getAppContext(), QChatStarIdentityGroupsActivity.class).putExtra("star_id", starId)).setup();
        Screens.awaitText(page.get(), "所有人");
        page.get().findViewById(R.id.create_identity_groups_more_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonEditDialog dialog = (CommonEditDialog) page.get().getSupportFragmentManager()
                .findFragmentByTag("IDENTITY_GROUPS_NAME:" + starId);
        dialog.mBinding.contentEdit.setText("跑团团长");
        dialog.mBinding.confirmText.performClick();

        Screens.awaitText(page.get(), "跑团团长");
        JSONArray custom = OtherUser.call(server, owner, "api/auth/qchat/role/list",
                new JSONObject().put("server_id", starId)).getJSONArray("custom_items");
        assertTrue(custom.length() == 1 && "跑团团长".equals(custom.getJSONObject(0).getString("name")));
    }
}
