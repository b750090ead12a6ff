/*
 * Holds the app-wide startup configuration mapped from a JSON payload: resource CDN prefixes,
 * feature switches, IM and payment settings, report types, and game, popup and tab configuration,
 * all as public fields apart from one private list. Gson maps each field by its own name unless
 * @SerializedName gives a different JSON key, so renaming a plain field changes which key it
 * reads. @Keep on the class and its nested types stops the shrinker from renaming or removing
 * them, which keeps that name-based mapping intact. The only logic is isLantaRenCheckEnabled,
 * which reads the switch mapped from voice_room_check_switch.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lannenia.im.bean.IMConfig;
import cn.lannenia.peanut.bean.sing.SongPickGift;
import cn.lannenia.peanut.bean.draveno.DraveNoConfigBean;

import com.google.gson.annotations.SerializedName;
import com.lannenia.work.bean.MakeFriendsTagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public class InitInfoBean {

    public String gift_cdn;
    public String zip_gift_cdn;
    public String bg_icon;
    public String bottom_icon;
    public String fans_club_level_cdn;
    public String pay_channel;
    public IMConfig im;
    public FriendInitBean friend;
    public List<ReportTypeBean> report_types;
    /**
     * Starts at 0. The class has only the implicit no-argument constructor, so Gson runs field
     * initializers and this default stands when the key is absent.
     */
    public int unlock_photos_diamond = 0;
    public int screen_shot;
    public int login_password_status;
    /**
     * Defaults to 1 rather than 0, so a payload without im_gzip leaves this at 1.
     */
    public int im_gzip = 1;
    public String dress_up_cdn;
    public ImagePrefixBean image;

    @Nullable
    public String custom_service_url;

    public ChatTipBean text_init_info;

    public long pk_punish_time;

    public List<String> pk_animations;

    public MakeFriendsTagBean official_tag;

    public String room_tip;

    @SerializedName("ai_clone_icon")
    public String aiCloneIcon;

    @SerializedName("video_match_icon")
    public String videoMatchIcon;

    /**
     * body加密状态
     */
    @Nullable
    public Integer body_encrypt;

    @SerializedName("requirement_room_icon")
    public String requirementRoomIcon;

    public List<String> voice_tips;

    @Nullable
    public cn.lannenia.peanut.bean.init.SoundRay user_sound_ray;

    public BackpackBean backpack;
    @SerializedName("room_dress_up")
    public BackpackBean roomDressUp;

    public ArrayList<AccompanyFeedConfigBean> accompany_feeds_select;
    public List<AccompanyTagsBean> accompany_tags;

    public List<String> customer_uids;

    @SerializedName("chat_tags")
    @Nullable
    public Map<String, String> chatTags;

    // 常规互动游戏配置
    public List<H5GameServerConfig> interact_game_config;

    public int[] heat_level;

    public LantaRenRedPacket voice_room_red_packet;

    @Nullable
    public List<TabConfig> bottom_tabs;

    @Nullable
    public List<String> modes;


    /**
     * Same WhiteDomainConfig type as imageDomainConfig below; only the JSON key, web_domain_config
     * versus image_domain_config, tells them apart.
     */
    @SerializedName("web_domain_config")
    public WhiteDomainConfig webDomainConfig;

    @SerializedName("image_domain_config")
    public WhiteDomainConfig imageDomainConfig;

    public DraveNoConfigBean tree_hole_config;

    /**
     * Read from the voice_room_check_switch key and defaults to 0, which isLantaRenCheckEnabled
     * treats as off.
     */
    @SerializedName("voice_room_check_switch")
    public int lantaRenCheckSwitch = 0;

    public PopupConfig popup_config;

    public SudGameInitConfigBean game_init_config;

    public SongPickGift song_pick_gift;

    public MatchSettingBean match_setting;

    /**
     * The backing list is private but Gson still fills it through reflection; callers read it only
     * here and get null when the key is absent.
     */
    public List<String> getAiMusicPraiseTexts() {
        return aiMusicPraiseTexts;
    }

    public int show_pretty_shop_enter = 0;

    @SerializedName("ai_music_praise_texts")
    private List<String> aiMusicPraiseTexts;

    /**
     * True only for exactly 1; 0, 2 or any other value means off.
     */
    public boolean isLantaRenCheckEnabled() {
        return lantaRenCheckSwitch == 1;
    }

    @Keep
    public static class ReportTypeBean {
        public long id;
        public String name;
        public int need_note_pic;
        public String note_desc;

        /**
         * Lets code build a report type with only an id and a name; need_note_pic and note_desc
         * stay 0 and null.
         */
        @Keep
        public ReportTypeBean(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    @Keep
    public static class FriendInitBean {
        public int limit;
        public int time;
    }

    @Keep
    public static class AccompanyFeedConfigBean {
        public int id;
        public String name;
    }

    @Keep
    public static class H5GameServerConfig {
        public String game_id;  // 游戏ID
        public String game_name;  // 游戏名称
        public float ratio; // 需要的横竖屏比例宽与高比
        public String url;  // 游戏的基础链接
        public int support_landscape; // 是否支持横竖屏
        public String loading_url; // loading界面加载的链接
        public String allowedHosts; // 允许加载的域名

        @NonNull
        @Override
        public String toString() {
            // Prints each field on its own line for logging; allowedHosts is left out of the
            // output.
            return "game_id=" + game_id + "\n" +
                    "game_name:" + game_name + "\n" +
                    "ratio:" + ratio + "\n" +
                    "url:" + url + "\n" +
                    "support_landscape:" + support_landscape + "\n" +
                    "loading_url:" + loading_url;
        }
    }

    @Keep
    public static class PopupConfig {
        public int default_weight_score; // 默认弹窗权重分
        public List<PopupItemConfig> list; // 各弹窗配置集合
    }

    @Keep
    public static class PopupItemConfig {
        public String type; // 弹窗类型
        public int weight_score; // 权重分
    }
}
