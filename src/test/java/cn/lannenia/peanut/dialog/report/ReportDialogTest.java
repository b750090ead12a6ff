/*
 * Starts the test ApiServer, signs in a registered user, and shows a ReportDialog through
 * showSimpleReport on a FragmentActivity. A dismiss listener that records each call is attached
 * after the dialog is shown. Then back is pressed on the dialog. The fragment must be gone from
 * the manager, and the listener must have heard exactly one dismiss.
 */
package cn.lannenia.peanut.dialog.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;
import start.OtherUser;
import start.SignedIn;

/**
 * A report dialog closed by back, after its caller set a dismiss listener, leaves its screen and
 * tells that listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    @Test
    public void backClosesTheDialogAndTellsTheCallersListener() throws Exception {
        ApiServer server = ApiServer.start();
        // Sign-in comes before showSimpleReport, so the dialog opens for a signed-in user.
        SignedIn.signIn(server, OtherUser.registered(server, "13988050003").phone);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        ReportDialog dialog = ReportDialog.showSimpleReport(1L, fm, "10001", "User", null);
        // Idling commits the dialog fragment, so its dialog exists before getDialog is called
        // below.
        ShadowLooper.idleMainLooper();
        List<DialogInterface> heard = new ArrayList<>();
        // The listener is set after show on purpose, because the case under test is a listener
        // that the caller attaches late.
        dialog.setOnDismissListener(heard::add);

        dialog.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();

        // A null lookup by the class-name tag shows that back removed the fragment itself and did
        // not just hide its window.
        assertNull(fm.findFragmentByTag(ReportDialog.class.getName()));
        assertEquals(1, heard.size());
    }
}
