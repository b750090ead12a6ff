/*
 * Holds the pet action codes as string constants, each value a short PET_ code, together with a
 * single shared INSTANCE.
 */
package cn.lannenia.peanut.module.petv2.constant;

import androidx.annotation.Keep;

import f41.l_2;

@Keep
public final class PetActionConst {

    @l_2
    public static final PetActionConst INSTANCE = new PetActionConst();

    /**
     * These are compile-time constants, so Java inlines them into calling classes. Changing a
     * value needs those callers to be recompiled.
     */
    @l_2
    public static final String PET_ACTION_NOR = "PET_NOR";

    @l_2
    public static final String PET_ACTION_TOUCH = "PET_TOUCH";

    @l_2
    public static final String PET_ACTION_GET_DOWN = "PET_GET_DOWN";

    @l_2
    public static final String PET_ACTION_FEED = "PET_FEED";

    @l_2
    public static final String PET_ACTION_HUNGER = "PET_HUNGER";

    @l_2
    public static final String PET_ACTION_VERY_HUNGER = "PET_VERY_HUNGER";

    @l_2
    public static final String PET_ACTION_SLEEP = "PET_SLEEP";

    @l_2
    public static final String PET_ACTION_WEAK_UP = "PET_WEAK_UP";

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private PetActionConst() {
    }

}
