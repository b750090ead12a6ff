package cn.lannenia.peanut.bean

import com.google.gson.annotations.SerializedName

/**
 * 统一分发所有config字段
 */

class ConfigsDistributeBean(
    @SerializedName("match/setting")
    val matchSetting: String? = "",//匹配设置项
    @SerializedName("enter_txt")  //进房公告字样
    val enterTxt: String? = "",
    @SerializedName("highligthtime")
    val highLightTime: String? = "",
    @SerializedName("scheme_config")  //scheme 后端配置
    val schemeConfig: String? = "",
    @SerializedName("recharge/preventing_addiction_202")  //第二版防沉迷灰色域名
    val newRechargePreventingAddiction: String? = "",
    @SerializedName("level_limit")  //等级限制提示
    val levelLimit: String? = "",
    @SerializedName("redpacket_skin")  //红包皮肤配置
    val redPacketSkin: String? = "",
    @SerializedName("live_room_config")  //直播间综合配置
    val liveRoomConfig: String? = "",
    @SerializedName("gift_wall_config")  //礼物墙装扮配置
    val prinoLiaConfig: String? = "",
    @SerializedName("blind_config_vista")  //新版盲盒礼物动画配置
    val blindConfig: String? = "",
    @SerializedName("prize_draw_gift_config")  //连得动画礼物数组配置
    val zenreRixGiftConfig: String? = "",
    @SerializedName("vip_dress_up_config")  //vip装扮配置
    val vipResourceConfig: String? = "",
    @SerializedName("emoticon_config")  //表情配置
    val emoticonConfig: String? = "",
    @SerializedName("app_global_config")  //app全局配置
    val appGlobalConfig: String? = "",
    @SerializedName("apm_plus_switch")  //apm监控配置
    val apmPlusSwitch: String? = "",
    @SerializedName("rtc_config")  //全局音频配置
    val rtcConfig: String? = "",
)
