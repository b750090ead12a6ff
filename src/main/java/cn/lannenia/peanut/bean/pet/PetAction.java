package cn.lannenia.peanut.bean.pet;

/**
 * What a queued pet does next: action 0 waits, 1 enters, 2 plays ani_former then ani, 3 exits,
 * 4 idles, 5 and 6 are hit; ani and ani_former are the animations' urls.
 */
public class PetAction {
    public int action;
    public String ani;
    public String ani_former;
}
