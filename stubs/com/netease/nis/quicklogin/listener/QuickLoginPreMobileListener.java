// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): the answer to a
// phone number prefetch.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    void onGetMobileNumberSuccess(String ydToken, String mobileNumber);

    void onGetMobileNumberError(String ydToken, String msg);
}
