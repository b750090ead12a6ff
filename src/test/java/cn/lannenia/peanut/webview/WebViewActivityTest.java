/*
 * Covers two ways into WebViewActivity, each with an ApiServer started and consent already given.
 * One goes through the login screen's static openUserAgreement; the other calls startWebView with
 * the agreement URL plus a float_view_close parameter. Each test reads the WebView's last loaded
 * URL through its Robolectric shadow and checks that the page is still open.
 */
package cn.lannenia.peanut.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.ApiUrls;
import cn.lannenia.peanut.module.login.LoginMainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.Screens;
import start.SignedIn;

/** The web page screen, as the login screen's user agreement link opens it: it loads that page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void userAgreementLinkLoadsItsPage() throws Exception {
        ApiServer.start();
        SignedIn.agreeToConsent();

        // Passing null is enough for this call; Screens.open then builds the activity from the
        // intent it started.
        LoginMainActivity.openUserAgreement(null);
        WebViewActivity page = Screens.open(WebViewActivity.class);

        WebView webView = page.findViewById(R.id.webView1);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // A prefix match lets the loaded URL carry more than the agreement URL itself.
        assertTrue(loaded, loaded.startsWith(ApiUrls.userAgreementUrl()));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aFloatViewCloseThatIsNoWholeNumberStillOpensThePage() throws Exception {
        ApiServer.start();
        SignedIn.agreeToConsent();
        // The float_view_close value is a decimal, not an integer; the page must still load and
        // stay open.
        String url = ApiUrls.userAgreementUrl() + "&float_view_close=1.0";

        WebViewActivity.startWebView(RuntimeEnvironment.getApplication(), url);
        WebViewActivity page = Screens.open(WebViewActivity.class);

        String loaded = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(ApiUrls.userAgreementUrl()));
        assertTrue(!page.isFinishing());
    }
}
