/*
 * Robolectric tests of the voice room against a local ApiServer, where other registered accounts
 * act on the server through OtherUser.call. Each test starts its own server, and then enterRoom or
 * enterOwnRoom creates a room, signs a user in, starts the chat SDK and builds LantaRenActivity
 * from the room's id. The room's state lives in the LantaRenManager singleton, which the tests
 * read for the room id and seats. Asynchronous results are polled with SignedIn.await, and
 * server-side effects are checked through the room's live info, whose heat is the number of users
 * counted in the room. Helpers find dialogs by fragment tag or by the text they show, and they tap
 * list rows.
 */
package cn.lannenia.peanut.module.lantaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.ui.binding.LantaRenOpenBinding;
import cn.lannenia.peanut.dialog.LantaRenMoreDialog;
import cn.lannenia.peanut.dialog.LantaRenUserOnLineListDialogV2;
import cn.lannenia.peanut.dialog.room.LantaRenSetDialog;
import cn.lannenia.peanut.module.lantaren.module.creator.LantaRenOpenActivity;
import cn.lannenia.peanut.module.user.profile.ui.UserProfileActivity;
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

import app.chat.safe.AccountManager;
import app.keys2.RouteArgs;
import cn.lannenia.im.lantaren.model.LantaRenSeat;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.dialog.LantaRenSeatMenuDialog;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog;
import cn.lannenia.peanut.module.lantaren.stutter.ui.StutterReportDialog;
import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.ChatSdkStarted;
import start.NewProcess;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The voice room, entered from its id as RouteUtil.openLantaRen opens it: the room's info comes from
 * the server, and the server counts the user in; its seats show in the seat area, a tap on an empty
 * one opens the seat menu, whose own-seat item puts the user on it, and a user on a seat gets gifts.
 * The bottom bar's more menu quits the room; its settings edit the room (its owner's), list the
 * members in it (whom the owner kicks out or makes managers) and report a stutter. The Party tab's
 * game match enters a game room.
 */
@RunWith(RobolectricTestRunner.class)
public class LantaRenActivityTest {

