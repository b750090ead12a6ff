/*
 * Goes from the CP space to its preview the way a user does. After the pair is made at the server,
 * the router opens the detail page. That page's more button opens a sheet, and the sheet's preview
 * row starts the preview page. The test builds each page from the intent that was actually
 * started. The preview is then checked for the same two names on the same sides, a visible save
 * button and a hidden more button.
 */
package cn.lannenia.peanut.module.user.contract.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.user.contract.ui.detail.ContractDetailActivity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The CP space's preview, as the space's more sheet opens it (its preview row: RouteUtil.openContractPreview,
 * /me/contract_detail/preview with from 1): the relation's two users, with the save button and no more button.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractPreviewActivityTest {

    @Test
    public void theMoreSheetPreviewsTheCpSpaceForSaving() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account partner = OtherUser.registered(server, "19983000002");
        OtherUser.call(server, partner, "api/auth/user/info", new JSONObject().put("uid", partner.uid).put("nick_name", "晚风里的星"));
        ApiServer.Account account = OtherUser.registered(server, "19983000001");
        OtherUser.call(server, account, "api/auth/user/info", new JSONObject().put("uid", account.uid).put("nick_name", "追光的少年"));
        SignedIn.signIn(server, account.phone);
        long inviteId = OtherUser.call(server, partner, "api/auth/contract/cp/invite",
                new JSONObject().put("target_uid", account.uid).put("gift_id", 2)).getLong("invite_id");
        OtherUser.call(server, account, "api/auth/contract/cp/invite/opt",
                new JSONObject().put("invite_id", inviteId).put("opt", 1).put("gift_id", 2));

        // the relation tab opens one's own CP space (relation type 1)
        RouteUtil.INSTANCE.openValneVoDetail(account.uid, partner.uid, 1, "RelationTab", null);
        // Built from the intent the router started, so the space gets the router's own bundle
        // rather than one made by the test.
        Activity space = Robolectric.buildActivity(ContractDetailActivity.class, Screens.started(ContractDetailActivity.class)).setup().get();
        Screens.pauseEarlierScreens(space);
        Screens.awaitText(space, "追光的少年");
        // The more button is awaited before the click because it becomes visible only after the
        // page has loaded.
        assertTrue("more button", SignedIn.await(() -> space.findViewById(R.id.spaceMoreIv).getVisibility() == View.VISIBLE));
        space.findViewById(R.id.spaceMoreIv).performClick();
        // Idling lets the sheet finish showing before awaitDialog searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        // awaitDialog returns the dialog that holds previewSpaceTxt, so the click lands on the
        // sheet's row and not on the page.
        Screens.awaitDialog(space, R.id.previewSpaceTxt).findViewById(R.id.previewSpaceTxt).performClick();

        // Screens.started gives the intent the preview row started, so the preview's bundle is the
        // one the space built.
        Activity preview = Robolectric.buildActivity(ContractPreviewActivity.class, Screens.started(ContractPreviewActivity.class)).setup().get();
        assertEquals(R.id.cpMineNameTxt, Screens.awaitText(preview, "追光的少年").getId());
        assertEquals(R.id.cpOtherNameTxt, Screens.awaitText(preview, "晚风里的星").getId());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.spaceSaveLocalIv).getVisibility());
        // The same more button that opened the sheet on the space must be gone on the preview.
        assertEquals(View.GONE, preview.findViewById(R.id.spaceMoreIv).getVisibility());
    }
}
