package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.keys2.RouteArgs;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The voice room, entered from its id as RouteUtil.openLantaRen opens it: the room's info comes from
 * the server, and the server counts the user in; its seats show in the seat area, a tap on an empty
 * one opens the seat menu, whose own-seat item puts the user on it, and a user on a seat gets gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenActivityTest {

    @Test
    public void aUserEntersARoomByItsId() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510001");
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "午夜书房").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        SignedIn.signIn(server, OtherUser.registered(server, "13700510002").phone);
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);

        Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup();

        assertTrue("the room's info is read", SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        assertEquals("午夜书房", LantaRenManager.getInstance().getCombineInfo().getVoice_room().getRoom_name());
        assertTrue("the server counts the user in the room", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, owner, "api/auth/voice/rooms/live/info",
                        new JSONObject().put("voice_room_id", roomId)).getInt("heat") == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    /** The room that the owner made, entered by the signed-in user (with the chat SDK logged in) by its id. */
    private static LantaRenActivity enterRoom(ApiServer server, ApiServer.Account owner, String phone) throws Exception {
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周五夜谈").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        SignedIn.signIn(server, OtherUser.registered(server, phone).phone);
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);
        return Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup().get();
    }

    /** The seat's view in the room's seat grid, once the grid shows the room's nine seats. */
    private static View seatView(LantaRenActivity room, int index) throws InterruptedException {
        ViewGroup seatArea = room.findViewById(R.id.seatAreaFl);
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue("the room's nine seats show", SignedIn.await(() -> seatArea.getChildCount() == 1
                && (grid[0] = (RecyclerView) seatArea.getChildAt(0)).getAdapter().getItemCount() == 9
                && grid[0].findViewHolderForAdapterPosition(index) != null));
        return grid[0].findViewHolderForAdapterPosition(index).itemView;
    }

    private static boolean seated(long uid, int index) {
        LantaRenSeat seat = LantaRenManager.getInstance().findSeatByUid(uid);
        return seat != null && seat.getIndex() == index;
    }

    @Test
    public void aTapOnAnEmptySeatPutsTheUserOnIt() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510011");
        LantaRenActivity room = enterRoom(server, owner, "13700510012");
        ApiServer.Account me = server.accountsByPhone.get("13700510012");

        seatView(room, 2).findViewById(R.id.iv_seat_state).performClick();
        DialogFragment[] menu = new DialogFragment[1];
        assertTrue("the seat menu opens", SignedIn.await(() -> (menu[0] = (DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(LantaRenSeatMenuDialog.class.getName())) != null && menu[0].getDialog() != null));
        Screens.awaitText(menu[0].getDialog().getWindow().getDecorView(), room.getString(R.string.txt_mine_up_seat)).performClick();

        assertTrue("the user is on the seat", SignedIn.await(() -> seated(me.uid, 2)));
        View seat = seatView(room, 2);
        Screens.awaitText(seat, "用户0012");
        assertEquals(View.VISIBLE, seat.findViewById(R.id.iv_avatar).getVisibility());
        JSONObject onServer = new JSONObject(OtherUser.call(server, owner, "api/auth/voice/rooms/live/info",
                new JSONObject().put("voice_room_id", LantaRenManager.getInstance().getLantaRenId()))
                .getJSONArray("mic_infos").getJSONObject(2).getString("mic_2"));
        assertEquals(me.uid, onServer.getJSONObject("user").getLong("uid"));
    }

    @Test
    public void aGiftGoesToTheUserOnASeat() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510021");
        ApiServer.Account other = OtherUser.registered(server, "13700510023");
        LantaRenActivity room = enterRoom(server, owner, "13700510022");
        ApiServer.Account me = server.accountsByPhone.get("13700510022");
        seatView(room, 3);
        OtherUser.call(server, other, "api/auth/voice/rooms/mike", new JSONObject().put("operate", "APPLY")
                .put("apply_mike", 3).put("live_record_id", LantaRenManager.getInstance().getSessionDuration()));
        assertTrue("the other user's seat reaches the room", SignedIn.await(() -> seated(other.uid, 3)));
        Screens.awaitText(seatView(room, 3), "用户0023");

        room.findViewById(R.id.sendGiftEnterCl).performClick();
        GiftSendDialog panel = (GiftSendDialog) ShadowDialog.getLatestDialog();
        assertTrue("the panel lists the seated user", panel.panel.seatView.getSelectUsers().contains(other.uid));
        View gift = Screens.awaitTextInLists(panel.getWindow().getDecorView(), "跑车");
        while (!(gift.getParent() instanceof RecyclerView)) {
            gift = (View) gift.getParent();
        }
        gift.performClick();
        panel.panel.giftSendBtn.performClick();

        assertTrue("the price comes off the sender's diamonds", SignedIn.await(() -> "934".contentEquals(panel.panel.giftSendBalanceTv.getText())));
        assertEquals(934, OtherUser.call(server, me, "api/wallet", new JSONObject()).getLong("diamond"));
    }
}
