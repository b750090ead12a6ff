/*
 * Uploads local image, audio, video and zip files to Huawei Cloud OBS in two steps: it asks a
 * backend sign API for upload credentials, then sends the file. uploadByPath and compressVideo
 * send video through ffmpeg compression and moov relocation (fastStartAndUpload), writing into two
 * fixed cache files that every call shares. requestSignAndUpload builds the sign request from the
 * file's MIME type and picks an UploadStrategy from UPLOAD_MODE. It posts the request, then lets
 * the strategy finish the upload: a plain HTTP PUT to a signed URL, or an ObsClient putObject with
 * decrypted keys. Every outcome reaches the caller only through UploadListener.onSuccess or
 * onError, on the Android main thread for both upload paths.
 */
package cn.lannenia.peanut.net.upload.huawei;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.common.CommonUtils2;
import cn.lannenia.common.MimeTypeUtils;
import cn.lannenia.common.libs.WeliLib;
import cn.lannenia.common.utils.DESedeAlgorithmHelper;
import cn.lannenia.peanut.MainApplication;

import com.obs.services.ObsClient;
import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import app.util.Logger3;

import app.upload.UploadListener;

import app.json.JsonUtils;

import app.chat.safe.DeviceIdentifiers;

import app.observer.NetErrorSubscriber;

import app.file.gif.GifFileChecker;

import cn.lannenia.peanut.net.upload.ucloud.UCloudUploadUtils;

import ffmpeg.CommandList;
import ffmpeg.FFmpegManager;

import net.gardanex.ApiException;

import network.api.GenericType;
import network.api.HttpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import params.CommonParams;

import io.reactivex.functions.Function;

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
import java.util.Map;

/**
 * Holds only static members and nested types, so callers use it without creating an instance.
 */
public class HuaweiCloudUploader {

    // ============================================================
    // 上传方式开关 —— 改这里切换走 OBS SDK 还是 签名 URL 上传
    // ============================================================
    //   UploadMode.SIGNED_URL  走接口 api/auth/third/huaweicloud/upload/signature
    //                          后端返回 signed_url + object_url(+headers)，HTTP PUT 上传
    //   UploadMode.OBS_SDK     走接口 api/auth/third/huaweicloud/createPostSignature
    //                          后端返回 ak/sk/end_point/bucket_name/object_name（ak/sk 需解密），OBS SDK 上传
    public enum UploadMode { SIGNED_URL, OBS_SDK }

    /**
     * Read only by getStrategy, so changing this constant switches both the sign API path and the
     * upload mechanism for every later upload.
     */
    public static final UploadMode UPLOAD_MODE = UploadMode.SIGNED_URL;

    public static final String EMPTY = "";
    /**
     * These three query names must all appear in a URL for isSignedUrl to treat it as pre-signed.
     */
    public static final String ACCESS_KEY_ID_PARAM = "AccessKeyId";
    public static final String EXPIRES_PARAM = "Expires";
    public static final String SIGNATURE_PARAM = "Signature";
    /**
     * Used both as an HTTP header name and as the query parameter name that buildSignedPutUrl
     * appends the token under.
     */
    public static final String SECURITY_TOKEN_HEADER = "x-obs-security-token";

    /**
     * Fixed cache path that relocateMoovAtom writes into. It is created when the class loads, so
     * the application context must exist before first use, and each video upload overwrites the
     * same file.
     */
    public static File moovFile = new File(MainApplication.getAppContext().getCacheDir(), "moov.mp4");
    /**
     * Fixed cache path for ffmpeg output in compressVideo; like moovFile it is reused by every
     * compression run.
     */
    public static File compressedFile = new File(MainApplication.getAppContext().getCacheDir(), "compress.mp4");

    /**
     * 上传视频，先做 faststart 处理
     */
    public static void uploadVideo(final File uploadFile, final UploadListener listener) {
        // Skips compression: only moov relocation runs before the sign request.
        fastStartAndUpload(uploadFile, listener);
    }

    /** 上传分发策略 */
    public interface UploadStrategy {
        /** 签名接口的 API 路径 */
        String getApiPath();

        /** 请求签名前补充 platform/jks_sign 等字段 */
        void prepareRequest(Context context, UpLoadFileSignReq request);

