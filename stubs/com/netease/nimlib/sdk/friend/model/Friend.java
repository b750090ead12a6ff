// Stand-in for the NIM chat SDK's friend entry (com.netease.nimlib.sdk.friend.model).
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;
import java.util.Map;

public class Friend implements Serializable {

    private final String account;
    private String alias;
    private String serverExtension;
    private Map<String, Object> extension;

    public Friend(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
