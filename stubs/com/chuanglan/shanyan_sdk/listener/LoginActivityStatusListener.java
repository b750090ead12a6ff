// Part of the stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the auth
// page's creation and destruction.
package com.chuanglan.shanyan_sdk.listener;

import android.app.Activity;

public interface LoginActivityStatusListener {

    void onActivityCreated(Activity activity);

    void onActivityDestroyed(Activity activity);
}
