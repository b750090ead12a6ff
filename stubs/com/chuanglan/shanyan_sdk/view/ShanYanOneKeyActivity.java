// Part of the stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the SDK's
// auth page. The stand-in answers without showing it, so nothing starts it.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
