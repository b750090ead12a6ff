package cn.lannenia.peanut.bean.pet;

import java.util.Objects;

/**
 * A skill of the owner's pet, such as FULL_SCREEN or ROOM_BG. cool_down_time is the time in
 * milliseconds until which the skill cannot be cast again, 0 when it is ready.
 */
public class PetSkill {
    public String type;
    public long cool_down_time;

    public PetSkill(String type) {
        this.type = type;
    }

    /**
     * A skill is found in the owner's list by its type alone.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PetSkill && Objects.equals(type, ((PetSkill) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }
}
