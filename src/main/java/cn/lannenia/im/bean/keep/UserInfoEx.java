/*
 * Holds extended user attributes, with boolean helpers that turn numeric codes and status strings
 * into flags.
 */
package cn.lannenia.im.bean.keep;

import android.text.TextUtils;

public class UserInfoEx {
    public long vm_id;
    public int vip;
    public int official;
    public int mystery;
    public int status;// 账号状态
    public String ol = "";
    public long uid;
    public int guild;
    public int age;

    public String address = "";
    public String hd = "";
    public String rap = "";
    public String weal = "";

    public boolean isMystery() {
        return mystery > 0;
    }

    public boolean isInLantaRen() {
        return vm_id > 0;
    }

    public boolean getOl() {
        // Both "ONLINE" and "LIVING" count as online; any other value, including "", counts as
        // offline.
        return TextUtils.equals("ONLINE", ol) || TextUtils.equals("LIVING",ol);
    }

    public boolean isVip() {
        // Only the exact value 1 counts; for example vip=2 returns false.
        return vip == 1;
    }

    public boolean isOfficial() {
        return official == 1;
    }

    public boolean isGuild() {
        return guild == 1;
    }

    public boolean isBanned() {
        // Status codes 1 and 2 both count as banned.
        return status == 1 || status == 2;
    }

}
