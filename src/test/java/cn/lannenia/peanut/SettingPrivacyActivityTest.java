/*
 * Signs a registered user in against the local ApiServer and grants only CAMERA. It then opens
 * SettingPrivacyActivity by its route, building the activity from the intent that Screens.started
 * reports. Each row's hint reads opened for a held permission and to_setting otherwise. Tapping
 * the audio row must start the app details settings. After RECORD_AUDIO is granted, taking the
 * activity through pause to resume makes the audio row read opened.
 */
package cn.lannenia.peanut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.route.RouteUtil;
import app.ui.binding.PrivacySettingBinding;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The privacy page, opened by its route (/setting/privacy) as the settings page opens it: each
 * permission row tells whether the
 * app holds it, and a row sends the user to the app's system settings, after which the rows are
 * read again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPrivacyActivityTest {

    @Test
    public void theRowsShowWhichPermissionsTheAppHoldsAndAreReadAgainAfterTheSystemSettings() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13900214101").phone);
        // Only CAMERA is held when the page opens, so the camera row must show opened and the
        // audio row to_setting.
        shadowOf(MainApplication.getAppContext()).grantPermissions(Manifest.permission.CAMERA);
        RouteUtil.navigate("/setting/privacy", null);
        // The page is built from the intent the route started, so it gets the same extras it gets
        // in the app.
        ActivityController<SettingPrivacyActivity> controller = Robolectric.buildActivity(SettingPrivacyActivity.class,
                Screens.started(SettingPrivacyActivity.class)).setup();
        SettingPrivacyActivity page = controller.get();
        // The first child of the content view is the page layout's root, where bind finds the
        // rows.
        PrivacySettingBinding binding = PrivacySettingBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // The expected texts come from resources, so the checks do not depend on the locale.
        String opened = page.getString(R.string.opened);
        String toSetting = page.getString(R.string.to_setting);
        assertEquals(opened, binding.layoutPrivacyCamera.getBinding().hintText.getText().toString());
        assertEquals(toSetting, binding.layoutPrivacyAudio.getBinding().hintText.getText().toString());

        binding.layoutPrivacyAudio.performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        // The standard details action, with "package:" plus the package name as data, opens this
        // app's system settings page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());

        shadowOf(MainApplication.getAppContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The rows are read again while the activity returns to resumed. The binding still refers
        // to the same views, so it shows the new text.
        controller.pause().stop().restart().start().resume();
        assertEquals(opened, binding.layoutPrivacyAudio.getBinding().hintText.getText().toString());
    }
}
