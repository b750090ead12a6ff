/*
 * Downloads one URL on its own thread into a directory, saves it as .zip or .apk, and can extract
 * a password-protected zip. run connects and hands off to download, which streams the body to
 * disk; a 301, 302 or 303 goes to handleRedirect, which connects to the Location header and
 * re-enters download. State goes into DownloadRegistry keyed by URL: status 1 on start, 3 while
 * extracting, 2 when done and 404 on an exception, plus a shared maxRetry counter capped at 3.
 */
package cn.lannenia.peanut.module.update.util.download;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.download.DownloadRegistry;
import app.download.ZipExtractor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

    public DownloadMarketService.DownloadCallback listener;
    public String downloadUrl;
    public String savePath;
    public boolean needUnzip;
    public String unzipPassword;
    public int taskId;

    public DownloadThread(Context context, int taskId, boolean needUnzip, String unzipPassword,
                          String downloadUrl, DownloadMarketService.DownloadCallback callback,
                          String downloadDir) {
        this.taskId = taskId;
        this.needUnzip = needUnzip;
        this.unzipPassword = unzipPassword;
        this.savePath = downloadDir;
        this.downloadUrl = downloadUrl;
        this.listener = callback;
    }

    @Override
    public void run() {
        // Set before any network work, so the URL reads as started even if connecting fails.
        DownloadRegistry.setStatusCode(downloadUrl, 1);
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(20 * 1000);
            con.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // HttpURLConnection will not follow redirects that change protocol, such as http to
            // https, so those responses still reach download's 301/302/303 branch.
            con.setInstanceFollowRedirects(true);
            con.connect();
            download(con);
        } catch (Exception e) {
            // Only failures from building the URL or connecting, or from closing streams in
            // download's finally, reach here; download catches its own transfer errors.
            if (DownloadRegistry.maxRetry < 3) {
                DownloadRegistry.maxRetry++;
            }
            DownloadRegistry.setStatusCode(downloadUrl, 404);
            if (listener != null) {
                listener.onRemove(downloadUrl);
            }
            e.printStackTrace();
        }
    }

    public final void download(HttpURLConnection con) throws IOException {
        InputStream is = null;
        PushbackInputStream bis = null;
        try {
            int code = con.getResponseCode();
            Log.println(Log.ERROR, "Download", "Download code:" + code);
            con.getURL().toString();
            if (code == 302 || code == 301 || code == 303) {
                handleRedirect(con);
            } else {
                Log.println(Log.ERROR, "Download", "Download start");
                // getContentLength is -1 when no length is sent. If the registry answers false,
                // download returns with no callback and no status change.
                int total = con.getContentLength();
                boolean needRetry = DownloadRegistry.setRetryCount(downloadUrl, total);
                if (!needRetry) {
                    return;
                }
                is = con.getInputStream();
                bis = new PushbackInputStream(new BufferedInputStream(is, 256));
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Uses the final URL's lowercased path without its query: /pkg/App.ZIP gives
                // update_<ms since boot>.zip, and any other path gives .apk.
                String fileName = "update_" + SystemClock.elapsedRealtime() + (con.getURL().getPath().toLowerCase().endsWith(".zip") ? ".zip" : ".apk");
                File saveFile = new File(savePath, fileName);
                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }
                try (BufferedOutputStream buff = new BufferedOutputStream(new FileOutputStream(saveFile), 256)) {
                    byte[] bs = new byte[128];
                    int readBytes, allReadByte = 0;
                    while ((readBytes = bis.read(bs)) != -1) {
                        buff.write(bs, 0, readBytes);
                        allReadByte += readBytes;
                        needRetry = DownloadRegistry.setProgress(downloadUrl, allReadByte);
                        // the registry can stop a running download
                        if (!needRetry) {
                            // A stop reports onFailed with the task id and leaves the partly
                            // written file on disk without changing the status code.
                            if (DownloadRegistry.maxRetry < 3) {
                                DownloadRegistry.maxRetry++;
                            }
                            if (listener != null) {
                                listener.onFailed(taskId, downloadUrl);
                            }
                            return;
                        }
                    }
                }
                // Extraction needs a .zip name, needUnzip and a non-empty password; a null
                // password throws here and takes the 404 branch below.
                if (fileName.toLowerCase().endsWith(".zip") && needUnzip && !unzipPassword.equals("")) {
                    DownloadRegistry.setStatusCode(downloadUrl, 3);
                    String message = ZipExtractor.unzip(saveFile.getAbsolutePath(), unzipPassword);
                    DownloadRegistry.setErrorMessage(downloadUrl, message);
                }
                if (DownloadRegistry.maxRetry < 3) {
                    DownloadRegistry.maxRetry++;
                }
                DownloadRegistry.setStatusCode(downloadUrl, 2);
                if (listener != null) {
                    // The path is the downloaded file itself, even when it was extracted.
                    listener.onComplete(saveFile.getAbsolutePath(), downloadUrl);
                }
            }
        } catch (Exception e) {
            if (DownloadRegistry.maxRetry < 3) {
                DownloadRegistry.maxRetry++;
            }
            DownloadRegistry.setStatusCode(downloadUrl, 404);
            if (listener != null) {
                listener.onRemove(downloadUrl);
            }
            e.printStackTrace();
        } finally {
            if (is != null) {
                is.close();
            }
            if (bis != null) {
                bis.close();
            }
            con.disconnect();
        }
    }

    /**
     * A missing or relative Location makes new URL throw, which the calling download catches as a
     * failure; reassigning con leaves the original connection for the caller's finally to
     * disconnect.
     */
    public final void handleRedirect(HttpURLConnection con) throws Exception{
        String newUrl = con.getHeaderField("Location");
        Log.println(Log.ERROR, "Download", "Download Redirects newUrl:" + newUrl);
        con = (HttpURLConnection) new URL(newUrl).openConnection();
        con.setConnectTimeout(10*1000);
        con.setReadTimeout(20*1000);
        con.setRequestProperty("Accept-Encoding", "gzip, deflate");
        con.setInstanceFollowRedirects(true);
        con.connect();
        download(con);
    }
}
