// Part of the stand-in for Huawei Cloud's OBS client (com.obs.services): an upload of one file to a
// bucket under an object key.
package com.obs.services.model;

import java.io.File;

public class PutObjectRequest {

    private final String bucketName;
    private final String objectKey;
    private final File file;

    public PutObjectRequest(String bucketName, String objectKey, File file) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.file = file;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public File getFile() {
        return file;
    }
}
