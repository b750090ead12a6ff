// Stand-in for the ZEGO Express SDK's constants of the same name.
package im.zego.zegoexpress.constants;

public enum ZegoRoomStateChangedReason {
    KICK_OUT, LOGINED, LOGINING, LOGIN_FAILED, LOGOUT, LOGOUT_FAILED, RECONNECTED, RECONNECTING, RECONNECT_FAILED
}
