/*
 * Drives DyPayH5Activity under Robolectric. It reads the URL its WebView last loaded through the
 * WebView's shadow, and it calls the JsBridge registered as "DyPayJsBridge" in place of the
 * cashier page. The three cases cover a closed result, a null URL and back presses before the page
 * is ready.
 */
package com.ss.android.dypay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.ss.android.dypay.views.PayConfirmDialog;
import com.ss.android.dypay.webview.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The Douyin pay H5 cashier: opens the cashier page with the pay info and hands back its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DyPayH5ActivityTest {

    /**
     * Shared intent builder; a null url is passed on as is to test the missing-URL case.
     */
    private static Intent cashier(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), DyPayH5Activity.class)
                .putExtra("url", url)
                .putExtra("payInfo", "token-1");
    }

    @Test
    public void loadsCashierAndHandsBackTheClosedResult() {
        DyPayH5Activity activity = Robolectric.buildActivity(DyPayH5Activity.class,
                cashier("https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html?hide_title_bar=1")).setup().get();
        WebView webView = activity.getJsWebView().getWebView();
        // The loaded URL is parsed so each query parameter can be checked on its own: the payInfo
        // extra should appear as out_pay_info_param, with an sdk_version added.
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("token-1", loaded.getQueryParameter("out_pay_info_param"));
        assertEquals("1.1.0.9", loaded.getQueryParameter("sdk_version"));

        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("DyPayJsBridge");
        // The message's params field is itself a JSON string, hence the double escaping; it
        // carries resultCode "1" and errorMsg "cancel".
        bridge.jsbCall("{\"method\":\"closeCallback\",\"callback_id\":\"c1\","
                + "\"params\":\"{\\\"resultCode\\\":\\\"1\\\",\\\"errorMsg\\\":\\\"cancel\\\"}\"}");
        // Idling the main looper runs any work the bridge call posted to the main thread before
        // the assertions read the result.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("resultCode"));
        assertEquals("cancel", shadowOf(activity).getResultIntent().getStringExtra("errorMsg"));
    }

    @Test
    public void missingUrlFinishesWithTheFailedCode() {
        DyPayH5Activity activity = Robolectric.buildActivity(DyPayH5Activity.class, cashier(null)).setup().get();
        assertTrue(activity.isFinishing());
        // The -1 default tells an absent extra apart from the expected int code 2.
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("code", -1));
    }

    @Test
    public void backBeforeThePageIsReadyAsksToStayOnce() {
        DyPayH5Activity activity = Robolectric.buildActivity(DyPayH5Activity.class,
                cashier("https://cashier.pay.example/cashdesk/h5-ssr/open-v0.html")).setup().get();
        // The first back press should show a PayConfirmDialog and keep the screen open; the
        // second, below, finishes it.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayConfirmDialog);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