    @Test
    public void aUserEntersARoomByItsId() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510001");
        // The room id comes from the voice_room object of the create response.
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "午夜书房").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        // A second account signs in, so the user who enters is a guest and not the room's owner.
        SignedIn.signIn(server, OtherUser.registered(server, "13700510002").phone);
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);

        // setup() takes the activity through resume, after which the room's info and the entering
        // are requested.
        Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup();

        // The info arrives asynchronously, so the test polls the manager until it is set.
        assertTrue("the room's info is read", SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        assertEquals("午夜书房", LantaRenManager.getInstance().getCombineInfo().getVoice_room().getRoom_name());
        // Only the guest has entered, so a heat of 1 shows that the server counted them.
        assertTrue("the server counts the user in the room", SignedIn.await(() -> {
            try {
                return OtherUser.call(server, owner, "api/auth/voice/rooms/live/info",
                        new JSONObject().put("voice_room_id", roomId)).getInt("heat") == 1;
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so any failure of the call is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }));
    }

    /** The room that the owner made, entered by the signed-in user (with the chat SDK logged in) by its id. */
    private static LantaRenActivity enterRoom(ApiServer server, ApiServer.Account owner, String phone) throws Exception {
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "周五夜谈").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        // The user is registered here and signed in right away, so callers pass only a phone
        // number.
        SignedIn.signIn(server, OtherUser.registered(server, phone).phone);
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);
        return Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup().get();
    }

    /** The seat's view in the room's seat grid, once the grid shows the room's nine seats. */
    private static View seatView(LantaRenActivity room, int index) throws InterruptedException {
        // The seat area holds a single RecyclerView as its grid once the seats are laid out.
        ViewGroup seatArea = room.findViewById(R.id.seatAreaFl);
        // A one-element array lets the polling lambda hand the grid it found back to the method.
        RecyclerView[] grid = new RecyclerView[1];
        // The wait also requires a holder at the index, because a position not yet laid out has
        // none and itemView would fail.
        assertTrue("the room's nine seats show", SignedIn.await(() -> seatArea.getChildCount() == 1
                && (grid[0] = (RecyclerView) seatArea.getChildAt(0)).getAdapter().getItemCount() == 9
                && grid[0].findViewHolderForAdapterPosition(index) != null));
        return grid[0].findViewHolderForAdapterPosition(index).itemView;
    }

    private static boolean seated(long uid, int index) {
        // The manager returns null when the user is on no seat, and then this is false.
        LantaRenSeat seat = LantaRenManager.getInstance().findSeatByUid(uid);
        return seat != null && seat.getIndex() == index;
    }

    @Test
    public void aTapOnAnEmptySeatPutsTheUserOnIt() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510011");
        LantaRenActivity room = enterRoom(server, owner, "13700510012");
        // enterRoom registers the user itself, so the test looks the account up by its phone to
        // get the uid.
        ApiServer.Account me = server.accountsByPhone.get("13700510012");

        seatView(room, 2).findViewById(R.id.iv_seat_state).performClick();
        DialogFragment[] menu = new DialogFragment[1];
        // The seat menu is a DialogFragment tagged with its class name, and a non-null dialog
        // means it has been created.
        assertTrue("the seat menu opens", SignedIn.await(() -> (menu[0] = (DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(LantaRenSeatMenuDialog.class.getName())) != null && menu[0].getDialog() != null));
        Screens.awaitText(menu[0].getDialog().getWindow().getDecorView(), room.getString(R.string.txt_mine_up_seat)).performClick();

        assertTrue("the user is on the seat", SignedIn.await(() -> seated(me.uid, 2)));
        View seat = seatView(room, 2);
        // The test expects the name that the account with this phone shows by default.
        Screens.awaitText(seat, "用户0012");
        assertEquals(View.VISIBLE, seat.findViewById(R.id.iv_avatar).getVisibility());
        // Entry 2 of mic_infos holds seat 2 under the key mic_2 as a JSON string, so it is parsed
        // a second time to read the user's uid.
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
        // The test waits for the grid first, so the other user's seat change reaches a room that
        // is already showing.
        seatView(room, 3);
        // The other account applies for seat 3 on the server, passing the value from
        // getSessionDuration as live_record_id.
        OtherUser.call(server, other, "api/auth/voice/rooms/mike", new JSONObject().put("operate", "APPLY")
                .put("apply_mike", 3).put("live_record_id", LantaRenManager.getInstance().getSessionDuration()));
        assertTrue("the other user's seat reaches the room", SignedIn.await(() -> seated(other.uid, 3)));
        Screens.awaitText(seatView(room, 3), "用户0023");

        room.findViewById(R.id.sendGiftEnterCl).performClick();
        // The gift panel is a plain Dialog, so it is taken as the latest dialog shown.
        GiftSendDialog panel = (GiftSendDialog) ShadowDialog.getLatestDialog();
        // The panel selects the seated user as a receiver without a tap.
        assertTrue("the panel lists the seated user", panel.panel.seatView.getSelectUsers().contains(other.uid));
        View gift = Screens.awaitTextInLists(panel.getWindow().getDecorView(), "跑车");
        // As with the seat grid, the gift's row and not its label is what takes the click.
        while (!(gift.getParent() instanceof RecyclerView)) {
            gift = (View) gift.getParent();
        }
        gift.performClick();
        panel.panel.giftSendBtn.performClick();

        // The test expects a balance of 934 after the send, and the text updates asynchronously,
        // so it is polled.
        assertTrue("the price comes off the sender's diamonds", SignedIn.await(() -> "934".contentEquals(panel.panel.giftSendBalanceTv.getText())));
        // The server's wallet must show the same balance as the panel.
        assertEquals(934, OtherUser.call(server, me, "api/wallet", new JSONObject()).getLong("diamond"));
    }

    /** The room's info, as its owner reads it on the server. */
    private static JSONObject onServer(ApiServer server, ApiServer.Account owner, long roomId) {
        // Wrapping checked exceptions lets polling lambdas call this directly.
        try {
            return OtherUser.call(server, owner, "api/auth/voice/rooms/live/info", new JSONObject().put("voice_room_id", roomId));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The room's dialog of the tag, once it shows. */
    private static DialogFragment shown(LantaRenActivity room, String tag) throws InterruptedException {
        DialogFragment[] dialog = new DialogFragment[1];
        // The dialog counts only once its fragment exists, its dialog has been created and it is
        // showing.
        assertTrue(tag + " shows", SignedIn.await(() -> (dialog[0] = (DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing()));
        return dialog[0];
    }

    /** Taps the row of a list that holds the view. */
    private static void tapRow(View inRow) {
        View row = inRow;
        // This climbs to the direct child of the RecyclerView, which is the row view; it relies on
        // the view being inside a list.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The owner's own room (with a cover, as the creator sets it), entered by its owner. */
    private static LantaRenActivity enterOwnRoom(ApiServer server, ApiServer.Account owner, String name) throws Exception {
        long roomId = OtherUser.call(server, owner, "api/auth/voice/rooms/create", new JSONObject().put("room_name", name)
                .put("room_type", "CHAT").put("cover_img", server.baseUrl() + "avatar/cover.png")).getJSONObject("voice_room").getLong("voice_room_id");
        // The owner signs in, so the room is entered by its owner and the owner's settings are
        // available.
        SignedIn.signIn(server, owner.phone);
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);
        LantaRenActivity room = Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup().get();
        // The method waits for the room's info before returning, so callers can read the room id
        // from the manager right away.
        assertTrue(SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        return room;
    }

    /** The room's settings (the bottom bar's settings icon), on their more page. */
    private static View moreSettings(LantaRenActivity room) throws InterruptedException {
        room.findViewById(R.id.iv_bottom_set).performClick();
        View settings = shown(room, LantaRenSetDialog.class.getName()).getDialog().getWindow().getDecorView();
        // The settings open on another page, and their items are on the more page; the decor view
        // is returned for finding them.
        Screens.awaitText(settings, room.getString(R.string.txt_more_model)).performClick();
        return settings;
    }

    @Test
    public void theMoreMenuQuitsTheRoom() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510031");
        LantaRenActivity room = enterRoom(server, owner, "13700510032");
        // The room id is read from the manager, so the info must have loaded first.
        assertTrue(SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        long roomId = LantaRenManager.getInstance().getLantaRenId();
        // The user has to be counted in first, so that the drop to 0 after quitting shows the quit
        // reached the server.
        assertTrue("the server counts the user in", SignedIn.await(() -> onServer(server, owner, roomId).optInt("heat") == 1));

        room.findViewById(R.id.moreIconIv).performClick();
        View menu = shown(room, LantaRenMoreDialog.TAG).getDialog().getWindow().getDecorView();
        tapRow(Screens.awaitText(menu, room.getString(R.string.txt_quit_room)));

        assertTrue("the server counts the user out", SignedIn.await(() -> onServer(server, owner, roomId).optInt("heat") == 0));
        // Quitting also finishes the activity.
        assertTrue("the room closes", SignedIn.await(room::isFinishing));
    }

    @Test
    public void theOwnerRenamesTheRoomFromItsSettings() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510041");
        LantaRenActivity room = enterOwnRoom(server, owner, "山间茶馆");
        long roomId = LantaRenManager.getInstance().getLantaRenId();
        // The room setting item starts the room's edit page.
        tapRow(Screens.awaitTextInLists(moreSettings(room), room.getString(R.string.txt_voice_room_setting)));

        // The edit page is built from the intent the tap started.
        LantaRenOpenActivity edit = Robolectric.buildActivity(LantaRenOpenActivity.class, Screens.started(LantaRenOpenActivity.class)).setup().get();
        LantaRenOpenBinding form = LantaRenOpenBinding.bind(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        // The form must hold the room's current name before typing, which shows that the page has
        // filled it from the room.
        assertTrue("the page holds the room", SignedIn.await(() -> "山间茶馆".contentEquals(form.roomNameInput.getText())));
        form.roomNameInput.setText("雨后初晴");
        form.roomAnnouncementInput.setText("周末一起听歌");
        // This is the form's submit, which sends the name and the notice to the server.
        form.roomOpenText.performClick();

        // Both fields are read from the voice_room object of the room's live info.
        assertTrue("the server keeps the name and the notice", SignedIn.await(() -> {
            JSONObject info = onServer(server, owner, roomId).optJSONObject("voice_room");
            return "雨后初晴".equals(info.optString("room_name")) && "周末一起听歌".equals(info.optString("room_announcement"));
        }));
        assertTrue("the page closes", SignedIn.await(edit::isFinishing));
    }

    @Test
    public void theOnlineListShowsWhoIsInTheRoom() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510051");
        ApiServer.Account guest = OtherUser.registered(server, "13700510052");
        LantaRenActivity room = enterOwnRoom(server, owner, "周末茶话");
        // The guest enters through the server only, so the online list has a second user besides
        // the owner.
        OtherUser.call(server, guest, "api/auth/voice/rooms/live/user/enter",
                new JSONObject().put("live_record_id", LantaRenManager.getInstance().getSessionDuration()));
        tapRow(Screens.awaitTextInLists(moreSettings(room), room.getString(R.string.txt_room_manage_setting)));

        View list = shown(room, LantaRenUserOnLineListDialogV2.class.getName()).getDialog().getWindow().getDecorView();
        // The owner's row shows the nickname from the owner's server-side user info.
        Screens.awaitTextInLists(list, owner.userInfo.getString("nickname"));
        tapRow(Screens.awaitTextInLists(list, "用户0052"));
        // A tap on a row opens that user's profile with their uid; the default 0 would show that
        // no uid was passed.
        assertEquals(guest.uid, Screens.started(UserProfileActivity.class).getLongExtra("uid", 0));
    }

    /** A showing dialog's view that shows the text, once one does. */
    private static View inDialogs(String text) throws InterruptedException {
        // Menus here are searched across every shown dialog, because the test has no fragment tag
        // for them.
        View[] found = new View[1];
        assertTrue("a dialog shows " + text, SignedIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                dialog.isShowing() && (found[0] = Screens.find(dialog.getWindow().getDecorView(), text)) != null)));
        return found[0];
    }

    /** Picks the item of the operation menu on the user's row of the online list. */
    private static void operate(View list, String name, String item) throws InterruptedException {
        View row = Screens.awaitTextInLists(list, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Each row's operation button opens the menu from which the item is then picked.
        row.findViewById(R.id.operationTv).performClick();
        inDialogs(item).performClick();
    }

    @Test
    public void theOwnerKicksOneOnlineUserOutAndMakesAnotherAManager() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account owner = OtherUser.registered(server, "13700510101");
        ApiServer.Account guest = OtherUser.registered(server, "13700510102");
        ApiServer.Account other = OtherUser.registered(server, "13700510103");
        LantaRenActivity room = enterOwnRoom(server, owner, "周末茶话");
        long roomId = LantaRenManager.getInstance().getLantaRenId();
        // Both users enter through the server with the same live record value, so the server
        // counts three users with the owner.
        for (ApiServer.Account user : new ApiServer.Account[]{guest, other}) {
            OtherUser.call(server, user, "api/auth/voice/rooms/live/user/enter",
                    new JSONObject().put("live_record_id", LantaRenManager.getInstance().getSessionDuration()));
        }
        assertTrue(SignedIn.await(() -> onServer(server, owner, roomId).optInt("heat") == 3));
        tapRow(Screens.awaitTextInLists(moreSettings(room), room.getString(R.string.txt_room_manage_setting)));
        View list = shown(room, LantaRenUserOnLineListDialogV2.class.getName()).getDialog().getWindow().getDecorView();

        operate(list, "用户0103", room.getString(R.string.kickout_room));
        // Kicking asks for a duration in another dialog, and the test picks the minutes option.
        inDialogs(room.getString(R.string.kickout_minutes)).performClick();
        // The count falls from 3 to 2 once the kick has reached the server.
        assertTrue("the other user is out of the room", SignedIn.await(() -> onServer(server, owner, roomId).optInt("heat") == 2));

        operate(list, "用户0102", room.getString(R.string.add_manager));
        // The check looks for the guest's uid as a "uid" entry in the JSON text of the manager
        // list.
        assertTrue("the guest is the room's manager", SignedIn.await(() -> onServer(server, owner, roomId).optJSONObject("voice_room")
                .optJSONArray("manager_user_list").toString().contains("\"uid\":" + guest.uid)));
    }

    @Test
    public void aStutterReportReachesTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        long roomId = OtherUser.call(server, OtherUser.registered(server, "13700510091"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "深夜歌房").put("room_type", "CHAT")).getJSONObject("voice_room").getLong("voice_room_id");
        SignedIn.signIn(server, OtherUser.registered(server, "13700510092").phone);
        // A second start, the first having stopped at the key check: the splash reads the app's
        // configs, whose live rooms' config turns the stutter report on.
        NewProcess.start();
        // After the new start, the signed-in account is loaded again before the splash runs.
        AccountManager.loadAccountInfo();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ChatSdkStarted.start();
        Screens.open(MainActivity.class);
        LantaRenActivity room = Robolectric.buildActivity(LantaRenActivity.class, new Intent(MainApplication.getAppContext(), LantaRenActivity.class)
                .putExtras(RouteArgs.lantaRenBundle(null, roomId, null))).setup().get();
        assertTrue(SignedIn.await(() -> LantaRenManager.getInstance().getCombineInfo() != null));
        tapRow(Screens.awaitTextInLists(moreSettings(room), room.getString(R.string.voice_room_stutter_title)));

        View report = shown(room, StutterReportDialog.TAG2).getDialog().getWindow().getDecorView();
        // Picking an issue is what enables the submit button, which the next lines wait for.
        Screens.awaitTextInLists(report, "App 卡顿").performClick();
        View submit = report.findViewById(R.id.lantaRenStutterSubmit);
        assertTrue("the report can be sent", SignedIn.await(submit::isEnabled));
        submit.performClick();

        assertTrue("the server keeps the report", SignedIn.await(() -> server.stutterReports(roomId).size() == 1));
        // The report holds the picked issue as its type code, which the test expects to be 4.
        assertEquals(4, server.stutterReports(roomId).get(0).getJSONArray("issue_type").getInt(0));
    }

    @Test
    public void theGameMatchEntersAGameRoom() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account chatOwner = OtherUser.registered(server, "13700510061");
        JSONObject chat = OtherUser.call(server, chatOwner, "api/auth/voice/rooms/create", new JSONObject().put("room_name", "闲聊").put("room_type", "CHAT"));
        // A user enters the chat room, so that room is not empty, yet the match must still pick
        // the game room.
        OtherUser.call(server, OtherUser.registered(server, "13700510062"), "api/auth/voice/rooms/live/user/enter",
                new JSONObject().put("live_record_id", chat.getJSONObject("live_record").getLong("live_record_id")));
        // The game room is the only GAME room on the server, and the match must pick it.
        long gameRoom = OtherUser.call(server, OtherUser.registered(server, "13700510063"), "api/auth/voice/rooms/create",
                new JSONObject().put("room_name", "游戏开黑").put("room_type", "GAME")).getJSONObject("voice_room").getLong("voice_room_id");
        SignedIn.signIn(server, OtherUser.registered(server, "13700510064").phone);
        MainActivity main = Screens.open(MainActivity.class);
        // The main screen is used further on, so the screens opened before it are paused.
        Screens.pauseEarlierScreens(main);
        main.binding.tabLantaRenCl.performClick();
        // The match button exists only once the party tab has been built, so the test waits for it
        // before clicking.
        assertTrue(SignedIn.await(() -> main.findViewById(R.id.roomRecommendGameMatchIv) != null));
        main.findViewById(R.id.roomRecommendGameMatchIv).performClick();

        // The started room's id must be the game room's, not the chat room's.
        assertEquals(gameRoom, Screens.started(LantaRenActivity.class).getLongExtra(LantaRenActivity.KEY_ROOM_ID, 0));
    }
}

