// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): results that
// reach the auth page.
package com.netease.nis.quicklogin.listener;

import android.content.Intent;

public interface ActivityResultCallbacks {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
