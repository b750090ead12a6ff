/*
 * Tests the universal strategy editor against a local API server. The editor is opened through its
 * scheme with type UNIVERSAL, and a text is added to its first part through the add-text dialog.
 * After the strategy is saved, a second editor opened the same way must show the text. Every
 * controller that openEditor creates is kept, so teardown destroys both editors.
 */
package cn.lannenia.peanut.module.user.sollatix.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteScheme;
import cn.lannenia.sweet.R;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The universal greeting strategy's editor as its scheme opens it
 * (wlpeanut://mine/autochat/universal_strategy?type=..., /me/universal_strategy_edit): a text
 * written into a part of the strategy is saved at the server and shown when the editor opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalStrategyEditActivityTest {

    /**
     * Every editor openEditor builds, so destroyScreens can reach each of them after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
    }

    /** The editor as its scheme opens it for the universal strategy. */
    private UniversalStrategyEditActivity openEditor() throws InterruptedException {
        // The query's type picks the universal strategy. The editor is then built from the intent
        // this navigation started.
        RouteScheme.navigate("wlpeanut://mine/autochat/universal_strategy?type=UNIVERSAL", null);
        ActivityController<UniversalStrategyEditActivity> page = Robolectric.buildActivity(UniversalStrategyEditActivity.class,
                Screens.started(UniversalStrategyEditActivity.class)).setup();
        opened.add(page);
        return page.get();
    }

    @Test
    public void aTextWrittenIntoAPartIsSavedAndShownAgain() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, "13988000301").phone);
        UniversalStrategyEditActivity editor = openEditor();
        // Waiting for the first part's title means the parts are in ll_include before its first
        // child is read.
        Screens.awaitText(editor, "开场白");
        View opening = ((android.view.ViewGroup) editor.findViewById(R.id.ll_include)).getChildAt(0);
        Screens.pauseEarlierScreens(editor);

        opening.findViewById(R.id.btn_add_text).performClick();
        // Idles the main looper so the dialog is shown before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("你好呀，交个朋友吧");
        dialog.findViewById(R.id.tv_text_save).performClick();
        // The strategy is saved only after the dialog's own save, so the text is in the part when
        // the strategy is sent.
        editor.findViewById(R.id.tv_sollatix_save).performClick();

        // A successful save closes the editor, so the test polls for it to finish.
        assertTrue(SignedIn.await(editor::isFinishing));
        // A second editor, opened through the same scheme, must show the saved text.
        Screens.awaitText(openEditor(), "你好呀，交个朋友吧");
    }
}
