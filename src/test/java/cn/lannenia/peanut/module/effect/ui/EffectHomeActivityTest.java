/*
 * Signs in a fresh account, opens the effects' home through the router, waits for a first-tab
 * label and then a template's title, and clicks the card holding that title. The test checks that
 * the started BeautifyPhotoPageAct intent carries template id 101. The @After hook destroys the
 * activity kept in the controller field.
 */
package cn.lannenia.peanut.module.effect.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.module.tordevel.ui.BeautifyPhotoPageAct;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The effects' home (/trend/effect_home_page): the first tab lists the templates that the server
 * holds for it, and a picture template tapped opens its page with the template's id.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectHomeActivityTest {

    private ActivityController<EffectHomeActivity> controller;

    @After
    public void destroyScreens() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void aTemplateTappedOpensItsPage() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13988010061").phone);

        RouteUtil.INSTANCE.navigate("/trend/effect_home_page", null);
        controller = Robolectric.buildActivity(EffectHomeActivity.class, Screens.started(EffectHomeActivity.class)).setup();
        Screens.awaitText(controller.get(), "动漫头像");
        View template = Screens.awaitText(controller.get(), "复古胶片");
        // Idling the main looper lets the list finish layout, so the card's parent chain reaches
        // the RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        View card = template;
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();

        // The template id extra defaults to 0 when absent, so a tap that passed no id fails this
        // check rather than throwing.
        assertEquals(101L, Screens.started(BeautifyPhotoPageAct.class).getLongExtra("PARAM_TEMPLATE_ID", 0));
    }
}