        /** 签名返回后预处理 provider 原样透传字段；仅 OBS_SDK 路径有字段需要加工 */
        void prepareResponse(UploadFileSignResp resp, UploadListener listener) throws Exception;

        /** 按 provider 执行真正上传 */
        void uploadFile(File file, UploadFileSignResp resp, UpLoadFileSignReq request, UploadListener listener);
    }

    /**
     * Both strategies keep no fields, so one shared instance of each serves every upload.
     */
    public static final UploadStrategy signedUrlStrategy = new SignedUrlStrategy();
    public static final UploadStrategy obsSdkStrategy = new ObsSdkStrategy();

    /**
     * 拿到 sign 后，用 signed_url 直接 HTTP PUT 到华为云 OBS
     */
    public static SignedUrlUploadResult uploadFile(File file, UploadFileSignResp resp, UpLoadFileSignReq req) {
        // Runs the blocking PUT in the caller's thread; any checked exception passes through
        // unchanged, so the Rx chain in SignedUrlStrategy sees the original exception in onError.
        try {
            return uploadFileToSignedUrl(file, resp, req);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /** 不包装地原样抛出受检异常 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so this rethrows the original throwable. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e) to satisfy the
        // compiler.
        throw (T) thrown;
    }

    /** 去掉 URL 的 query，避免把签名和 token 写进日志 */
    private static String stripQuery(String url) {
        if (url == null) {
            return null;
        }
        int idx = url.indexOf('?');
        return idx >= 0 ? url.substring(0, idx) : url;
    }

    /** 在已有 Query 后追加一个 key=value，保留原有签名参数不变 */
    public static String appendQueryParam(String url, String key, String value) {
        // An empty url, key or value leaves the URL unchanged, so nothing like "?key=" is ever
        // appended.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append(url.contains("?") ? '&' : '?')
                .append(key).append('=').append(value);
        String result = builder.toString();
        // Only the query-free part is logged, so an appended token does not reach the log.
        Logger3.info(EMPTY, "appendQueryParam result=" + stripQuery(result));
        return result;
    }

    /** 把 sign 接口明确要求的 headers 写入本次 PUT 请求；fallback header 只补兜底，且不破坏预签名 */
    public static void applyUploadHeaders(HttpURLConnection conn, UploadFileSignResp signResp,
                                          UpLoadFileSignReq req, File file) {
        // These flags record whether the sign response already supplied the header, so the
        // fallbacks below do not overwrite it.
        boolean hasContentType = false;
        boolean hasContentMd5 = false;
        // Decided from the signed URL's query parameters, not from the headers map.
        final boolean isPreSignedUrl = signResp != null && isSignedUrl(signResp.signed_url);
        if (signResp != null && signResp.headers != null) {
            // Server headers are applied first and verbatim, with values converted via
            // String.valueOf; entries with an empty name or null value are skipped.
            for (Map.Entry<String, Object> entry : signResp.headers.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue();
                if (TextUtils.isEmpty(name) || value == null) {
                    continue;
                }
                conn.setRequestProperty(name, String.valueOf(value));
                Logger3.info(EMPTY, "upload header " + name + "="
                        + (SECURITY_TOKEN_HEADER.equalsIgnoreCase(name) ? "***" : value));
                if ("content-type".equalsIgnoreCase(name)) {
                    hasContentType = true;
                } else if ("content-md5".equalsIgnoreCase(name)) {
                    hasContentMd5 = true;
                }
            }
        }
        // 预签名 URL 不补自己的 Content-Type/Content-MD5，避免与签名不一致
        if (!isPreSignedUrl && !hasContentType && req != null && !TextUtils.isEmpty(req.content_type)) {
            // Fallback only: applies when the URL is not pre-signed and the server sent no
            // Content-Type of its own.
            conn.setRequestProperty("Content-Type", req.content_type);
            Logger3.info(EMPTY, "upload header Content-Type=" + req.content_type);
        }
        if (!isPreSignedUrl && !hasContentMd5 && req != null && !TextUtils.isEmpty(req.content_md5)) {
            conn.setRequestProperty("Content-MD5", req.content_md5);
            Logger3.info(EMPTY, "upload header Content-MD5=" + req.content_md5);
        }
        // Always set from the file size, and it matches the fixed-length streaming mode that
        // uploadFileToSignedUrl sets before calling this method.
        conn.setRequestProperty("Content-Length", String.valueOf(file.length()));
        Logger3.info(EMPTY, "upload header Content-Length=" + file.length());
        if (isPreSignedUrl) {
            Logger3.println(4, EMPTY, "applyUploadHeaders use pre-signed url, skip fallback Content-Type/Content-MD5");
        }
    }

    /**
     * 规范化要实际执行 PUT 的 URL
     * 1. 后端已经给签名 URL 时，优先按签名 URL 直传
     * 2. sign 返回里带 token 且 URL 中没有时，追加到 query
     */
    public static String buildSignedPutUrl(UploadFileSignResp signResp) throws Exception {
        // A null response yields "", and an empty signed_url is returned unchanged;
        // uploadFileToSignedUrl rejects both before calling this.
        String signedUrl = signResp == null ? "" : signResp.signed_url;
        if (TextUtils.isEmpty(signedUrl)) {
            return signedUrl;
        }
        // A URL without signature parameters is still used; the check here only adds a log line.
        if (!isSignedUrl(signedUrl)) {
            Logger3.log(EMPTY, "buildSignedPutUrl signed_url missing signature params, use raw url directly");
        }
        String securityToken = getSecurityToken(signResp);
        // The token is appended only if the URL has no x-obs-security-token parameter yet,
        // compared case-insensitively, so a token is never added twice. hasQueryParam throws for a
        // malformed URL, and that propagates to the caller.
        if (!TextUtils.isEmpty(securityToken) && !hasQueryParam(signedUrl, SECURITY_TOKEN_HEADER)) {
            String finalUrl = appendQueryParam(signedUrl, SECURITY_TOKEN_HEADER, securityToken);
            Logger3.info(EMPTY, "buildSignedPutUrl append security token from sign response");
            return finalUrl;
        }
        Logger3.info(EMPTY, "buildSignedPutUrl use server signed url directly");
        return signedUrl;
    }

    /** 判定 Query 中是否已包含指定参数，避免重复追加 token/header */
    public static boolean hasQueryParam(String url, String key) throws Exception {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return false;
        }
        // java.net.URL throws MalformedURLException for an unparsable URL; it is declared through
        // throws Exception rather than caught.
        URL urlObj = new URL(url);
        String query = urlObj.getQuery();
        if (TextUtils.isEmpty(query)) {
            return false;
        }
        // Splits on '&' without decoding: for "a=1&X-Obs-Security-Token=t" the second part's name
        // matches the key ignoring case. A part without '=' counts as a bare name.
        String[] parts = query.split("&");
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int idx = part.indexOf('=');
            String name = idx >= 0 ? part.substring(0, idx) : part;
            if (key.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** 从 URL 中判断是否是带签名参数的 OBS 直传地址 */
    public static boolean isSignedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Plain substring checks anywhere in the URL; all three "name=" markers are required, and
        // their order does not matter.
        return url.contains(ACCESS_KEY_ID_PARAM + "=")
                && url.contains(EXPIRES_PARAM + "=")
                && url.contains(SIGNATURE_PARAM + "=");
    }

    /** 读取 sign 返回值里的临时 token，用于补 security token */
    public static String getSecurityToken(UploadFileSignResp signResp) {
        if (signResp == null) {
            return EMPTY;
        }
        // The dedicated token field takes priority; the headers map is searched only when it is
        // empty.
        if (!TextUtils.isEmpty(signResp.token)) {
            return signResp.token;
        }
        if (signResp.headers != null) {
            for (Map.Entry<String, Object> entry : signResp.headers.entrySet()) {
                // The header name is matched ignoring case, and the first non-null match wins.
                if (SECURITY_TOKEN_HEADER.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                    return String.valueOf(entry.getValue());
                }
            }
        }
        return EMPTY;
    }

    /** 构造 sign 请求体，两条路径共用 */
    @Nullable
    public static UpLoadFileSignReq buildUploadRequest(Context ctx, File uploadFile) {
        // A null return makes requestSignAndUpload report "file type not support".
        if (uploadFile == null || !uploadFile.exists()) {
            return null;
        }
        String mimeType = MimeTypeUtils.getMimeType(ctx, CommonUtils2.getFileUri(ctx, uploadFile));
        String lowerMime = mimeType == null ? EMPTY : mimeType.toLowerCase();
        // A file whose detected MIME type is an image type other than GIF is sniffed by content.
        // If the check throws, the detected type is kept.
        if (lowerMime.startsWith("image/") && !"image/gif".equals(lowerMime)) {
            try {
                if (GifFileChecker.isGifFile(uploadFile.getAbsolutePath())) {
                    mimeType = "image/gif";
                }
            } catch (Exception ignored) {
            }
        }
        // No detectable MIME type means no sign request is sent.
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        UpLoadFileSignReq req = new UpLoadFileSignReq();
        // The MD5 is computed over the whole file before signing; both strategies later report it
        // in the UploadResult.
        req.content_md5 = UCloudUploadUtils.computeContentMd5(uploadFile);
        req.content_type = mimeType;
        // Prefix checks map the type to a bucket: "video/mp4" gives VIDEO, and any type containing
        // "zip" gives FILE with a generic content type and a ".zip" extension. All other types
        // return null.
        if (mimeType.toLowerCase().startsWith("video")) {
            req.bucket_type = "VIDEO";
        } else if (mimeType.toLowerCase().startsWith("audio")) {
            req.bucket_type = "AUDIO";
        } else if (mimeType.toLowerCase().startsWith("image")) {
            req.bucket_type = "IMAGE";
        } else if (mimeType.toLowerCase().contains("zip")) {
            req.bucket_type = "FILE";
            req.content_type = "application/octet-stream";
            req.extension = ".zip";
        } else {
            return null;
        }
        return req;
    }

    public static UploadStrategy getStrategy() {
        // Both returned objects are the shared static instances.
        return UPLOAD_MODE == UploadMode.OBS_SDK ? obsSdkStrategy : signedUrlStrategy;
    }

    public static void fastStartAndUpload(File uploadFile, final UploadListener listener) {
        Logger3.log("upload mp4", EMPTY);
        try {
            // On false, the original file is uploaded instead of the moov-relocated copy.
            boolean success = relocateMoovAtom(uploadFile, moovFile);
            Logger3.log("upload mp4", EMPTY + success);
            // 使用faststart后的mp4重新上传
            File fileWillUpload = success ? moovFile : uploadFile;
            requestSignAndUpload(MainApplication.getAppContext(), listener, fileWillUpload);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * Returns true only when the wrapped call reports success; any of the three caught exception
     * types is printed and turned into false.
     */
    public static boolean relocateMoovAtom(File inputFile, File outputFile) {
        try {
            return cf0.a_2.a(inputFile, outputFile);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (cf0.a_2.a_3 e) {
            e.printStackTrace();
        } catch (cf0.a_2.c_2 e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解析文件类型 → 请求 sign 接口 → 把结果分发给策略层执行真正上传
     */
    public static void requestSignAndUpload(final Context ctx, final UploadListener listener,
                                            final File uploadFile) {
        // Returns null for missing files and unsupported types, so no network call is made for
        // them.
        final UpLoadFileSignReq fileSignReq = buildUploadRequest(ctx, uploadFile);
        if (fileSignReq == null) {
            if (listener != null) {
                listener.onError(new Exception("file type not support"));
            }
            return;
        }

        // Read once and captured by the callback, so the sign request and the upload always use
        // the same mode.
        final UploadStrategy strategy = getStrategy();
        // 各模式独有的请求预处理（如 SIGNED_URL 注入 platform/jks_sign）
        strategy.prepareRequest(ctx, fileSignReq);

        // Serialized after prepareRequest, so fields added there, such as platform for SIGNED_URL,
        // are part of the JSON body.
        String uploadInfo = JsonUtils.toJson(fileSignReq);
        Map<String, String> params = CommonParams.getCommonParams(ctx);
        HttpClient.getInstance().post(strategy.getApiPath(), uploadInfo, params, new GenericType<>(UploadFileSignResp.class),
                new NetErrorSubscriber<UploadFileSignResp>() {
                    @Override
                    public void onNext(UploadFileSignResp fileSignResp) {
                        try {
                            // Must run before uploadFile: the OBS path decrypts ak/sk in place on
                            // this same response object. A failure in either step goes to
                            // listener.onError.
                            strategy.prepareResponse(fileSignResp, listener);
                            strategy.uploadFile(uploadFile, fileSignResp, fileSignReq, listener);
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        // Default network error handling runs first; the listener then gets only
                        // the error message wrapped in a plain Exception.
                        super.onError(error);
                        if (listener != null) {
                            listener.onError(new Exception(error.getMessage()));
                        }
                    }
                });
    }

    /** 读取响应体，优先取错误流，失败时返回空串 */
    public static String readResponseBody(HttpURLConnection conn) {
        BufferedReader reader = null;
        InputStream stream = null;
        try {
            // getErrorStream is non-null only after an error status, so a successful response
            // falls through to the normal input stream.
            stream = conn.getErrorStream();
            if (stream == null) {
                stream = conn.getInputStream();
            }
            if (stream == null) {
                return EMPTY;
            }
            reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            // Lines are joined without separators, so multi-line bodies lose their line breaks.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (Exception e) {
            // A read failure only produces a log line; callers get "" and never an exception.
            Logger3.log(EMPTY, "readResponseBody exception:" + e.getMessage());
            return EMPTY;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }


    /**
     * Used when UPLOAD_MODE is SIGNED_URL: the backend returns a signed URL that is uploaded with
     * a plain HTTP PUT.
     */
    public static class SignedUrlStrategy implements UploadStrategy {
        @Override
        public String getApiPath() {
            return "api/auth/third/huaweicloud/upload/signature";
        }

        @Override
        public void prepareRequest(Context ctx, UpLoadFileSignReq fileSignReq) {
            // Adds the app signature and platform fields that only this sign API receives.
            fileSignReq.jks_sign = DeviceIdentifiers.getAppSignature(ctx);
            fileSignReq.platform = "ANDROID";
        }

        /**
         * Nothing to transform: the signed URL and headers are used exactly as returned.
         */
        @Override
        public void prepareResponse(UploadFileSignResp fileSignResp, final UploadListener listener) {
        }

        @Override
        public void uploadFile(File uploadFile, UploadFileSignResp fileSignResp,
                               UpLoadFileSignReq fileSignReq, UploadListener listener) {
            // The blocking PUT runs on the io scheduler, and the result is delivered on the main
            // thread.
            Observable.fromCallable(() -> HuaweiCloudUploader.uploadFile(uploadFile, fileSignResp, fileSignReq))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<SignedUrlUploadResult>() {
                        @Override
                        public void onNext(SignedUrlUploadResult uploadResult) {
                            if (listener == null) {
                                return;
                            }
                            // Success means HTTP 200, 201 or 204. The reported location is
                            // object_url from the sign response, not anything read from the PUT
                            // response.
                            if (uploadResult.isSuccess()) {
                                listener.onSuccess(new cn.lannenia.peanut.net.upload.ucloud.UploadResult(
                                        fileSignResp == null ? EMPTY : fileSignResp.object_url,
                                        fileSignReq == null ? EMPTY : fileSignReq.content_md5));
                            } else {
                                // The message is the HTTP reason phrase, or "upload failed,
                                // httpCode=N" when the server sent none; local precondition
                                // failures carry their own text.
                                listener.onError(new Exception(uploadResult.message));
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(new Exception(e));
                            }
                        }
                    });
        }
    }

    /**
     * Used when UPLOAD_MODE is OBS_SDK: the backend returns encrypted keys, an endpoint, a bucket
     * and an object name for ObsClient.
     */
    public static class ObsSdkStrategy implements UploadStrategy {
        @Override
        public String getApiPath() {
            return "api/auth/third/huaweicloud/createPostSignature";
        }

        @Override
        public void prepareRequest(Context ctx, UpLoadFileSignReq fileSignReq) {
        }

        @Override
        public void prepareResponse(UploadFileSignResp fileSignResp, UploadListener listener) throws Exception {
            // Decrypts ak and sk in place on the response, so uploadFile later reads plaintext
            // values; null fields stay null. A decrypt failure is thrown to requestSignAndUpload,
            // which reports it.
            DESedeAlgorithmHelper aesUtil = new DESedeAlgorithmHelper(WeliLib.getInstance().getHuaweiCloudKey());
            if (fileSignResp.ak != null) {
                fileSignResp.ak = aesUtil.decrypt(fileSignResp.ak);
            }
            if (fileSignResp.sk != null) {
                fileSignResp.sk = aesUtil.decrypt(fileSignResp.sk);
            }
        }

        @Override
        public void uploadFile(File uploadFile, UploadFileSignResp fileSignResp,
                               UpLoadFileSignReq fileSignReq, UploadListener listener) {
            // 创建PutObjectRequest对象，此对象将PUTObject接口的协议内容封装在内。
            // 其中，bucketName是桶名，objectKey是对象名，file是要上传的文件。
            final UploadFileSignResp finalResp = fileSignResp;
            // Observable.just evaluates its argument right away, so the PutObjectRequest is built
            // on the calling thread; only the flatMap body runs on the io scheduler.
            Observable.just(new PutObjectRequest(fileSignResp.bucket_name, fileSignResp.object_name,
                            uploadFile))
                    .flatMap(new Function<PutObjectRequest, ObservableSource<PutObjectResult>>() {
                        @Override
                        public ObservableSource<PutObjectResult> apply(PutObjectRequest putObjectRequest) throws Exception {
                            // 创建ObsClient实例。
                            // 其中，accessKey表示华为云帐号Access Key，secretAccessKey表示华为云帐号Secret Key，endPoint表示OBS服务的Region对应的终端节点。
                            try (ObsClient obsClient = new ObsClient(fileSignResp.ak, fileSignResp.sk, fileSignResp.end_point)) {
                                return Observable.just(obsClient.putObject(putObjectRequest));
                            }
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.observers.DisposableObserver<PutObjectResult>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(PutObjectResult putObjectResult) {
                            // 上传成功
                            if (listener != null) {
                                // Success reports object_url from the sign response together with
                                // the request's MD5; the PutObjectResult itself is not read.
                                listener.onSuccess(new cn.lannenia.peanut.net.upload.ucloud.UploadResult
                                        (finalResp.object_url, fileSignReq == null ? EMPTY : fileSignReq.content_md5));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(new Exception(e));
                            }
                        }
                    });
        }
    }

    /** 根据 uploadFileSignResp 返回结果，上传到华为云指定地址 */
    public static SignedUrlUploadResult uploadFileToSignedUrl(File uploadFile, UploadFileSignResp fileSignResp,
                                                            UpLoadFileSignReq fileSignReq) throws Exception {
        // Local precondition failures return status -1 rather than throwing, so SignedUrlStrategy
        // reports them through onNext as a failed result.
        if (uploadFile == null || !uploadFile.exists()) {
            Logger3.log(EMPTY, "uploadFileToSignedUrl file missing");
            return new SignedUrlUploadResult(-1, "upload file is missing");
        }
        if (fileSignResp == null || TextUtils.isEmpty(fileSignResp.signed_url)) {
            Logger3.log(EMPTY, "uploadFileToSignedUrl signedUrl empty, objectUrl=" + (fileSignResp == null ? "null" : fileSignResp.object_url));
            return new SignedUrlUploadResult(-1, "signed url is empty");
        }

        HttpURLConnection conn = null;
        try {
            // May differ from signed_url when a security token had to be appended.
            String requestUrl = buildSignedPutUrl(fileSignResp);
            Logger3.info(EMPTY, "uploadFileToSignedUrl start file=" + uploadFile.getAbsolutePath()
                    + ", length=" + uploadFile.length()
                    + ", contentType=" + (fileSignReq == null ? EMPTY : fileSignReq.content_type)
                    + EMPTY + (fileSignReq == null ? EMPTY : fileSignReq.content_md5)
                    + ", signedUrl=" + stripQuery(fileSignResp.signed_url)
                    + ", requestUrl=" + stripQuery(requestUrl)
                    + ", objectUrl=" + fileSignResp.object_url);
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            // 预签名 URL 使用 PUT 上传
            conn.setRequestMethod("PUT");
            // 开启输入以便读取响应及错误体
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream can carry the request body.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Connect timeout is 15 s; read timeout is 60 s, which also bounds the wait for the
            // response after the body is sent.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            // 固定长度流式传输，避免文件大时被 JVM 缓存整文件或自行加 chunked 头
            conn.setFixedLengthStreamingMode(uploadFile.length());

            // Headers must be set before getOutputStream opens the connection, since request
            // properties cannot be changed once connected.
            applyUploadHeaders(conn, fileSignResp, fileSignReq, uploadFile);

            // 写入要上传的文件
            writeFileToStream(conn.getOutputStream(), uploadFile);

            // Blocks until the server answers the completed PUT.
            int responseCode = conn.getResponseCode();
            Logger3.println(4, "", "uploadFileToSignedUrl response httpCode=" + responseCode + ", message=" + conn.getResponseMessage());
            // 200/201/204 视为成功
            if (responseCode == 200 || responseCode == 201 || responseCode == 204) {
                return new SignedUrlUploadResult(responseCode, EMPTY);
            }
            // The reason phrase is read again, with a generated fallback when empty, so the result
            // always carries a message.
            String responseMsg = conn.getResponseMessage();
            if (TextUtils.isEmpty(responseMsg)) {
                responseMsg = "upload failed, httpCode=" + responseCode;
            }
            Logger3.log(EMPTY, "uploadFileToSignedUrl failed httpCode=" + responseCode + ", message="
                    + responseMsg + ", errorBody=" + readResponseBody(conn));
            return new SignedUrlUploadResult(responseCode, responseMsg);
        } catch (Exception e) {
            Logger3.log(EMPTY, "uploadFileToSignedUrl exception:" + e.getMessage());
            // Rethrown unchanged; the uploadFile wrapper passes it on to the Rx onError.
            throw e;
        } finally {
            if (conn != null) {
                // Always disconnects, on success, failure status or exception.
                conn.disconnect();
            }
        }
    }

    /** 把本地文件写入 HttpURLConnection 的输出流，使用带缓冲读取避免一次性读入内存 */
    public static void writeFileToStream(OutputStream outputStream, File file) throws Exception {
        // Closing this wrapper in the finally block also closes the connection's output stream.
        DataOutputStream dos = new DataOutputStream(outputStream);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Copies in 8192-byte chunks, so memory use stays fixed whatever the file size; a
            // progress line is logged after every chunk.
            byte[] buffer = new byte[8192];
            int count;
            long totalWriter = 0;
            while ((count = fis.read(buffer)) != -1) {
                totalWriter += count;
                dos.write(buffer, 0, count);
                Logger3.info(EMPTY, "writeFile progress=" + totalWriter);
            }
            Logger3.info(EMPTY, "writeFile complete total=" + totalWriter);
        } finally {
            if (fis != null) {
                fis.close();
            }
            // Flush and close run even when reading the file fails, so the stream is never left
            // open.
            dos.flush();
            dos.close();
        }
    }

    /**
     * Reads the video's width and height from the folder path, then either re-encodes with ffmpeg
     * into compressedFile or uploads the original. Every branch ends in fastStartAndUpload or
     * uploadVideo.
     */
    public static void compressVideo(final String folder, final UploadListener listener) {
        Logger3.log("upload mp4", "------ ready 压缩 mp4 ------");
        Logger3.log("upload mp4", folder);
        boolean goCompress = true;
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(folder);
            String widthStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int width = 0;
            int height = 0;
            // Missing width or height metadata skips compression, and the original file is
            // uploaded.
            if (TextUtils.isEmpty(widthStr) || TextUtils.isEmpty(heightStr)) {
                goCompress = false;
                Logger3.log("upload mp4", "");
                fastStartAndUpload(new File(folder), listener);
            } else {
                width = Integer.parseInt(widthStr);
                height = Integer.parseInt(heightStr);
                // Non-positive dimensions are treated the same as missing ones.
                if (width <= 0 || height <= 0) {
                    goCompress = false;
                    Logger3.log("upload mp4", EMPTY + width + EMPTY + height);
                    fastStartAndUpload(new File(folder), listener);
                }
            }

            if (goCompress) {
                int targetWidth = width;
                int targetHeight = height;
                final CommandList commandList = new CommandList();
                commandList.addCommand("ffmpeg");
                commandList.addCommand("");
                commandList.addCommand(folder);
                // Width divided by height in float, e.g. 1920x1080 gives 1.78 and 720x1280 gives
                // 0.5625.
                final float whRatio = (float) targetWidth / targetHeight;

                // 宽或高达到 1080 时，以长边 1080px 为基准进行等比压缩
                if (targetWidth >= 1080 || targetHeight >= 1080) {
                    commandList.addCommand("");
                    if (whRatio >= 1) {
                        // 横屏
                        //-2代表保证原视频宽高比压缩后取偶数
                        commandList.addCommand("scale=1080:-2");
                    } else {
                        // 竖屏
                        commandList.addCommand("scale=-2:1080");
                    }
                }
                commandList.addCommand("");
                commandList.addCommand("28");
                commandList.addCommand("");
                commandList.addCommand("20");
                commandList.addCommand("-preset");
                commandList.addCommand("superfast");
                commandList.addCommand(compressedFile.getPath());
                // Runs asynchronously; the finally block below releases the retriever right away,
                // since only metadata was needed from it.
                FFmpegManager.Companion.getInstance().runCommandAsync(commandList.toArray(), new FFmpegManager.CommandCallback() {
                    @Override
                    public void onSuccess() {
                        Logger3.log("upload mp4", "");
                        // The compressed output still goes through moov relocation before upload.
                        fastStartAndUpload(compressedFile, listener);
                    }

                    @Override
                    public void onFail(@NonNull String error) {
                        Logger3.log("upload mp4", "------ 压缩异常 onError " + error);
                        // Compression failure falls back to uploading the original file, still
                        // after moov relocation.
                        uploadVideo(new File(folder), listener);
                    }
                });
            }
        } catch (NumberFormatException e) {
            Logger3.log("upload mp4", EMPTY + e.getMessage());
            fastStartAndUpload(new File(folder), listener);
            e.printStackTrace();
        } catch (Exception e) {
            Logger3.log("upload mp4", "------ 压缩异常 Exception " + e.getMessage());
            // Any other failure, such as an unreadable data source, also falls back to the
            // original file.
            fastStartAndUpload(new File(folder), listener);
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path, including after an async compression has been started.
                metadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按文件路径上传，视频先压缩再上传
     */
    public static void uploadByPath(final Context ctx, final String filePath, final UploadListener listener) {
        // Empty paths and missing files are reported to the listener before any processing starts.
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onError(new Exception("file path is empty"));
            }
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            if (listener != null) {
                listener.onError(new Exception("please check file is exists"));
            }
            return;
        }
        if (!filePath.endsWith("")) {
            requestSignAndUpload(MainApplication.getAppContext(), listener, new File(filePath));
            return;
        }

        // 已是缓存中的 moov / compress 文件时直接上传，避免重复压缩
        if (VideoCompressTask.isSameFile(file, moovFile)
                || VideoCompressTask.isSameFile(file, compressedFile)) {
            requestSignAndUpload(MainApplication.getAppContext(), listener, file);
            return;
        }

        // The task is given both cache files and acts as the listener for compressVideo, so
        // compression-path results reach it rather than the caller's listener directly.
        VideoCompressTask task = new VideoCompressTask(file, listener, moovFile, compressedFile);
        try {
            compressVideo(filePath, task);
        } catch (Exception e) {
            // Synchronous exceptions from compressVideo are routed to the task as well.
            task.onError(e);
        }
    }

    /**
     * 签名 URL 上传的结果
     */
    public static class SignedUrlUploadResult {
        /**
         * Holds the HTTP status, or -1 when the upload never started because the file or signed
         * URL was missing.
         */
        public final int statusCode;
        public final String message;

        public SignedUrlUploadResult(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }

        public boolean isSuccess() {
            // Uses the same three success codes as uploadFileToSignedUrl, so a -1 result always
            // counts as a failure.
            return statusCode == 200 || statusCode == 201 || statusCode == 204;
        }
    }

}
