// Part of the stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): clicks on
// the auth page (type, flag, message).
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {

    void ActionListner(int type, int flag, String message);
}
