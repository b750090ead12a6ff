// Stand-in for the ZEGO Express SDK's room config: the login token and whether users' comings and
// goings are told.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
    public String token = "";
}
