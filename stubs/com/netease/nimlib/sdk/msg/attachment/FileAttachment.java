// Stand-in for the NIM chat SDK's file attachment (com.netease.nimlib.sdk.msg.attachment): a local
// path, and the URL that the file stands at once sent.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {

    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    protected void save(JSONObject json) throws JSONException {
        json.put("path", path);
        json.put("size", size);
        json.put("md5", md5);
        json.put("url", url);
        json.put("name", displayName);
        json.put("ext", extension);
    }

    /**
     * The send flag is ignored in this stub, so the local path is always written, whereas the SDK
     * leaves the path out when sending.
     */
    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            save(json);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
