package cn.lannenia.peanut.module.lantaren.module.redpacket.ui.group;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.RedPacketInfoBean;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A chat red packet's detail, as the red packet dialog routes to it once opened
 * (RouteUtil.openRedPacketDetail, /chat/group/red_packet_detail with the id): the whole page comes
 * from the server, the sender, what the user got and who
 * took it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRedPacketDetailActivityTest {

    private ActivityController<GroupRedPacketDetailActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theDetailShowsTheSenderAndTheShareTaken() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sender = OtherUser.registered(server, "13900139751");
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13900139752").phone);
        long id = OtherUser.call(server, sender, "api/send/red/packet",
                new JSONObject().put("diamonds", 88).put("target_uid", me.uid)).getLong("red_pack_id");
        // the open as the red packet dialog's presenter sends it for the signed-in user
        OtherUser.call(server, me, "api/auth/activity/red_pack/open", new JSONObject().put("red_pack_id", id));

        RedPacketInfoBean packet = new RedPacketInfoBean();
        packet.setId(id);
        RouteUtil.INSTANCE.openRedPacketDetail(packet);
        controller = Robolectric.buildActivity(GroupRedPacketDetailActivity.class, Screens.started(GroupRedPacketDetailActivity.class)).setup();

        Screens.awaitText(controller.get(), controller.get().getString(R.string.from_who_red_packet, "用户9751"));
        Screens.awaitText(controller.get(), "88");
        Screens.awaitText(controller.get(), "用户9752");
    }
}
