/*
 * Adds the profile, room, tag and selection fields for one listed user on top of the relation data
 * inherited from RelationBean.
 */
package cn.lannenia.peanut.bean;

public class FansBean extends RelationBean {
    public String avatar = "";
    public String avatar_dress = "";//头像框id
    public String nick_name = "";
    public String desc = "";
    public String content = "";
    public int special_care;//特别关注状态
    public boolean isSelect = false;
    public long voice_room_id;
    public long uid;
    public String level_icon = "";
    public long create_time;
    public com.lannenia.work.bean.MakeFriendsTagBean official_tag;//官方标签
    public String online_status;//ONLINE 在线
    public String switchSource;//进入直播间的来源

    /**
     * Any non-zero voice_room_id counts as live; 0, the field's default, means the user is not in
     * a room.
     */
    public boolean onLive() {
        return voice_room_id != 0;
    }
}
