// Stand-in for the NIM chat SDK's user card (com.netease.nimlib.sdk.uinfo.model).
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {

    String getAccount();

    String getName();

    String getAvatar();
}
