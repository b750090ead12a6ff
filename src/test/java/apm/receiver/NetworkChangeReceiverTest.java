package apm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import apm.net.ConnectionManager;
import apm.thread.BackgroundExecutor;
import start.SignedIn;

/**
 * The network-change receiver as the manifest registers it (android.net.conn.CONNECTIVITY_CHANGE,
 * sent through the application): it reports the network to ConnectionManager only when it is up.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void aNetworkThatCameBackIsReportedAndALostOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        long before = lastAvailableTime();

        // the network is lost: the receiver's check on its background thread reports nothing
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        awaitBackgroundThread();
        assertEquals(before, lastAvailableTime());

        // the network is back: the receiver reports the time it came back
        shadowOf(cm).setActiveNetworkInfo(connected);
        long sent = System.currentTimeMillis();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(SignedIn.await(() -> lastAvailableTime() >= sent));
    }

    /** The receiver's work runs on the monitoring's one background thread: wait until it is through. */
    private static void awaitBackgroundThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.instance.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** ConnectionManager keeps the time the network last came back; nothing in the app reads it out. */
    private static long lastAvailableTime() {
        try {
            Field field = ConnectionManager.class.getDeclaredField("lastAvailableTime");
            field.setAccessible(true);
            return field.getLong(ConnectionManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
