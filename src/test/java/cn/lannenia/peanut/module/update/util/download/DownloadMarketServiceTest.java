package cn.lannenia.peanut.module.update.util.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cn.lannenia.sweet.R;
import server.ApiServer;
import start.NewProcess;
import start.SignedIn;

/**
 * The update download (DownloadMarketService, started by startDownload as the update dialog's update
 * button calls it): it downloads the release's package from the server and hands it to the installer
 * through the app's file provider (UtilsFileProvider), from which the installer reads the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMarketServiceTest {

    private ServiceController<DownloadMarketService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
        ApiServer.start().releasePackage = null;
    }

    @Test
    public void theReleasePackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        NewProcess.start();
        ApiServer server = ApiServer.start();
        byte[] apk = ("PK\u0003\u0004 release package " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        server.releasePackage = apk;
        Application app = RuntimeEnvironment.getApplication();

        // The arguments of AppUpdateV2Dialog.startDownload, with the release's link.
        DownloadMarketService.startDownload(app, app.getString(R.string.txt_download_app),
                server.baseUrl() + "release/package.apk", false, "", false, true, 0, "", -1);
        service = Robolectric.buildService(DownloadMarketService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);

        assertTrue(SignedIn.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("cn.lannenia.sweet.fileProvider", uri.getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Left open: closing a ParcelFileDescriptor under Robolectric needs java.io opened to it, which
        // the test JVM (no --add-opens) does not do.
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertArrayEquals(apk, in.readAllBytes());
        // The finished download has left the list on the main thread, so the service stops.
        assertTrue(SignedIn.await(() -> shadowOf(service.get()).isStoppedBySelf()));
    }

    /** A download queued to be unpacked (enqueueDownload with unzipping and a target folder). */
    @Test
    public void aQueuedZipIsUnpackedIntoItsFolder() throws Exception {
        NewProcess.start();
        ApiServer server = ApiServer.start();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("skin/readme.txt"));
            out.write("skin".getBytes(StandardCharsets.UTF_8));
        }
        server.releasePackage = zip.toByteArray();
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getCacheDir(), "skin" + System.nanoTime());

        DownloadMarketService.enqueueDownload(app, "skin", true, folder.getPath(),
                server.baseUrl() + "release/package.zip", "");
        service = Robolectric.buildService(DownloadMarketService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);

        assertTrue(SignedIn.await(() -> new File(folder, "skin/readme.txt").exists()));
    }
}
