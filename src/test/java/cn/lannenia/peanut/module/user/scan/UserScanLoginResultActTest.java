package cn.lannenia.peanut.module.user.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * Confirming a login by QR code, as the scheme that the server answers for a scanned login code
 * opens it (wlpeanut://me/scan/login?business_data=...): the login button confirms the code at the
 * server, and the page tells the login is complete and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UserScanLoginResultActTest {

    private static final String PHONE = "13715150501";
    private static final String UNSCANNED_PHONE = "13715150502";

    @Test
    public void theLoginOfTheScannedCodeIsConfirmedAtTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account account = SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        // the scan page's report of the code it read (UserScanAct.reportScanResult)
        String scheme = OtherUser.call(server, account, "api/auth/business/scan/result",
                new JSONObject().put("business_data", "pc-login-7f3a").put("business_type", "LOGIN")).getString("scheme");

        RouteScheme.navigate(scheme, null);
        UserScanLoginResultAct page = Robolectric.buildActivity(UserScanLoginResultAct.class,
                Screens.started(UserScanLoginResultAct.class)).setup().get();
        page.findViewById(R.id.tv_login).performClick();

        assertTrue(SignedIn.await(page::isFinishing));
        assertEquals(page.getString(R.string.txt_complete_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeTheUserDidNotScanIsRefusedWithTheServersReasonAndThePageStays() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, UNSCANNED_PHONE).phone);
        RouteScheme.navigate("wlpeanut://me/scan/login?business_data=pc-login-unscanned", null);
        UserScanLoginResultAct page = Robolectric.buildActivity(UserScanLoginResultAct.class,
                Screens.started(UserScanLoginResultAct.class)).setup().get();
        page.findViewById(R.id.tv_login).performClick();

        assertTrue(SignedIn.await(() -> "二维码已失效，请重新扫码".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(page.isFinishing());
    }
}
