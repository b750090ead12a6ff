/*
 * HTTP client contract: headers via addHeader, a string post with a content type, three upload
 * variants with a file or media type plus params, and execute returning HttpResponse. All methods
 * but addHeader may throw IOException.
 */
package app.net2;

import com.bytedance.services.apm.api.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface HttpUploader {
    void addHeader(String key, String value);

    void post(String url, String value, String contentType, Map<String, String> args) throws IOException;

    void uploadSimple(String url, File file, String name, Map<String, String> params) throws IOException;

    void upload(String url, String mediaType, String type, String name, Map<String, String> params) throws IOException;

    void uploadFile(String url, File file, String name, String type, Map<String, String> params) throws IOException;

    HttpResponse execute() throws IOException;
}
