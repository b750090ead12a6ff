/*
 * Keeps one recently met person. isFriend is true only when is_friend is exactly 1. showTime is
 * transient, so serializers that honour transient leave it out, and it starts false.
 */
package cn.lannenia.peanut.bean.func;

/**
 * 最近遇见的人：对方的 uid、昵称、头像，遇见的时间（毫秒），以及是否已是好友。showTime 不来自服务端，
 * 列表在每天的第一条上置位。
 */
public class RecentPersonBean {
    public long uid;
    public String nick_name = "";
    public String avatar = "";
    public long time;
    /** 1 when the person is already a friend. */
    public int is_friend;

    private transient boolean showTime;

    public boolean isFriend() {
        return is_friend == 1;
    }

    public long getTime() {
        return time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
