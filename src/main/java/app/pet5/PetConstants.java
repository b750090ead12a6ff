/*
 * Groups compile-time constants for the pet feature: integer levels and status codes, a synthesis
 * timeout, and string keys and type tags. Because they are static final primitives and string
 * literals, the compiler inlines them into callers, so a changed value only reaches code that is
 * recompiled. The shared instance is created through the int constructor, which ignores its
 * argument.
 */
package app.pet5;

public final class PetConstants {
    public static final int defaultLevel = 1;
    public static final int maxLevel = 10;
    public static final int statusFour = 4;
    public static final int statusOne = 1;
    public static final int statusThree = 3;
    public static final int statusTwo = 2;
    /**
     * 4000 milliseconds, that is four seconds.
     */
    public static final long synthesisTimeoutMs = 4000L;

    @f41.l_2
    public static final String petEggType = "pet_egg";

    @f41.l_2
    public static final String normalType = "normal";

    @f41.l_2
    public static final String taskProgressType = "task progress";

    @f41.l_2
    public static final String toBeCollectedStatus = "to be collected";

    @f41.l_2
    public static final String foodWater = "WATER";

    @f41.l_2
    public static final String foodMeat = "MEAT";

    @f41.l_2
    public static final String giftItem = "GIFT";

    @f41.l_2
    public static final String diamondItem = "DIAMOND";

    @f41.l_2
    public static final String dressUpGoods = "DRESS_UP_GOODS";

    @f41.l_2
    public static final String giftDiscount = "GIFT_DISCOUNT";

    @f41.l_2
    public static final String adoptAction = "adopt";

    @f41.l_2
    public static final String syntheticAction = "synthetic";

    @f41.l_2
    public static final String adoptPetEvent = "adopt_pet";

    @f41.l_2
    public static final String petLevelKey = "PET_LEVEL";

    @f41.l_2
    public static final String pageSourceKey = "page_source";

    @f41.l_2
    public static final String petTypeId = "35";

    @f41.l_2
    public static final PetConstants instance = new PetConstants(0);

    public PetConstants() {
    }

    public PetConstants(int i) {
    }
}
