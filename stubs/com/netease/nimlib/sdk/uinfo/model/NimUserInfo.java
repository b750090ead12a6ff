// Stand-in for the NIM chat SDK's user profile (com.netease.nimlib.sdk.uinfo.model).
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfo {

    String getSignature();

    GenderEnum getGenderEnum();

    String getEmail();

    String getBirthday();

    String getMobile();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
