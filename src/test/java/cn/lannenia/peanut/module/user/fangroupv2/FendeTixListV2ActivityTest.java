package cn.lannenia.peanut.module.user.fangroupv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.util.concurrent.atomic.AtomicReference;

import app.net.HttpObserver;
import app.route.RouteScheme;
import cn.lannenia.peanut.bean.welvilio.WelviLioBean;
import cn.lannenia.peanut.module.user.fangroupv2.ui.FendeTixListV2Activity;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;
import welvilio.WelviLioModel;

/**
 * My fan groups (v2) as RouteScheme opens it (wlpeanut://join/fan/group/listv2, /main/fan_group_list_v2):
 * the fan club that the user joined through the room's fan club dialog's path is listed by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class FendeTixListV2ActivityTest {

    private static final String PHONE = "13815159101";
    private static final String OWNER_PHONE = "13815159102";

    @Test
    public void theJoinedFanClubIsListedByItsName() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, OWNER_PHONE);
        SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);
        // the join as the room's fan club dialog sends it (WelviLioPresenter.joinWelviLio: the owner's uid)
        AtomicReference<WelviLioBean> joined = new AtomicReference<>();
        new WelviLioModel().joinWelviLio(owner.uid, new HttpObserver<WelviLioBean>() {
            @Override
            public void onSuccess(WelviLioBean data) {
                joined.set(data);
            }
        });
        org.junit.Assert.assertTrue(SignedIn.await(() -> joined.get() != null));

        RouteScheme.navigate("wlpeanut://join/fan/group/listv2", null);
        FendeTixListV2Activity page = Robolectric.buildActivity(FendeTixListV2Activity.class,
                Screens.started(FendeTixListV2Activity.class)).setup().get();

        Screens.awaitText(page, "用户" + OWNER_PHONE.substring(7));
    }
}
