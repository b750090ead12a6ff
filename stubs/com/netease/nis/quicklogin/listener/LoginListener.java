// Part of the stand-in for NetEase's quick login SDK (com.netease.nis.quicklogin): asked when the
// login button is pressed with the privacy box unticked; true means the app handled it.
package com.netease.nis.quicklogin.listener;

import android.widget.Button;
import android.widget.TextView;

public interface LoginListener {

    boolean onDisagreePrivacy(TextView privacyText, Button loginButton);
}
