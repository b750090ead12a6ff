// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): the answer to a
// token request (onePass).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener implements QuickLoginPreMobileListener {

    public abstract void onGetTokenSuccess(String ydToken, String accessCode);

    public abstract void onGetTokenError(String ydToken, int code, String msg);

    public void onCancelGetToken() {
    }

    @Override
    public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
    }

    @Override
    public void onGetMobileNumberError(String ydToken, String msg) {
    }
}
