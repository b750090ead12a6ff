/*
 * Builds a small APK zip in a temporary folder, points the application's sourceDir at it, and
 * calls ChannelUtils against it. A channel is marked by an empty META-INF entry named
 * ChannelUtils.CHANNEL_NAME, an underscore and the channel, so a "_GooglePlay" suffix gives
 * "GooglePlay". ChannelUtils.mChannelName is a static cache that every test shares, so it is reset
 * around each test.
 */
package cn.lannenia.peanut.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The channel of a channel package is read from its APK once and then kept; an APK without one
 * leaves the caller's default, which is not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Running both before and after each test keeps a cached channel from leaking into the next
     * test or another class in the same JVM.
     */
    @Before
    @After
    public void forgetChannel() {
        ChannelUtils.mChannelName = null;
    }

    /**
     * Each APK gets an empty AndroidManifest.xml entry and then one empty entry per name given;
     * only the entry names matter, and no content is written.
     */
    private Application appWithApk(String... entries) throws Exception {
        File apk = folder.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.closeEntry();
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Pointing sourceDir at the built file makes it the APK that the channel is read from.
        app.getApplicationInfo().sourceDir = apk.getPath();
        return app;
    }

    @Test
    public void channelComesFromTheApkAndIsKept() throws Exception {
        Application app = appWithApk("META-INF/" + ChannelUtils.CHANNEL_NAME + "_GooglePlay");

        assertEquals("GooglePlay", ChannelUtils.getChannel(app));
        assertTrue(ChannelUtils.isGooglePlay(app));

        // An empty file replaces the APK after the first read, yet "GooglePlay" still comes back
        // and the default "official" is ignored, which shows the value was cached.
        app.getApplicationInfo().sourceDir = folder.newFile("other.apk").getPath();
        assertEquals("GooglePlay", ChannelUtils.getChannelOrDefault(app, "official"));
    }

    @Test
    public void apkWithoutChannelGivesTheDefault() throws Exception {
        Application app = appWithApk("META-INF/MANIFEST.MF");

        // With no channel entry the default comes back. The later getChannel call gives "", so
        // "official" was not cached.
        assertEquals("official", ChannelUtils.getChannelOrDefault(app, "official"));
        assertEquals("", ChannelUtils.getChannel(app));
        assertFalse(ChannelUtils.isGooglePlay(app));
    }
}
