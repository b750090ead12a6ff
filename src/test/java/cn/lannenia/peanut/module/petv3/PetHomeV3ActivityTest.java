package cn.lannenia.peanut.module.petv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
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

import app.route.PetHomeV3Callback;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The pet home (a web page host), as the owner's pet on the profile opens it (its pet home link,
 * wlpeanut://mine/pet_v3_home?url=..., with uid and page_source 52, route /me/pet_home_v3): the page
 * of the link is loaded with its source, and the page's login asked through the app's bridge gets
 * a login code of the server that stands for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PetHomeV3ActivityTest {

    private ActivityController<PetHomeV3Activity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void thePetHomePageIsLoadedAndLogsInAsTheUser() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19970000201").phone);
        String pageUrl = server.baseUrl() + "h5/pet_home?theme=grass";

        // the link with the profile's extras, routed as PetHomeV3Callback does once RouteScheme's pet
        // game login check has passed
        Bundle extras = new Bundle();
        extras.putLong("uid", me.uid);
        extras.putString("page_source", "52");
        new PetHomeV3Callback("wlpeanut://mine/pet_v3_home?url=" + Uri.encode(pageUrl), extras).onNext(null);
        controller = Robolectric.buildActivity(PetHomeV3Activity.class, Screens.started(PetHomeV3Activity.class)).setup();
        PetHomeV3Activity page = controller.get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(pageUrl + "&page_source=52", shadowOf(web).getLastLoadedUrl());

        // the page asks the app for its login, as its script calls the bridge
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidNativeBridge");
        Method call = bridge.getClass().getDeclaredMethod("call", String.class);
        call.setAccessible(true);
        call.invoke(bridge, new JSONObject().put("handlerName", "app_loginHandler").put("callbackId", "cb1").toString());
        assertTrue(SignedIn.await(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("cb1")));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        String quoted = script.substring(script.indexOf("_handleMessageFromNative(") + 25, script.lastIndexOf(')'));
        String code = new JSONObject(new JSONArray("[" + quoted + "]").getString(0)).getJSONObject("responseData").getString("js_code");
        assertEquals(me.uid, OtherUser.call(server, me, "api/game/petdok/code/session", new JSONObject().put("js_code", code)).getLong("uid"));
    }
}
