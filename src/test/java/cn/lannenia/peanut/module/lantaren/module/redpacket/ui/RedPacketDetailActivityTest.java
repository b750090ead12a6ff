/*
 * Covers two flows around one room red packet of 100 split into 2 shares, sent by a second
 * account. The first flow opens the packet through RedPacketModel, builds the bundle the open
 * dialog would route with, and checks the detail page's share, hint and opener. The second flow
 * shows the open dialog in a bare host activity, taps open, moves the host to the background, and
 * waits for the dialog to remove itself once the answer arrives.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.ui;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.json.JsonUtils;
import app.net.HttpObserver;
import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean;
import cn.lannenia.peanut.bean.RedPacketInfoBean;
import cn.lannenia.peanut.module.lantaren.module.redpacket.dialog.OpenRedPacketDialog;
import redpacket.RedPacketModel;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A room red packet's detail, as the open dialog routes to it once the user has opened the packet
 * (/chat/red_packet_detail with the packet and the share): the server's count of the shares taken
 * and who took them. The open dialog closes on the server's answer also when the app went to the
 * background while it waited.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailActivityTest {

    private ActivityController<RedPacketDetailActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void theDetailListsWhoOpenedThePacket() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sender = OtherUser.registered(server, "13900139741");
        SignedIn.signIn(server, OtherUser.registered(server, "13900139742").phone);
        // The detail later shows 50, which is the amount 100 over the 2 shares.
        JSONObject sent = OtherUser.call(server, sender, "api/auth/voice/rooms/red_packet",
                new JSONObject().put("amount", 100).put("number", 2).put("receive_second", 0).put("room_id", 0).put("room_name", ""));
        RedPacketInfoBean packet = JsonUtils.fromJson(sent.toString(), RedPacketInfoBean.class);
        // the open as OpenRedPacketDialog's presenter sends it
        AtomicReference<OpenRedPacketInfoBean> opened = new AtomicReference<>();
        // The open runs as the signed-in user. Its answer arrives on a callback, so the result is
        // held in an AtomicReference and polled.
        new RedPacketModel().openRedPacket(packet.getId(), "", new HttpObserver<OpenRedPacketInfoBean>() {
            @Override
            public void onSuccess(OpenRedPacketInfoBean data) {
                opened.set(data);
            }
        });
        assertTrue(SignedIn.await(() -> opened.get() != null));

        // the bundle of OpenRedPacketDialog once the packet is open
        Bundle bundle = new Bundle();
        bundle.putParcelable("red_packet_info", packet);
        // The amount and status come from the server's answer to the open, as the dialog's bundle
        // would carry them.
        bundle.putInt("red_packet_diamond_number", opened.get().getAmount());
        bundle.putInt("RED_PACKET_STATUS", opened.get().getStatus());
        bundle.putString("RED_PACKET_BG", "");
        // The route is navigated first and the activity is built after it, so the page starts with
        // this bundle.
        RouteUtil.navigateTo("/chat/red_packet_detail", bundle);
        controller = Robolectric.buildActivity(RedPacketDetailActivity.class, Screens.started(RedPacketDetailActivity.class)).setup();

        // 50 is the one opened share: 100 over 2.
        Screens.awaitText(controller.get(), "50");
        // The hint is formatted with the 2 shares, the 100 total and 1, which matches the single
        // open made above.
        Screens.awaitText(controller.get(), controller.get().getString(R.string.text_red_packet_hint, 2, 100, 1));
        // The opener is shown by the fixed prefix and the last four digits of "13900139742".
        Screens.awaitText(controller.get(), "用户9742");
    }

    @Test
    public void theOpenDialogClosesWhenTheAnswerComesInTheBackground() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account sender = OtherUser.registered(server, "13900139743");
        SignedIn.signIn(server, OtherUser.registered(server, "13900139744").phone);
        JSONObject sent = OtherUser.call(server, sender, "api/auth/voice/rooms/red_packet",
                new JSONObject().put("amount", 100).put("number", 2).put("receive_second", 0).put("room_id", 0).put("room_name", ""));
        // A bare FragmentActivity hosts the dialog, so the test drives the host's lifecycle
        // directly.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        OpenRedPacketDialog.Companion.show(JsonUtils.fromJson(sent.toString(), RedPacketInfoBean.class),
                host.get().getSupportFragmentManager(), true, null);
        // Runs the pending transaction so the dialog is attached and can be found by its
        // class-name tag.
        ShadowLooper.idleMainLooper();
        OpenRedPacketDialog dialog = (OpenRedPacketDialog) host.get().getSupportFragmentManager()
                .findFragmentByTag(OpenRedPacketDialog.class.getName());
        dialog.requireView().findViewById(R.id.red_open_iv).performClick();
        // Pausing and stopping right after the tap puts the host in the background while the
        // dialog waits for the answer.
        host.pause().stop();

        // The dialog must remove itself even though the host is stopped.
        assertTrue(SignedIn.await(() -> host.get().getSupportFragmentManager().findFragmentByTag(OpenRedPacketDialog.class.getName()) == null));
        // The host is built here and not held in a field, so it is destroyed here.
        host.destroy();
    }
}
