// Part of the stand-in for the Weibo SDK (com.sina.weibo.sdk): the answer to registerApp.
package com.sina.weibo.sdk.openapi;

public interface SdkListener {

    void onInitSuccess();

    void onInitFailure(Exception e);
}
