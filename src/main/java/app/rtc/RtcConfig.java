/*
 * Holds the settings an RTC session starts with: app key, channel, user id and role.
 */
package app.rtc;

/**
 * RTC配置类
 */
public class RtcConfig {
    public static final int MODE_LIVE = 1;
    public static final int MODE_NORMAL = 0;
    /**
     * The role the three-argument constructor passes on when the caller gives none.
     */
    public static final int UNSET_VALUE = -1;

    /**
     * App Key
     */
    public String appKey;
    /**
     * 是否启用
     */
    public boolean enabled;
    /**
     * 频道名称
     */
    public String channelName;
    /**
     * 用户ID
     */
    public long uid;
    /**
     * 角色
     */
    public int role;

    public RtcConfig(String appKey, String channelName, long uid) {
        this(appKey, channelName, uid, UNSET_VALUE);
    }

    /**
     * Every new config starts with enabled set to true; the arguments are stored as given, with no
     * checks.
     */
    public RtcConfig(String appKey, String channelName, long uid, int role) {
        this.enabled = true;
        this.appKey = appKey;
        this.channelName = channelName;
        this.uid = uid;
        this.role = role;
    }
}
