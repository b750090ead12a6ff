// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): clicks on the
// auth page (view type, code).
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {

    void onClick(int viewType, int code);
}
