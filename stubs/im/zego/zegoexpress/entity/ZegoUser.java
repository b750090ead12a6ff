// Stand-in for the ZEGO Express SDK's user: the user's id in a room, and its name (the id unless
// one is given).
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID) {
        this(userID, userID);
    }

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }
}
