// Part of the stand-in for the NIM chat SDK (com.netease.nimlib.sdk): how a new message is shown in
// the status bar: with a sound, with vibration, and whether do-not-disturb holds it back.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {

    public boolean ring = true;
    public boolean vibrate = true;
    public boolean downTimeToggle;
}
