// Part of the stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): where a
// call's status code and JSON result go.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
