package server;

import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The API server stand-in's uploads, as HuaweiCloudUploader's signed-URL mode makes them (part core):
 * the signature path names a new object for the file's type and gives the URL that the app puts the
 * file to; the same URL then answers the file, as the object's public address.
 */
final class UploadRoutes {

    /** The content type each signed object was named for. */
    private final Map<String, String> signed = new ConcurrentHashMap<>();
    private final Map<String, ApiServer.Blob> objects = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    private UploadRoutes() {
    }

    static void register(ApiServer server) {
        UploadRoutes u = new UploadRoutes();
        server.route("api/auth/third/huaweicloud/upload/signature", request -> {
            request.requireAccount();
            String contentType = request.param("content_type");
            if (contentType.isEmpty()) {
                throw new ApiServer.Failure(8001, "不支持的文件类型");
            }
            String name = request.param("bucket_type").toLowerCase(Locale.ROOT) + "/" + u.nextId.getAndIncrement()
                    + request.param("extension");
            u.signed.put(name, contentType);
            String url = server.baseUrl() + "upload/object?object_name=" + name;
            return new JSONObject().put("signed_url", url).put("object_url", url).put("object_name", name);
        });
        server.route("upload/object", request -> {
            String name = request.param("object_name");
            if ("PUT".equals(request.method)) {
                String contentType = u.signed.get(name);
                if (contentType == null) {
                    throw new ApiServer.Failure(8002, "上传地址无效");
                }
                u.objects.put(name, new ApiServer.Blob(contentType, request.body));
                return "";
            }
            ApiServer.Blob object = u.objects.get(name);
            if (object == null) {
                throw new ApiServer.Failure(404, "no such object: " + name);
            }
            return object;
        });
    }
}
