/*
 * Friend entry that exposes its public fields through the AbstractUserProfile getters and passes 0
 * to the parent constructor. getCode always returns 0L, whatever the fields hold. isVip is true
 * only when vip equals 1, while isMystery is true for any positive mystery, so the two flags
 * follow different rules.
 */
package cn.lannenia.peanut.bean.func;

import app.user2.AbstractUserProfile;

public class FriendBean extends AbstractUserProfile {
    public String address = "";
    public int age;
    public long create_time;
    public String desc = "";
    /**
     * A plain public flag that starts false; no method here reads or changes it.
     */
    public boolean isSelect = false;
    public int mystery;
    public String nick_name = "";
    public String accid = "";
    public String avatar = "";
    public String status = "";
    public int sex;
    public int special_care;
    public String switch_source;
    public long uid;
    public long voice_room_id;
    public int vip;

    public FriendBean() {
        super(0);
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public long getCode() {
        return 0L;
    }

    @Override
    public long getUid() {
        return this.uid;
    }

    @Override
    public String getNickName() {
        return this.nick_name;
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    @Override
    public int getAge() {
        return this.age;
    }

    @Override
    public int getSex() {
        return this.sex;
    }

    /**
     * The nim id is taken from accid.
     */
    @Override
    public String getNimId() {
        return this.accid;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public boolean isVip() {
        return this.vip == 1;
    }

    public boolean isMystery() {
        return this.mystery > 0;
    }
}
