// Part of the stand-in for Huawei Cloud's OBS client (com.obs.services): a stored upload, its
// bucket, key, MD5 etag and the URL where the stored copy is.
package com.obs.services.model;

public class PutObjectResult {

    private final String bucketName;
    private final String objectKey;
    private final String etag;
    private final String objectUrl;

    public PutObjectResult(String bucketName, String objectKey, String etag, String objectUrl) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.etag = etag;
        this.objectUrl = objectUrl;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getEtag() {
        return etag;
    }

    public String getObjectUrl() {
        return objectUrl;
    }
}
