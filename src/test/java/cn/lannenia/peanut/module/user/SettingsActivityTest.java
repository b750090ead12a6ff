/*
 * Tests the settings page and the pages under it against one ApiServer shared by the class, each
 * test on its own phone number. Other tests in the package also use signInRegistered, route and
 * openSettings to sign in and to open pages by their route intent. The helper next follows a click
 * to the activity it started. Several tests wait with SignedIn.await until the server's record has
 * changed and the clicked control is enabled again, and only then check what the page shows.
 */
package cn.lannenia.peanut.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.safe.AccountManager;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.SplashActivity;
import cn.lannenia.peanut.module.union.ui.UnionHomeActivity;
import cn.lannenia.peanut.module.user.messageset.ui.MessageHintSetActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The settings page as the mine tab opens it (/setting/setting), and the settings under it that
 * send something to the server: signing out, hiding in voice rooms, who may chat with one, and the
 * message reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Shared by every test in the class; distinct phone numbers keep their accounts apart.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /**
     * Signs in a number whose account has filled in its profile (the app keeps an account that has
     * not only until its register page is done), and skips the pages the sign-in started.
     */
    public static ApiServer.Account signInRegistered(ApiServer server, String phone) throws Exception {
        // The profile is written straight into the account with complete set to true, so the
        // sign-in treats the account as registered. 小花 is the nickname EditUserInfoActivityTest
        // expects to see first.
        ApiServer.Account account = server.createAccount(phone);
        account.userInfo = new JSONObject().put("uid", account.uid).put("nick_name", "小花")
                .put("avatar", "http://127.0.0.1/avatar.png").put("sex", 2).put("birthday", "1998.05.01")
                .put("complete", true);
        SignedIn.signIn(server, phone);
        // Each call pops one started intent, so the loop empties the queue, and later calls to
        // getNextStartedActivity see only what the test's own clicks start.
        while (shadowOf(MainApplication.getAppContext()).getNextStartedActivity() != null) {
            // the home page
        }
        return account;
    }

    /**
     * The intent of a route: the page that declares the path (@Route), with the bundle RouteUtil
     * hands on.
     */
    public static Intent route(Class<?> page, Bundle extras) {
        Intent intent = new Intent(MainApplication.getAppContext(), page);
        // With null extras the intent carries only the component.
        return extras == null ? intent : intent.putExtras(extras);
    }

    /** The account's settings as the server holds them. */
    private static JSONObject settingInfo(ApiServer.Account account) {
        JSONObject settings = account.userInfo.optJSONObject("setting_info");
        // Gives an empty object when the server holds no settings yet, so the opt readers return
        // their defaults until a save lands.
        return settings == null ? new JSONObject() : settings;
    }

    /** Opens the settings page by its route (/setting/setting), as NewMineFragment does. */
    static SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class, route(SettingsActivity.class, null)).setup().get();
    }

    /** The next activity the given one started, launched from its intent. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        // Takes the next intent the activity started, checks that it names the expected class, and
        // builds that activity from it with its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void quittingTheLoginSignsOutAtTheServerAndGoesBackToTheStart() throws Exception {
        ApiServer.Account account = signInRegistered(server, "13800138101");
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.tv_quit_login).performClick();
        // The quit button asks for confirmation in a dialog, and that dialog's confirm button does
        // the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // The token leaving accountsByToken shows that the server ended the session.
        assertTrue(SignedIn.await(() -> !server.accountsByToken.containsKey(account.token)));
        // AccountManager's uid drops to 0 once the user is signed out locally.
        assertEquals(0, AccountManager.getUid4());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacySettingsHideTheUserInVoiceRooms() throws Exception {
        ApiServer.Account account = signInRegistered(server, "13800138102");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.layout_setting_privacy).performClick();
        PrivacySettingActivity privacy = next(settings, PrivacySettingActivity.class);

        privacy.findViewById(R.id.hideLayout).performClick();

        // Waiting for the row to be enabled, as well as for voice_room_hide to be 1, makes sure
        // the page has handled the answer before the switch is read.
        assertTrue(SignedIn.await(() -> settingInfo(account).optInt("voice_room_hide") == 1
                && privacy.findViewById(R.id.hideLayout).isEnabled()));
        assertTrue(((CompoundButton) privacy.findViewById(R.id.hideSwitch)).isChecked());
    }

    @Test
    public void theChatLimitChosenIsSavedAtTheServerAndHandedBack() throws Exception {
        ApiServer.Account account = signInRegistered(server, "13800138103");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.layout_setting_privacy).performClick();
        PrivacySettingActivity privacy = next(settings, PrivacySettingActivity.class);
        privacy.findViewById(R.id.chatLimitRL).performClick();
        MessageSettingActivity chatLimit = next(privacy, MessageSettingActivity.class);

        ((RadioButton) chatLimit.findViewById(R.id.focused_rb)).performClick();

        assertTrue(SignedIn.await(() -> "ATTENTION".equals(settingInfo(account).optString("chat_limit"))
                && chatLimit.findViewById(R.id.chat_mode_rg).isEnabled()));
        // The chosen type is also handed back to the privacy page in the result intent.
        assertEquals("ATTENTION", shadowOf(chatLimit).getResultIntent().getStringExtra("type"));
        // The all option is no longer checked.
        assertFalse(((RadioButton) chatLimit.findViewById(R.id.all_rb)).isChecked());
    }

    @Test
    public void doNotDisturbIsSavedAtTheServerAndKeptFromItsAnswer() throws Exception {
        signInRegistered(server, "13800138104");
        // the settings page's notice row: /setting/message/set
        MessageHintSetActivity notices = Robolectric.buildActivity(MessageHintSetActivity.class,
                route(MessageHintSetActivity.class, null)).setup().get();
        CompoundButton dnd = notices.findViewById(R.id.message_no_disturbing_switch);

        dnd.performClick();

        // Waits until the cached user info has a notice_setting; its dnd must then read 1 and the
        // switch must stay checked.
        assertTrue(SignedIn.await(() -> dnd.isEnabled()
                && AccountManager.getOrCreateUserInfo().getNotice_setting() != null));
        assertEquals(Integer.valueOf(1), AccountManager.getOrCreateUserInfo().getNotice_setting().getDnd());
        assertTrue(dnd.isChecked());
    }

    @Test
    public void myGuildOpensTheHomeOfTheUnionTheUserIsIn() throws Exception {
        // The union's owner is a separate account that is not signed in here; OtherUser.call acts
        // for it at the server.
        ApiServer.Account owner = server.createAccount("13800138151");
        long unionId = OtherUser.call(server, owner, "api/auth/alliance/create", new JSONObject().put("name", "晚风公会"))
                .getLong("alliance_id");
        // With auto_verify set to 1, the member's application below is expected to put the user in
        // the union without review, which the union home showing the name confirms.
        OtherUser.call(server, owner, "api/auth/alliance/auto_verify", new JSONObject().put("alliance_id", unionId).put("auto_verify", 1));
        ApiServer.Account account = signInRegistered(server, "13800138152");
        OtherUser.call(server, account, "api/auth/alliance/member/apply", new JSONObject().put("alliance_id", unionId));
        SettingsActivity settings = openSettings();

        settings.findViewById(R.id.mine_organization).performClick();

        Screens.awaitText(Screens.open(UnionHomeActivity.class), "晚风公会");
    }

    @Test
    public void myGuildOfAUserInNoUnionLeavesTheSettingsAsTheyAre() throws Exception {
        signInRegistered(server, "13800138153");
        SettingsActivity settings = openSettings();
        // Toast count before the click, to show that the click adds none.
        int toasts = ShadowToast.shownToastCount();

        settings.findViewById(R.id.mine_organization).performClick();

        // The row being enabled again marks the end of the lookup; by then no activity has started
        // and no toast has been shown.
        assertTrue(SignedIn.await(() -> settings.findViewById(R.id.mine_organization).isEnabled()));
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
