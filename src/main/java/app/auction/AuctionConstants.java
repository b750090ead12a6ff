/*
 * Holds fixed values for voice-room auctions: action names, auction type and role codes, status
 * strings, bid limits and rates. The class can still be instantiated, and DEFAULT is one shared
 * instance.
 */
package app.auction;

import annotations.NonNull2;

public final class AuctionConstants {
    public AuctionConstants() {
    }

    @NonNull2
    public static final AuctionConstants DEFAULT = new AuctionConstants();

    public static final boolean ENABLED = true;

    @NonNull2
    public static final String AUCTION_SCENE_VOICE_ROOM = "VOICE_ROOM_AUCTION";

    @NonNull2
    public static final String ACTION_START = "START";
    @NonNull2
    public static final String ACTION_DELETE = "DELETE";
    @NonNull2
    public static final String ACTION_EXTEND = "EXTEND";
    @NonNull2
    public static final String ACTION_END = "END";

    /**
     * Type codes run from 0 to 3 and role codes are 0 and 1.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIXED = 1;
    public static final int TYPE_ENGLISH = 2;
    public static final int TYPE_DUTCH = 3;

    public static final int ROLE_BIDDER = 0;
    public static final int ROLE_SELLER = 1;

    @NonNull2
    public static final String STATUS_BIDDING = "BIDDING";
    @NonNull2
    public static final String STATUS_SUCCESS = "SUCCESS";

    @NonNull2
    public static final String TAB_HISTORY = "HISTORY";

    /**
     * STATUS_QUEUED and STATUS_PENDING hold the same text, so comparing status strings cannot tell
     * them apart.
     */
    @NonNull2
    public static final String STATUS_QUEUED = "PENDING";

    @NonNull2
    public static final String STATUS_SETTLING = "SETTLING";

    @NonNull2
    public static final String STATUS_FAILED = "FAILED";

    @NonNull2
    public static final String STATUS_DELETED = "DELETED";

    @NonNull2
    public static final String STATUS_RELEASED = "RELEASED";

    @NonNull2
    public static final String STATUS_PENDING = "PENDING";

    public static final int MAX_BID_COUNT = 20;
    public static final int MIN_INCREMENT = 1;

    /**
     * FEE_RATE is a double while DISCOUNT_RATIO is a float, so 0.6f widened to double is not
     * exactly 0.6.
     */
    public static final double FEE_RATE = 0.62;

    public static final float DISCOUNT_RATIO = 0.6f;
}
