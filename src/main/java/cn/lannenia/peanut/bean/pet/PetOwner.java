package cn.lannenia.peanut.bean.pet;

/**
 * The user whose pet stands in a room's pet queue.
 */
public class PetOwner {
    public long uid;
    public String avatar;
}
