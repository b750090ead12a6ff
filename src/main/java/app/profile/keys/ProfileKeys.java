/*
 * Holds string key constants for profile fields. Every value is lowercase except ENCRYPTION, whose
 * value is uppercase, so any exact key comparison must match that case.
 */
package app.profile.keys;

import f41.l_2;

public final class ProfileKeys {

    /**
     * 财富
     */
    @l_2
    public static final String WEALTH = "wealth";

    /**
     * 新人
     */
    @l_2
    public static final String NEWCOMER = "newcomer";

    /**
     * 勋章
     */
    @l_2
    public static final String MEDALS = "medals";

    /**
     * 标签
     */
    @l_2
    public static final String TAGS = "tags";

    /**
     * CDN 标签
     */
    @l_2
    public static final String CDN_TAGS = "cdn_tags";

    /**
     * 加密
     */
    @l_2
    public static final String ENCRYPTION = "ENCRYPTION";

}
