package cn.lannenia.peanut.module.user.faceverify.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteUtil;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The real-name result page as the verification form hands over to it when the face check passed
 * (/me/real_auth_result, verify_result 1): it shows the name and the ID number, its ends only,
 * that the server holds for the verification.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyResultActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
    }

    @Test
    public void aPassedVerificationShowsTheNameAndTheEndsOfTheIdNumber() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13988000401").phone);
        ActivityController<NameVerifyActivity> form = Robolectric.buildActivity(NameVerifyActivity.class,
                new Intent(MainApplication.getAppContext(), NameVerifyActivity.class)).setup();
        opened.add(form);
        ((TextView) form.get().findViewById(R.id.verify_name_et)).setText("李四");
        ((TextView) form.get().findViewById(R.id.verify_id_number_et)).setText("110101199003071234");
        form.get().findViewById(R.id.play_verify_tv).performClick();
        assertTrue(SignedIn.await(form.get()::isFinishing));

        // The face check is an outside engine that fails in this build, so the form's own hand-over
        // (passed over here) carries a failed result; the page opens as NameVerifyFragment.finishWithResult
        // routes to it after a passed check.
        Screens.started(FaceVerifyResultActivity.class);
        Bundle passed = new Bundle();
        passed.putInt("verify_result", 1);
        RouteUtil.navigateTo("/me/real_auth_result", passed);
        ActivityController<FaceVerifyResultActivity> result = Robolectric.buildActivity(FaceVerifyResultActivity.class,
                Screens.started(FaceVerifyResultActivity.class)).setup();
        opened.add(result);

        Screens.awaitText(result.get(), result.get().getString(R.string.txt_authentication_name, "李四"));
        Screens.awaitText(result.get(), result.get().getString(R.string.txt_id_card, "110***********1234"));
        assertEquals(View.VISIBLE, result.get().findViewById(R.id.play_verify_tv).getVisibility());
    }
}
