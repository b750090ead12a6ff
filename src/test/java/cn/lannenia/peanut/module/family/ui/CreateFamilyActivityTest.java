package cn.lannenia.peanut.module.family.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The family form, as the family settings' info entry opens it for the owner (RouteUtil.openFamilyCreate
 * with the family's id, route /family/create): the form shows the family as the server holds it, and
 * the owner renames the family.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilyActivityTest {

    @Test
    public void theOwnerRenamesTheFamily() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "13915150301").phone);
        long familyId = OtherUser.call(server, me, "api/auth/family/create", new JSONObject().put("name", "旧名家族")
                .put("avatar", "f.png").put("announcement", "欢迎").put("family_kind", "SING")).getLong("family_id");
        Activity setting = Robolectric.buildActivity(FamilySettingActivity.class, new Intent(MainApplication.getAppContext(),
                FamilySettingActivity.class).putExtra("family_id", familyId)).setup().get();

        setting.findViewById(R.id.family_set_cl).performClick();
        Activity form = Screens.open(CreateFamilyActivity.class);
        EditText name = (EditText) Screens.awaitText(form, "旧名家族");
        shadowOf(Looper.getMainLooper()).idle();
        name.setText("新名家族");
        form.findViewById(R.id.operatorTxt).performClick();

        assertTrue(SignedIn.await(() -> familyName(server, me, familyId).equals("新名家族")));
    }

    private static String familyName(ApiServer server, ApiServer.Account owner, long familyId) {
        try {
            return OtherUser.call(server, owner, "api/auth/family/info", new JSONObject().put("family_id", familyId)).getString("name");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
