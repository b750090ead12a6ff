/*
 * Tests the greeting strategy editor against a local API server. The page is opened through the
 * scheme, and each of its three slots gets a text through its add-text dialog. The save button
 * then sends them, and a second opening of the page is checked for the same texts. Views are
 * reached through generated bindings on the content view's first child. Every controller that open
 * creates is kept so that teardown closes all of them, including the second page.
 */
package cn.lannenia.peanut.module.user.sollatix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.route.RouteScheme;
import app.ui.binding.ActivitySollatixMessageBinding;
import app.ui.binding.IncludeItemLayoutBinding;
import cn.lannenia.peanut.MainApplication;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.dialog.AddTextDialog;
import server.ApiServer;
import start.OtherUser;
import start.Screens;
import start.SignedIn;

/**
 * The greeting strategy editor, as the app's scheme wlpeanut://trend/mine/autochat opens it
 * (RouteUtil.navigateTo("/me/sollatix_message") with no extras): the three greetings written into
 * its slots are saved and go to review, and the page opened
 * again shows them from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SollatixMessageActivityTest {

    private static final String PHONE = "13988020101";

    /**
     * Every page that open builds, in the order they were opened. A test that opens the page twice
     * leaves two controllers here.
     */
    private final List<ActivityController<SollatixMessageActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<SollatixMessageActivity> controller : opened) {
            // Moves each page through pause and stop before destroy, so the lifecycle callbacks
            // run in order.
            controller.pause().stop().destroy();
        }
    }

    /**
     * The scheme navigation starts the intent that Screens.started hands to Robolectric.
     */
    private ActivitySollatixMessageBinding open() throws InterruptedException {
        RouteScheme.navigate("wlpeanut://trend/mine/autochat", null);
        ActivityController<SollatixMessageActivity> controller = Robolectric.buildActivity(SollatixMessageActivity.class,
                Screens.started(SollatixMessageActivity.class)).setup();
        opened.add(controller);
        // Idles the main looper so work posted during setup runs before the views are bound and
        // read.
        ShadowLooper.idleMainLooper();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The binding wraps the content view's first child, taken to be the root of the page's
        // layout.
        return ActivitySollatixMessageBinding.bind(content.getChildAt(0));
    }

    /** The slot's add-text button, and the text typed into the dialog it opens and saved there. */
    private static void writeText(IncludeItemLayoutBinding slot, String text) {
        // The dialog is taken as the latest one shown, so this must run right after the tap and
        // before any other dialog opens.
        slot.addTextButton.performClick();
        AddTextDialog dialog = (AddTextDialog) ShadowDialog.getLatestDialog();
        dialog.getBinding().etContent.setText(text);
        dialog.getBinding().tvTextSave.performClick();
    }

    @Test
    public void threeGreetingsAreSavedForReviewAndShownAgain() throws Exception {
        ApiServer server = ApiServer.start();
        SignedIn.signIn(server, OtherUser.registered(server, PHONE).phone);

        ActivitySollatixMessageBinding page = open();
        writeText(page.layoutOne, "你好呀");
        writeText(page.layoutTwo, "在做什么");
        writeText(page.layoutThree, "一起聊聊吧");
        // Saves only after all three slots are filled. The success toast and the hidden save
        // button are then checked as the signs that the save was accepted.
        page.sollatixSaveText.performClick();

        String saved = MainApplication.getAppContext().getString(R.string.save_succeed_audit);
        // The save's answer arrives asynchronously, so the test polls for the toast.
        assertTrue(SignedIn.await(() -> saved.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, page.sollatixSaveText.getVisibility());

        // A second, separate page instance, whose slots are checked for the saved texts.
        ActivitySollatixMessageBinding again = open();
        // Waiting for the third slot's text first lets the page's loading finish. The first two
        // slots are then read directly, without waiting.
        Screens.awaitText(again.layoutThree.getRoot(), "一起聊聊吧");
        assertEquals("你好呀", again.layoutOne.contentText.getText().toString());
        assertEquals("在做什么", again.layoutTwo.contentText.getText().toString());
        assertEquals(View.GONE, again.sollatixSaveText.getVisibility());
    }
}
