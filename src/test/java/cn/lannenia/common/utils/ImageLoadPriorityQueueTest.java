/*
 * Calls ImageLoadPriorityQueue.loadSequential and checks the result in two ways. The first two
 * tests read the text of getQueueStatus, so they depend on its format, such as "HighPriority: 0
 * (active: 1)". The third decodes a real PNG from disk and waits for the completion callback. Each
 * test makes its own queue, so counts never carry over.
 */
package cn.lannenia.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Image loads queued by priority, as the room's seats and messages load their pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoadPriorityQueueTest {

    /**
     * Robolectric's application context serves as the context for the views and the cache
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aRunningHighLoadStaysCountedAfterTheQueueEmpties() {
        ImageLoadPriorityQueue queue = new ImageLoadPriorityQueue();
        queue.loadSequential(app, new ImageView(app), "file:///high.png", null, Priority.HIGH, null, null);

        String status = queue.getQueueStatus();
        // Right after the call, the high queue must read 0 waiting with 1 active: the load has
        // left the waiting count but still counts as running.
        assertTrue(status, status.startsWith("HighPriority: 0 (active: 1)"));
    }

    @Test
    public void normalLoadsPastTheLowLimitWaitTheirTurn() {
        ImageLoadPriorityQueue queue = new ImageLoadPriorityQueue();
        // The loop runs getMaxConcurrentTasks() + 1 times; with a limit of 4, five NORMAL loads
        // are queued.
        for (int i = 0; i <= queue.getMaxConcurrentTasks(); i++) {
            queue.loadSequential(app, new ImageView(app), "file:///normal" + i + ".png", null, Priority.NORMAL, null, null);
        }

        String status = queue.getQueueStatus();
        // At least one of these NORMAL loads must be counted on the low-priority line; the
        // trailing space makes the check reject only an exact zero count.
        assertFalse(status, status.contains("LowPriority: 0 "));
    }

    @Test
    public void aPlainPictureLoadsIntoItsView() throws Exception {
        File png = new File(app.getCacheDir(), "seat.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4 by 4 ARGB bitmap written as PNG gives the load a real, decodable file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        // The view gets a non-zero 4 by 4 size before the load starts.
        view.layout(0, 0, 4, 4);
        List<Boolean> results = new ArrayList<>();

        new ImageLoadPriorityQueue().loadSequential(app, view, png.getAbsolutePath(), null, Priority.NORMAL, null,
                ok -> {
                    results.add(ok);
                    return kotlin.Unit.INSTANCE;
                });
        // This polls at most 200 times with 25 ms of sleep each, about 5 seconds. Each round idles
        // the main looper so that main-thread posts from the load can run, and the loop stops as
        // soon as a result arrives.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // Exactly one callback is expected, and it must report success.
        assertEquals(List.of(true), results);
    }
}
