// Stand-in for Huawei Cloud's OBS client (com.obs.services). No OBS service can be had: an upload
// is copied into a local folder, <java.io.tmpdir>/obs/<bucket>/<object key>, and the result names
// the bucket, the key, the copy's MD5 and its file URL.
package com.obs.services;

import com.obs.services.model.PutObjectRequest;
import com.obs.services.model.PutObjectResult;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ObsClient implements Closeable {

    private final File root = new File(System.getProperty("java.io.tmpdir"), "obs");
    private boolean closed;

    /**
     * The key pair and endpoint are ignored in this stub. The real client signs each request with
     * the keys and sends it to that endpoint.
     */
    public ObsClient(String accessKey, String secretKey, String endPoint) {
    }

    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        if (closed) {
            throw new IllegalStateException("client closed");
        }
        File source = request.getFile();
        if (source == null || !source.isFile()) {
            throw new IOException("no file to upload: " + source);
        }
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new PutObjectResult(request.getBucketName(), request.getObjectKey(), md5Hex(target),
                target.toURI().toString());
    }

    private static String md5Hex(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        // Only sets the flag, so that later uploads throw. The real client releases its
        // connections here.
        closed = true;
    }
}
