/*
 * Immutable record of one user entry with identity, profile and guard-related text, filled once by
 * the constructor and read through getters. uid, age and sex are primitives and can never be null,
 * while the six text fields each may be. Rank and remaining time are kept as strings, so no
 * numeric ordering or countdown is computed here.
 */
package cn.lannenia.peanut.bean.guard;

import annotations.Nullable2;

public final class TellaLiaBean {

    private final long uid;
    @Nullable2
    private final String nick_name;
    private final int age;
    private final int sex;
    @Nullable2
    private final String avatar;
    @Nullable2
    private final String guard_url;
    @Nullable2
    private final String rank;
    @Nullable2
    private final String remaining_time;
    @Nullable2
    private final String level_type;

    /**
     * Values are stored without checks, so a negative age or an unexpected sex code passes through
     * unchanged.
     */
    public TellaLiaBean(long uid, @Nullable2 String nick_name, int age, int sex, @Nullable2 String avatar, @Nullable2 String guard_url, @Nullable2 String rank, @Nullable2 String remaining_time, @Nullable2 String level_type) {
        this.uid = uid;
        this.nick_name = nick_name;
        this.age = age;
        this.sex = sex;
        this.avatar = avatar;
        this.guard_url = guard_url;
        this.rank = rank;
        this.remaining_time = remaining_time;
        this.level_type = level_type;
    }

    public final int getAge() {
        return this.age;
    }

    @Nullable2
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable2
    public final String getGuard_url() {
        return this.guard_url;
    }

    @Nullable2
    public final String getLevel_type() {
        return this.level_type;
    }

    @Nullable2
    public final String getNick_name() {
        return this.nick_name;
    }

    @Nullable2
    public final String getRank() {
        return this.rank;
    }

    @Nullable2
    public final String getRemaining_time() {
        return this.remaining_time;
    }

    public final int getSex() {
        return this.sex;
    }

    public final long getUid() {
        return this.uid;
    }
}
