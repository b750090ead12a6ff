/*
 * Holds one entry of the room welcome banner as an immutable value. The constructor takes all
 * seventeen nullable strings in field order, and each getter only returns its field, so an entry
 * is built once and never changed. Every field may be null, so readers must check each one before
 * use.
 */
package cn.lannenia.peanut.bean.room;

import androidx.annotation.Nullable;

/**
 * 进房欢迎飘屏的一条：普通进场（昵称、头像、等级、SVGA 动画）、契约进场（契约名与对象、背景）
 * 或关系进场（双方头像昵称、关系名、背景）所需的字段，按构造参数的顺序。
 */
public class IMWelcomeNobleBean {

    /** 昵称 */
    @Nullable
    private final String nickName;
    /** 特权名 */
    @Nullable
    private final String privilegeName;
    /** 特权进场背景 */
    @Nullable
    private final String privilege_income_bg;
    /** 契约对象头像 */
    @Nullable
    private final String contract_user_avatar;
    /** 契约名 */
    @Nullable
    private final String contract_name;
    /** 契约对象昵称 */
    @Nullable
    private final String contract_user_name;
    /** 契约进场背景 */
    @Nullable
    private final String income_bg;
    /** 进场 SVGA 动画 */
    @Nullable
    private final String ea;
    /** 等级图标 */
    @Nullable
    private final String l_l;
    /** 头像 */
    @Nullable
    private final String av;
    /** 进场对象头像 */
    @Nullable
    private final String i_u_n;
    /** 用户头像 */
    @Nullable
    private final String u_a;
    /** 用户昵称 */
    @Nullable
    private final String u_n;
    /** 进场对象昵称 */
    @Nullable
    private final String i_u_a;
    /** 关系名 */
    @Nullable
    private final String l_r_n;
    /** 关系进场背景 */
    @Nullable
    private final String i_b;
    /** 进场顶部图片 */
    @Nullable
    private final String vpPs;

    /**
     * All seventeen parameters are Strings, so passing them in the wrong order still compiles and
     * silently swaps values. Keep call sites in the declared order: name and privilege first, then
     * the contract fields, then the short-named fields, with vpPs last.
     */
    public IMWelcomeNobleBean(
            @Nullable String nickName,
            @Nullable String privilegeName,
            @Nullable String privilege_income_bg,
            @Nullable String contract_user_avatar,
            @Nullable String contract_name,
            @Nullable String contract_user_name,
            @Nullable String income_bg,
            @Nullable String ea,
            @Nullable String l_l,
            @Nullable String av,
            @Nullable String i_u_n,
            @Nullable String u_a,
            @Nullable String u_n,
            @Nullable String i_u_a,
            @Nullable String l_r_n,
            @Nullable String i_b,
            @Nullable String vpPs) {
        // Each argument is stored as given, with no copying or null check. Because the fields are
        // final and String is immutable, the object cannot change after construction.
        this.nickName = nickName;
        this.privilegeName = privilegeName;
        this.privilege_income_bg = privilege_income_bg;
        this.contract_user_avatar = contract_user_avatar;
        this.contract_name = contract_name;
        this.contract_user_name = contract_user_name;
        this.income_bg = income_bg;
        this.ea = ea;
        this.l_l = l_l;
        this.av = av;
        this.i_u_n = i_u_n;
        this.u_a = u_a;
        this.u_n = u_n;
        this.i_u_a = i_u_a;
        this.l_r_n = l_r_n;
        this.i_b = i_b;
        this.vpPs = vpPs;
    }

    /**
     * Getter names copy the field names exactly, short ones included (getEa, getI_u_n), and each
     * returns the stored value, possibly null.
     */
    @Nullable
    public String getNickName() {
        return nickName;
    }

    @Nullable
    public String getPrivilegeName() {
        return privilegeName;
    }

    @Nullable
    public String getPrivilege_income_bg() {
        return privilege_income_bg;
    }

    @Nullable
    public String getContract_user_avatar() {
        return contract_user_avatar;
    }

    @Nullable
    public String getContract_name() {
        return contract_name;
    }

    @Nullable
    public String getContract_user_name() {
        return contract_user_name;
    }

    @Nullable
    public String getIncome_bg() {
        return income_bg;
    }

    /**
     * ea is returned as stored; this class does nothing to check that it can be loaded as an
     * animation.
     */
    @Nullable
    public String getEa() {
        return ea;
    }

    @Nullable
    public String getL_l() {
        return l_l;
    }

    @Nullable
    public String getAv() {
        return av;
    }

    @Nullable
    public String getI_u_n() {
        return i_u_n;
    }

    @Nullable
    public String getU_a() {
        return u_a;
    }

    @Nullable
    public String getU_n() {
        return u_n;
    }

    /**
     * i_u_a comes after u_n in the constructor, while i_u_n comes right after av. The two are easy
     * to swap at a call site.
     */
    @Nullable
    public String getI_u_a() {
        return i_u_a;
    }

    @Nullable
    public String getL_r_n() {
        return l_r_n;
    }

    @Nullable
    public String getI_b() {
        return i_b;
    }

    @Nullable
    public String getVpPs() {
        return vpPs;
    }
}
