/*
 * Opens the effects' home, goes to the video tab and taps a template card, then drives the
 * template page built from the intent that tap started. The page must show one free time left,
 * take a gallery photo as the picker's result, and on generate start the generation page with a
 * task id and finish. The server is then asked for that task and for the template: the task is in
 * PROCESS, its photo URL serves the same bytes as the picked file, and the free times fell to 0.
 * Each controller built goes into the screens list, so the @After hook destroys them all.
 */
package cn.lannenia.peanut.module.effect.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.route.RouteUtil;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.module.trend.SelectVideoAndPhotoActivity;
import server.ApiServer;
import start.Gallery;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * A video template's page, as the effects' home opens it for a template of its video tab: it shows
 * the user's free times of the template, and the picture picked goes up to the server, which makes
 * the video from it with a free time, while the page hands over to the generation page.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautifyVideoPageActTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    @Test
    public void thePickedPictureIsMadeIntoAVideoWithAFreeTime() throws Exception {
        ApiServer server = ApiServer.start();
        ApiServer.Account me = SignedIn.signIn(server, OtherUser.registered(server, "19982000001").phone);
        File photo = Gallery.withOnePhoto("effect_video.png");
        RouteUtil.INSTANCE.navigate("/trend/effect_home_page", null);
        ActivityController<EffectHomeActivity> home = Robolectric.buildActivity(EffectHomeActivity.class,
                Screens.started(EffectHomeActivity.class)).setup();
        screens.add(home);
        Screens.awaitText(home.get(), "视频特效").performClick();
        View card = Screens.awaitText(home.get(), "慢动作");
        // The main looper is idled once the template label shows, so the card list is laid out
        // before it is climbed and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();

        ActivityController<BeautifyVideoPageAct> page = Robolectric.buildActivity(BeautifyVideoPageAct.class,
                Screens.started(BeautifyVideoPageAct.class)).setup();
        screens.add(page);
        Screens.awaitText(page.get(), "（剩余1次）");
        page.get().findViewById(R.id.vg_upload).performClick();
        Intent picker = Screens.started(SelectVideoAndPhotoActivity.class);
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getAbsolutePath()));
        // The picker never runs; its result is handed back to the page directly for the intent the
        // upload click started, with the photo's absolute path as the only entry of the image_list
        // extra.
        shadowOf(page.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("image_list", picked));
        page.get().findViewById(R.id.vg_generate_immediately).performClick();

        // The generation page is not built; the task id is taken from the intent that started it.
        long taskId = Screens.started(BeautifyVideoGenerateAct.class).getLongExtra("PARAM_TASK_ID", 0);
        assertTrue(page.get().isFinishing());
        JSONObject made = OtherUser.call(server, me, "api/auth/posts/tordevel/detail", new JSONObject()
                .put("task_id", taskId).put("template_id", 201).put("template_type", "VIDEO"));
        assertEquals("PROCESS", made.getJSONObject("task").getString("status"));
        // Reading the photo back through its URL and comparing bytes shows that the page uploaded
        // the picked file itself, not just a path.
        try (InputStream uploaded = new URL(made.getJSONObject("task").getString("photo")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), uploaded.readAllBytes());
        }
        JSONObject template = OtherUser.call(server, me, "api/auth/posts/tordevel/detail", new JSONObject()
                .put("template_id", 201).put("template_type", "VIDEO")).getJSONObject("template");
        // The free times go from the 1 shown on the page to 0 after this one generation.
        assertEquals(0, template.getInt("remain_times"));
    }
}
