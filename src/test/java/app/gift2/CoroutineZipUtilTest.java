/*
 * Writes a one-entry zip into a temp directory and reads it back through CoroutineZipUtil,
 * blocking the JUnit thread until the suspend call returns.
 */
package app.gift2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoroutineZipUtilTest {

    /** The gift config archive, saved under the fixed name that GiftManager gives it. */
    @Test
    public void readsTheConfigEntryOfAnArchiveSavedUnderAnotherName() throws Exception {
        File dir = Files.createTempDirectory("gift").toFile();
        // The archive's name has nothing in common with its entry's name, yet the read below still
        // gets the entry's text.
        File zip = new File(dir, "gift_cdn.zip");
        String json = "{\"gifts\":[{\"id\":1}]}";
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("gift_config.json"));
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // runBlocking lets Java call the suspend function. The lambda passes runBlocking's
        // continuation as the function's last argument, and the call's result becomes read.
        String read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                CoroutineZipUtil.INSTANCE.readStringFromZipStreaming(zip, StandardCharsets.UTF_8, 8192, continuation));
        assertEquals(json, read);
    }
}
