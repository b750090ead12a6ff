package cn.lannenia.peanut.bean.pet;

/**
 * What a queued pet is doing: action picks the animation step (enter, switch, exit, idle, hit)
 * and ani its animation; ani_former is the animation of the pet it replaces.
 */
public class PetAction {
    public int action;
    public String ani;
    public String ani_former;
}
