/*
 * The test shows the receipt dialog with an empty UnionCallNotice on a bare FragmentActivity and
 * closes it at once. It then advances the main looper by 1300 ms so that delayed work runs, and
 * the join area must still be GONE.
 */
package cn.lannenia.peanut.module.union.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lannenia.work.bean.UnionCallNotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.lannenia.peanut.R;
import start.NewProcess;

/**
 * The union call's receipt dialog: its join area appears, and its pulse starts, only while the
 * dialog is still open.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionCallReceiptDialogTest {

    @Test
    public void aReceiptClosedBeforeItsJoinAreaAppearsStartsNoPulse() {
        NewProcess.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UnionCallReceiptDialog.Companion.show(activity.getSupportFragmentManager(), new UnionCallNotice());
        // Idling runs the pending fragment transaction, so the dialog can be found by TAG and has
        // a view.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(UnionCallReceiptDialog.TAG);
        // The view is kept before closing because requireView throws once the dialog's view is
        // gone.
        View joinArea = dialog.requireView().findViewById(R.id.hide_content_view);

        dialog.requireView().findViewById(R.id.close_iv).performClick();
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);

        assertEquals(View.GONE, joinArea.getVisibility());
    }
}
