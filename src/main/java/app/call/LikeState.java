/*
 * String codes covering all four combinations of whether each of two sides has liked the other.
 */
package app.call;

import app.annotation.NonNull2;

public final class LikeState {

    /**
     * Shared instance; holds no state.
     */
    @NonNull2
    public static final LikeState INSTANCE = new LikeState();

    //你喜欢他
    @NonNull2
    public static final String youLike = "YOU_LIKE";

    //他喜欢你
    @NonNull2
    public static final String theyLike = "THEY_LIKE";

    //双方都喜欢了
    @NonNull2
    public static final String bothLike = "BOTH_LIKE";

    //双方都还没有喜欢
    @NonNull2
    public static final String noneLike = "NONE_LIKE";
}
