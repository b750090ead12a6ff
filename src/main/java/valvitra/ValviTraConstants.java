/*
 * Gathers string keys, type values and a page size for the valvitra code; every member is a
 * compile-time constant, so the compiler copies these values into the code that uses them.
 */
package valvitra;

import annotations.NonNull2;

public final class ValviTraConstants {
    /**
     * 0xf is 15.
     */
    public static final int PAGE_SIZE = 0xf;
    public static final @NonNull2 String KEY_TYPE_PAY = "type_pay";
    public static final @NonNull2 String KEY_RULE = "rule";
    public static final @NonNull2 String KEY_LEVEL = "level";
    public static final @NonNull2 String KEY_PRETTY_NUM_ID = "valviTraId";
    public static final @NonNull2 String KEY_PRETTY_NUM = "pretty_num";
    public static final @NonNull2 String KEY_PRETTY_NUM_PRICE = "pretty_num_price";
    public static final @NonNull2 String KEY_EXPIRE_TIME = "expire_time";
    /**
     * TYPE_ values are uppercase and String.equals is case-sensitive, so "buy" would not match
     * TYPE_BUY.
     */
    public static final @NonNull2 String TYPE_BUY = "BUY";
    public static final @NonNull2 String TYPE_RENEW = "RENEW";
    public static final @NonNull2 String TYPE_BIND = "BIND";
    public static final @NonNull2 String KEY_POSITION = "position";
    public static final @NonNull2 String KEY_PRETTY_EXCHANGE = "pretty_exchange";
    public static final @NonNull2 String TYPE_NOBLE = "NOBLE";
}
