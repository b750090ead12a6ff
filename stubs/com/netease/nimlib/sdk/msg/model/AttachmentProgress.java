// Stand-in for the NIM chat SDK's attachment transfer progress (com.netease.nimlib.sdk.msg.model).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class AttachmentProgress implements Serializable {

    private final String uuid;
    private final long transferred;
    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public String getUuid() {
        return uuid;
    }

    public long getTransferred() {
        return transferred;
    }

    public long getTotal() {
        return total;
    }
}
