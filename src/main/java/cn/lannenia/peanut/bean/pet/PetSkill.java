package cn.lannenia.peanut.bean.pet;

import java.util.Objects;

/**
 * A skill of the owner's pet ("FULL_SCREEN", "ROOM_BG"). Two skills are equal when their types
 * are, so a list is searched with a skill of the wanted type. cool_down_time is the time (ms)
 * until which the skill cools down; 0 when it is ready.
 */
public class PetSkill {
    public String type;
    public long cool_down_time;

    public PetSkill(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PetSkill && Objects.equals(type, ((PetSkill) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}
