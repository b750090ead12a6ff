/*
 * Uploads a local file to a storage host in stages. Paths ending in ".mp4" are first re-encoded
 * with ffmpeg into a cache file, then rewritten so the MP4 moov atom sits at the front. Next a
 * sign request is built (MD5, MIME type, bucket type) and posted to get a target URL,
 * authorization and date. Finally an AsyncTask PUTs the bytes and reports to the UploadListener
 * through onSuccess or onError. The static cache files moovFile and compressFile are shared by
 * every upload and deleted when each task finishes.
 */
package cn.lannenia.peanut.net.upload.ucloud;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.common.utils.UriUtils;
import cn.lannenia.peanut.MainApplication;

import app.net.ApiUrls;

import app.util.Logger;

import net.gardanex.ApiException;

import ffmpeg.CommandList;
import ffmpeg.FFmpegManager;

import files.FileUtils;

import app.json.JsonUtils;

import mp4.Mp4Faststart;

import network.api.GenericType;
import network.api.HttpClient;

import params.CommonParams;

import app.observer.NetErrorSubscriber;

import app.upload.UploadListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcloudUploader {
    public static final String logTag = "UcloudUploader";
    /**
     * Output of relocateMoovAtom; the path is fixed, so every upload writes and deletes this same
     * file.
     */
    public static File moovFile = new File(MainApplication.getAppContext().getCacheDir(), "moov.mp4");
    /**
     * ffmpeg output used by compressVideo; like moovFile, one path is shared by all uploads.
     */
    public static File compressFile = new File(MainApplication.getAppContext().getCacheDir(), "compress.mp4");

    /**
     * Skips compression: the file goes through moov relocation and then signing.
     */
    public static void uploadVideo(File file, UploadListener callBack) {
        prepareAndUpload(file, callBack);
    }

    /**
     * 生成文件上传请求需要传递的 表单数据
     */
    @Nullable
    public static UpLoadFileSignReq buildSignRequest(Context context, File file) {
        // Returning null makes requestUploadSign report "file type not support" to the listener.
        if (file == null || !file.exists()) {
            return null;
        }
        String minetype = MimeTypeUtils.getMimeType(context, UriUtils.getFileUri(context, file));
        if (TextUtils.isEmpty(minetype)) {
            return null;
        }
        UpLoadFileSignReq signReq = new UpLoadFileSignReq();
        // The MD5 is computed before the MIME type is checked, so the whole file is read even when
        // its type is then rejected.
        signReq.content_md5 = UCloudUploadUtils.fileMd5(file);
        signReq.content_type = minetype;
        // The bucket is chosen by MIME prefix, case-insensitively: "video/mp4" gives VIDEO,
        // "image/png" gives IMAGE, "application/pdf" falls through to null.
        if (minetype.toLowerCase().startsWith("video")) {
            signReq.bucket_type = "VIDEO";
            return signReq;
        } else if (minetype.toLowerCase().startsWith("audio")) {
            signReq.bucket_type = "AUDIO";
            return signReq;
        } else if (minetype.toLowerCase().startsWith("image")) {
            signReq.bucket_type = "IMAGE";
            return signReq;
        }
        return null;
    }

    public static void prepareAndUpload(File file, UploadListener callBack) {
        Logger.log("upload mp4", "------ 准备前置 ------");
        // Runs for every file passed in; when it returns false or throws, the original file is
        // signed and uploaded instead of moovFile.
        boolean result = relocateMoovAtom(file, moovFile);
        Logger.log("upload mp4", "------ 前置完成 " + result);
        File realFile = file;
        if (result) {
            realFile = moovFile;
        }
        Context context = MainApplication.getAppContext();
        requestUploadSign(context, callBack, realFile);
    }

    /**
     * Returns true only when Mp4Faststart.process does; each of the three caught exceptions is
     * logged and leaves false, so the caller falls back to the input file.
     */
    public static boolean relocateMoovAtom(File file, File moovFile) {
        boolean result = false;
        try {
            result = Mp4Faststart.process(file, moovFile);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Mp4Faststart.Mp4FaststartException e) {
            e.printStackTrace();
        } catch (Mp4Faststart.Mp4FaststartIoException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void requestUploadSign(Context context, final UploadListener callBack, final File file) {
        // Kept final so onNext hands this same request, with the MD5 and content type that were
        // signed, to the PUT step.
        final UpLoadFileSignReq req = buildSignRequest(context, file);
        if (req == null) {
            if (callBack != null)
                callBack.onError(new Exception("file type not support"));
            return;
        }
        String jsonBody = JsonUtils.toJson(req);
        Map<String, String> head = CommonParams.build(context);
        // Asynchronous: a successful sign response starts the upload task, and a failure is turned
        // into a plain Exception for the listener.
        HttpClient.getInstance().post(ApiUrls.UPLOAD_SIGN_URL, jsonBody, head,
                new GenericType<>(UploadFileSignResp.class), new NetErrorSubscriber<UploadFileSignResp>(0) {
                    @Override
                    public void onNext(UploadFileSignResp response) {
                        UcloudUploader.uploadFileAsync(file.getAbsolutePath(), response, req, callBack);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // The base subscriber's error handling runs first; the listener then
                        // receives only the ApiException message.
                        super.onError(error);
                        if (callBack != null) {
                            callBack.onError(new Exception(error.getMessage()));
                        }
                    }
                });
    }

    public static void compressVideo(String videoPath, UploadListener callBack) {
        Logger.log("upload mp4", "------ ready 压缩 mp4 ------");
        Logger.log("upload mp4", videoPath);
        // Used only to read the video dimensions; it is released in the finally block as soon as
        // the ffmpeg command has been queued.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            String mWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String mHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // parseInt throws when the metadata is missing; the catch below then uploads the
            // original file uncompressed.
            int width = Integer.parseInt(mWidth);
            int height = Integer.parseInt(mHeight);
            CommandList commandList = new CommandList();
            commandList.addCommand("ffmpeg");
            // Width is tested first. A 1920x1080 video takes this branch and is scaled to 1080
            // wide, with -1 letting ffmpeg keep the aspect ratio. A 720x1280 portrait video takes
            // the height branch and becomes 1080 tall.
            if (width >= 1080) {
                commandList.addCommand("-i");
                commandList.addCommand(videoPath);
                commandList.addCommand("-vf");
                commandList.addCommand("scale=1080:-1");//宽，高你可以根据你需要的分辨率进行相应的修改
                commandList.addCommand("-crf");
                commandList.addCommand("28");
                commandList.addCommand("-r");
                commandList.addCommand("20");
                commandList.addCommand("-preset");
                commandList.addCommand("superfast");
                commandList.addCommand(compressFile.getPath());
            } else if (height >= 1080) {
                commandList.addCommand("-i");
                commandList.addCommand(videoPath);
                commandList.addCommand("-vf");
                commandList.addCommand("scale=-1:1080");//宽，高你可以根据你需要的分辨率进行相应的修改
                commandList.addCommand("-crf");
                commandList.addCommand("28");
                commandList.addCommand("-r");
                commandList.addCommand("20");
                commandList.addCommand("-preset");
                commandList.addCommand("superfast");
                commandList.addCommand(compressFile.getPath());
            } else {
                // Videos under 1080 in both dimensions keep their resolution and are only
                // re-encoded at CRF 28 and 20 fps with the superfast preset.
                commandList.addCommand("-i");
                commandList.addCommand(videoPath);
                commandList.addCommand("-crf");
                commandList.addCommand("28");
                commandList.addCommand("-r");
                commandList.addCommand("20");
                commandList.addCommand("-preset");
                commandList.addCommand("superfast");
                commandList.addCommand(compressFile.getPath());
            }
            // Runs asynchronously. Success uploads compressFile through moov relocation; failure
            // uploads the original path through uploadVideo, so the listener still gets a result.
            FFmpegManager.Companion.getInstance().runCommandAsync(commandList.toArr(), new FFmpegManager.CommandCallback() {
                @Override
                public void onSuccess() {
                    Logger.log("upload mp4", "------ 压缩完成 ------");
                    prepareAndUpload(compressFile, callBack);
                }

                @Override
                public void onFail(@NonNull String s) {
                    Logger.log("upload mp4", "------ 压缩异常 onError " + s);
                    uploadVideo(new File(videoPath), callBack);
                }
            });

        } catch (Exception ex) {
            Logger.log("upload mp4", "------ 压缩异常 Exception " + ex.getMessage());
            // Any failure before ffmpeg starts, such as unreadable metadata, falls back to
            // uploading the original file.
            prepareAndUpload(new File(videoPath), callBack);
            ex.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 先异步获取上传token，然后在执行本地资源上传
     */
    public static void uploadFromPath(Context context, String path, UploadListener callBack) {
        // Empty or missing paths are reported to the listener without any network call.
        if (TextUtils.isEmpty(path)) {
            if (callBack != null) {
                callBack.onError(new Exception("file path is empty"));
            }
        } else if (!FileUtils.exists(path)) {
            if (callBack != null) {
                callBack.onError(new Exception("please check file is exists"));
            }
        } else {
            // Only a lower-case ".mp4" suffix is compressed; every other file skips both
            // compression and moov relocation and goes straight to signing.
            if (path.endsWith(".mp4")) {
                compressVideo(path, callBack);
            } else {
                requestUploadSign(MainApplication.getAppContext(), callBack, new File(path));
            }
        }
    }

    /**
     * Blocking network call; it is run from UploadTask.doInBackground because Android forbids
     * network I/O on the main thread.
     */
    public static JSONObject uploadFile(String path, UploadFileSignResp signResp, UpLoadFileSignReq signReq) {
        return putFileToUrl(path, signResp, signReq);
    }

    /**
     * aysnctask执行文件上传之前执行，简单组装本地上传需使用到的参数，开始执行本地上传任务
     */
    public static void uploadFileAsync(String path, UploadFileSignResp signResp, UpLoadFileSignReq signReq, UploadListener callback) {
        startUploadTask(path, signResp, signReq, callback);
    }

    /**
     * Builds a result with "httpCode", "headers" and an optional "body". Every exception is only
     * printed, so the returned object may be empty or partial, and the task then reports an error.
     */
    public static JSONObject putFileToUrl(final String path, UploadFileSignResp signResponse, UpLoadFileSignReq signRequest) {
        JSONObject result = new JSONObject();
        HttpURLConnection conn = null;
        try {
            String uploadUrl = signResponse.host_url;
            String auth = signResponse.authorization;
            URL url = new URL(uploadUrl);
            conn = (HttpURLConnection) url.openConnection();

            // Authorization and Date come from the sign response, while Content-Type and
            // Content-MD5 come from the request that was signed.
            conn.setRequestProperty("Authorization", auth);
            conn.setRequestProperty("Content-Type", signRequest.content_type);
            conn.setRequestProperty("Content-MD5", signRequest.content_md5);
            File file = new File(path);
            long flen = 0;
            // flen stays 0 when the path is missing or is a directory.
            if (file.exists()) {
                if (file.isFile()) {
                    flen = file.length();
                }
            }
            conn.setRequestProperty("Content-Length", String.valueOf(flen));
            conn.setRequestProperty("Date", signResponse.date);
            conn.setRequestMethod("PUT");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The whole body is written before getResponseCode, which completes the request and
            // waits for the reply.
            writeFileToStream(conn.getOutputStream(), path);
            int code = conn.getResponseCode();
            result.put("httpCode", code);

            Map<String, List<String>> headers = conn.getHeaderFields();
            result.put("headers", headersToJson(headers));

            InputStream input = null;
            // Only 200 and 204 are read from the normal stream; other codes use the error stream.
            if (code == 200 || code == 204) {
                input = conn.getInputStream();
            } else {
                input = conn.getErrorStream();
            }
            // The body is read only when the server declares a positive Content-Length; a response
            // with unknown length reports -1 and its body is skipped.
            if (conn.getContentLength() > 0) {
                readResponseBody(input, result);
            }
            Logger.info(logTag, "response " + result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * 工具方法：读取服务器返回数据，写入 result 的 body 字段
     */
    public static void readResponseBody(InputStream input, JSONObject result) throws Exception {
        // Lines are joined without separators, which leaves JSON parsing unaffected.
        BufferedInputStream bis = new BufferedInputStream(input);
        StringBuilder sb = new StringBuilder();
        BufferedReader line = new BufferedReader(new InputStreamReader(bis, "UTF-8"));
        String str;
        while ((str = line.readLine()) != null) {
            sb.append(str);
        }
        line.close();
        String content = sb.toString();
        if (!content.isEmpty()) {
            // Depends on headersToJson having already stored lower-cased keys. A missing
            // "content-type" throws JSONException, which reaches putFileToUrl's catch and leaves
            // httpCode and headers in place.
            JSONObject header = result.getJSONObject("headers");
            String contentType = header.getString("content-type");
            // JSON bodies are stored parsed, so the task can read body.message from them.
            if (contentType.toLowerCase().startsWith("application/json")) {
                JSONObject jsonContent = new JSONObject(content);
                result.put("body", jsonContent);
            } else {
                result.put("body", content);
            }
        } else {
            Logger.log(logTag, "read null!!!");
        }
    }

    /**
     * 工具方法：将文件写入到 HttpUrlConnection的输出流& 并在控制台输出上传进度
     */
    public static void writeFileToStream(OutputStream out, String path) throws Exception {
        // Closing dos in finally also closes the connection's output stream. The progress log
        // prints running totals: a 3000-byte file logs 1024, 2048, then 3000.
        DataOutputStream dos = new DataOutputStream(out);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            long total = 0;
            int len;
            byte[] buf = new byte[1024];
            while ((len = fis.read(buf)) != -1) {
                total += len;
                dos.write(buf, 0, len);
                Logger.info(logTag, "onWrite: >>>>> progress" + total);
            }
        } finally {
            if (fis != null) {
                fis.close();
            }
            dos.flush();
            dos.close();
        }
    }

    /**
     * 工具方法： 转化map<string, list<string>> 为 jsonobject
     */
    public static JSONObject headersToJson(Map<String, List<String>> headerFields) throws JSONException {
        JSONObject headers = new JSONObject();
        for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
            int size = entry.getValue().size();
            // HttpURLConnection lists the status line under a null key; it is kept under "http" as
            // its raw list.
            if (entry.getKey() == null) {
                headers.put("http", entry.getValue());  //First header has null key and HttpResponse message as value, i.e. HTTP/1.1 200 OK
            } else if (size == 1) {
                headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
            } else if (size > 1) {
                JSONArray list = new JSONArray();
                for (String v : entry.getValue()) {
                    list.put(v);
                }
                headers.put(entry.getKey().toLowerCase(), list);
            }
        }
        return headers;
    }


    /**
     * doInBackground does the blocking PUT off the main thread and returns its JSON as a string;
     * onPostExecute parses that string on the main thread and notifies the listener.
     */
    public static class UploadTask extends AsyncTask<Void, Void, String> {
        public String filePath;
        public UploadFileSignResp signResp;
        public UpLoadFileSignReq signReq;
        public UploadListener callback;

        public UploadTask(String filePath, UploadFileSignResp signResp, UpLoadFileSignReq signReq, UploadListener callback) {
            this.filePath = filePath;
            this.signResp = signResp;
            this.signReq = signReq;
            this.callback = callback;
        }

        @Override
        public String doInBackground(Void... params) {
            JSONObject resultJson = UcloudUploader.uploadFile(filePath, signResp, signReq);
            return resultJson.toString();
        }

        @Override
        public void onPostExecute(String resultStr) {
            UploadFileResultFromUcloud result = JsonUtils.fromJson(resultStr, UploadFileResultFromUcloud.class);
            try {
                if (this.callback != null) {
                    // Success requires httpCode to equal "200". Any other code, including 204,
                    // goes to onError with body.message, or an empty message when there is no
                    // body.
                    if (result != null && TextUtils.equals("200", result.httpCode)) {
                        callback.onSuccess(new UploadResult(this.signResp == null ? "" : this.signResp.client_url, this.signReq == null ? "" : this.signReq.content_md5));
                    } else {
                        callback.onError(new Exception(result == null || result.body == null ? "" : result.body.message));
                    }
                }
                // The cache files are deleted after either outcome, but this sits in the same try,
                // so an exception thrown by the listener skips the deletion.
                if (moovFile.exists()) {
                    moovFile.delete();
                }
                if (compressFile.exists()) {
                    compressFile.delete();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Dropping the listener stops the finished task from keeping it reachable.
            this.callback = null;
        }
    }

    /**
     * AsyncTask.execute must be called on the main thread, and may be called only once per task
     * instance.
     */
    public static void startUploadTask(String filePath, UploadFileSignResp signResp, UpLoadFileSignReq signReq, UploadListener callback) {
        UploadTask uploadTask = new UploadTask(filePath, signResp, signReq, callback);
        uploadTask.execute();
    }

}
