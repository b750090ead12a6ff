package cn.lannenia.peanut.module.petv3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The pet home (a web page host), as the user's own pet on the Mine tab opens it: its pet home link
 * (the profile's pet_h5_config, wlpeanut://mine/pet_v3_home?url=..., with uid and page_source 52)
 * passes the pet game's login check and opens route /me/pet_home_v3; the page of the link is loaded
 * with its source, the page's login asked through the app's bridge gets a login code of the server
 * that stands for the user, and a skill the page casts reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PetHomeV3ActivityTest {

    /** The pet game's page that the server's pet home link names. */
    private static final String PET_GAME_PAGE = "https://h5.service.example/pet/home";

    private ActivityController<PetHomeV3Activity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theMineTabsPetOpensItsHomePageWhichLogsInAsTheUser() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19970000201").phone);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screens.started(MainActivity.class)).setup().get();
        main.binding.tabMineCl.performClick();
        assertTrue(SignedIn.await(() -> main.findViewById(R.id.pet_pag) != null));
        main.findViewById(R.id.pet_pag).performClick();
        controller = Robolectric.buildActivity(PetHomeV3Activity.class, Screens.started(PetHomeV3Activity.class)).setup();
        PetHomeV3Activity page = controller.get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        assertEquals(PET_GAME_PAGE + "?page_source=52", shadowOf(web).getLastLoadedUrl());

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

        // the page casts the pet's skill, which the server takes (a refusal would be toasted)
        int toasts = ShadowToast.shownToastCount();
        call.invoke(bridge, new JSONObject().put("handlerName", "app_castPetSkill").put("callbackId", "cb2")
                .put("data", new JSONObject().put("type", "FULL_SCREEN").put("petName", "小猫").toString()).toString());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
