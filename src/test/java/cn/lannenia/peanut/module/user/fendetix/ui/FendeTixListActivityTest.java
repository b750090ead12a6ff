package cn.lannenia.peanut.module.user.fendetix.ui;

import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.net.HttpObserver;
import app.route.RouteScheme;
import cn.lannenia.peanut.bean.welvilio.WelviLioBean;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;
import welvilio.WelviLioModel;

/**
 * The fan groups one joined as RouteScheme opens them (wlpeanut://join/fan/group/list,
 * /main/fan_group_list): the fan club joined from a room's fan club dialog is listed by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class FendeTixListActivityTest {

    private static final String OWNER_PHONE = "13900139504";

    private ActivityController<FendeTixListActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theJoinedFanClubIsListedByItsName() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, OWNER_PHONE);
        SignedIn.signIn(server, OtherUser.registered(server, "13900139503").phone);
        // the join as the room's fan club dialog sends it (WelviLioPresenter.joinWelviLio: the owner's uid)
        AtomicReference<WelviLioBean> joined = new AtomicReference<>();
        new WelviLioModel().joinWelviLio(owner.uid, new HttpObserver<WelviLioBean>() {
            @Override
            public void onSuccess(WelviLioBean data) {
                joined.set(data);
            }
        });
        assertTrue(SignedIn.await(() -> joined.get() != null));

        RouteScheme.navigate("wlpeanut://join/fan/group/list", null);
        controller = Robolectric.buildActivity(FendeTixListActivity.class, Screens.started(FendeTixListActivity.class)).setup();

        Screens.awaitText(controller.get(), "用户" + OWNER_PHONE.substring(7));
    }
}
