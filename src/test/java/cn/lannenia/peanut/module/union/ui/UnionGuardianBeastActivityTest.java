package cn.lannenia.peanut.module.union.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The union guardian beast's page, as its link opens it (wlpeanut://union/beast?url=..., which a
 * union chat's tip or the supply station's buy button carries): once the beast game's login check
 * has passed, the page of the link's url is loaded, and its bridge ("beast") answers the page's
 * login and player calls for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionGuardianBeastActivityTest {

    private ActivityController<UnionGuardianBeastActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theBeastPageIsLoadedAndItsBridgeAnswersForTheUser() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13977000381").phone);
        String pageUrl = server.baseUrl() + "h5/guardian_beast/index.html?is_full_screen=1";
        RouteScheme.navigate("wlpeanut://union/beast?url=" + Uri.encode(pageUrl), null);
        controller = Robolectric.buildActivity(UnionGuardianBeastActivity.class, Screens.started(UnionGuardianBeastActivity.class)).setup();
        WebView web = (WebView) ((ViewGroup) controller.get().findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(pageUrl, shadowOf(web).getLastLoadedUrl());

        // the page asks for its login and its player, as its script calls the bridge
        JSONObject login = call(web, "app_loginHandler", "cb1");
        assertEquals(me.uid, OtherUser.call(server, me, "api/game/beast/code/session",
                new JSONObject().put("js_code", login.getString("js_code"))).getLong("uid"));
        assertEquals(String.valueOf(me.uid), call(web, "app_userInfoHandler", "cb2").getString("openId"));
    }

    /** The bridge's answer to the page's call of the handler. */
    private static JSONObject call(WebView web, String handler, String callbackId) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNativeBridge");
        Method call = bridge.getClass().getDeclaredMethod("call", String.class);
        call.setAccessible(true);
        call.invoke(bridge, new JSONObject().put("handlerName", handler).put("callbackId", callbackId).toString());
        assertTrue(SignedIn.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(callbackId)));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String quoted = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
        return new JSONObject(new JSONArray("[" + quoted + "]").getString(0)).getJSONObject("responseData");
    }
}
