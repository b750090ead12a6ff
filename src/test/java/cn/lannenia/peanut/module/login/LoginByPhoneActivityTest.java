package cn.lannenia.peanut.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import cn.lannenia.peanut.module.main.MainActivity;
import cn.lannenia.sweet.R;
import server.ApiServer;

/**
 * Sign-in with a phone number and the code the server sends to it. The start's consent stops at the
 * remote-config SDK's blank app key (README), so this begins behind it, on the phone form that the
 * login page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private static LoginByPhoneActivity openPhoneForm(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class,
                LoginByPhoneActivity.LAUNCHER.createIntent(app, 0)).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(() -> server.smsSent.containsKey(phone));
        assertNotNull("the code was asked for", server.smsSent.get(phone));
        return activity;
    }

    private static void typeCode(LoginByPhoneActivity activity, String code) {
        int[] boxes = {R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void signsInWithTheSentCodeAndOpensHome() throws Exception {
        String phone = "13800138000";
        ApiServer.Account account = server.createAccount(phone);
        account.userInfo = new JSONObject().put("uid", account.uid).put("nickname", "Tester");
        LoginByPhoneActivity activity = openPhoneForm(phone);
        typeCode(activity, server.smsSent.get(phone));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("a screen opens after sign-in", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aWrongCodeSignsNobodyIn() throws Exception {
        String phone = "13900139000";
        LoginByPhoneActivity activity = openPhoneForm(phone);
        String sent = server.smsSent.get(phone);
        typeCode(activity, sent.equals("0000") ? "1111" : "0000");
        waitFor(() -> false);
        assertEquals("the code stays valid for another try", sent, server.smsSent.get(phone));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
