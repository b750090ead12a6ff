/*
 * Gathers constants shared by the RTC code: provider names in plain and CDN form, quality levels,
 * a switch delay, KTV recording file names, string keys, and numeric codes and statuses. All are
 * compile-time constants, so changing a value means recompiling every class that reads it.
 */
package app.rtc;

public final class RtcKeys {
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_NONE = -1;
    /**
     * Quality levels run from low 0 through medium 1 to high 2.
     */
    public static final int QUALITY_HIGH = 2;
    public static final int QUALITY_LOW = 0;
    public static final int QUALITY_MEDIUM = 1;
    public static final int SWITCH_DELAY_MS = 500;
    /**
     * Each provider has a plain name and a CDN name; the CDN name is the plain name followed by
     * _CDN.
     */
    @f41.l_2
    public static final String AGORA_RTC_CDN_PROVIDER = "AGORA_RTC_CDN";
    @f41.l_2
    public static final String AGORA_RTC_PROVIDER = "AGORA_RTC";
    @f41.l_2
    public static final String BYTEDANCE_RTC_CDN_PROVIDER = "BYTEDANCE_RTC_CDN";
    @f41.l_2
    public static final String BYTEDANCE_RTC_PROVIDER = "BYTEDANCE_RTC";
    @f41.l_2
    public static final String HOT_SWITCH_TAG = "RtcHotSwitch";
    @f41.l_2
    public static final RtcKeys INSTANCE = new RtcKeys();
    @f41.l_2
    public static final String KTV_RECORD_FILE = "ktv_record_main.aac";
    @f41.l_2
    public static final String KTV_RECORD_FRAGMENT_DIR = "fragment/";
    /**
     * Takes one %s argument: String.format with "1" yields fragment//ktv_record_fragment_1.mp3.
     * Fragments are mp3 files, while the main recording is an aac file.
     */
    @f41.l_2
    public static final String KTV_RECORD_FRAGMENT_FORMAT = "fragment//ktv_record_fragment_%s.mp3";
    @f41.l_2
    public static final String KTV_RECORD_TAG = "ktv_record";
    @f41.l_2
    public static final String NE_RTC_CDN_PROVIDER = "NE_RTC_CDN";
    @f41.l_2
    public static final String NE_RTC_PROVIDER = "NE_RTC";
    public static final int STATUS_1 = 1;
    public static final int STATUS_150 = 150;
    public static final int STATUS_151 = 151;
    public static final int STATUS_242 = 242;
    public static final int STATUS_300 = 300;
    public static final int STATUS_50 = 50;
    public static final int STATUS_51 = 51;
    public static final int STATUS_NONE = -1;
    public static final int STATUS_ZERO = 0;
    @f41.l_2
    public static final String TECENT_RTC_CDN_PROVIDER = "TECENT_RTC_CDN";
    @f41.l_2
    public static final String TECENT_RTC_PROVIDER = "TECENT_RTC";
    @f41.l_2
    public static final String URL_KEY = "url";
    @f41.l_2
    public static final String VOLUME_KEY = "volume";
    @f41.l_2
    public static final String ZEGO_RTC_CDN_PROVIDER = "ZEGO_RTC_CDN";
    @f41.l_2
    public static final String ZEGO_RTC_PROVIDER = "ZEGO_RTC";
    /**
     * This is the string "0", not the int 0 that STATUS_ZERO holds.
     */
    @f41.l_2
    public static final String ZERO_VALUE = "0";
}
