/*
 * Holds the float 4/3, rounded to 1.3333334f, and a shared INSTANCE.
 */
package chat;

import f41.l_2;

public final class AspectRatio {
    public static final float FOUR_THIRDS_RATIO = 1.3333334f;
    @l_2
    public static final AspectRatio INSTANCE = new AspectRatio(0);

    public AspectRatio() {
    }

    public AspectRatio(int i) {
    }
}
