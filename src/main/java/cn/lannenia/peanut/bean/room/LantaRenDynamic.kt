/*
 * Holds a room's changeable settings, read from JSON by Gson: coupons, CP PK state, broadcast
 * styles, animations, seats and play configs. Snake_case properties match JSON keys by their own
 * names, while camelCase ones are bound to their keys through SerializedName. The interact_play
 * block passes through NullableJsonObjectAdapter and stays a raw JsonObject, so later code must
 * read its fields by key.
 */
package cn.lannenia.peanut.bean.room

import cn.lannenia.common.gson.NullableJsonObjectAdapter
import cn.lannenia.peanut.bean.GiftCell
import cn.lannenia.peanut.bean.room.coupon.DiscountBalance
import cn.lannenia.peanut.bean.room.coupon.DiscountReceive
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBean
import cn.lannenia.peanut.module.lantaren.market.bean.MarketChannelEntryBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadDisplayTimerBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldHeadSkinInfoBean

import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo

/**
 * Every constructor parameter has a default, so Kotlin adds a no-argument constructor that Gson
 * can use. Keys missing from the JSON then keep these defaults: false for reward, an empty string
 * for cpPKConfessionTip and null for the rest. All properties are nullable vars, so callers must
 * null-check each one before use.
 */
class LantaRenDynamic(
    //打折道具券
    var discount_balances: ArrayList<DiscountBalance>? = null,
    //限时可使用的打折道具券
    var discount_receives: ArrayList<DiscountReceive>? = null,
    //PK模式下，当前房间的红蓝方PK信息
    var cp_pk: CPPKInfo? = null,
    //房间内是否有未领取的奖励
    var reward: Boolean? = false,
    //碎片赠送展示名单
    var ktv_fast_gifts: ArrayList<GiftCell>? = null,
    //世界头条广播样式
    var world_head_line_skins: ArrayList<WorldHeadSkinInfoBean>? = null,
    //世界消息展示时间列表
    var world_message_duration_list: ArrayList<WorldHeadDisplayTimerBean>? = null,
    //逛一逛频道渠道信息入口
    var market_channel_entry: MarketChannelEntryBean? = null,
    //巨头来袭配置 god_coming
    @SerializedName("god_coming")
    var magnateConfig: MagnateConfigBean? = null,
    //欢迎动画列表
    @SerializedName("vip_ani_info")
    var welcomeAniInfo: WelcomeAniInfoBean? = null,
    // 歌房告白麦位信息
    @SerializedName("conf_seat")
    var confSeat: ConfessionSeatInfo? = null,
    //cp pk 告白提示语
    @SerializedName("cp_pk_conf_tip")
    var cpPKConfessionTip: String? = "",
    // PassFlower配置表
    @SerializedName("pass_flower_config")
    var dalbeZoConfig: DalbeZoConfigBean? = null,
    // 麦位视频卡片
    @SerializedName("video_card")
    var videoCard: cn.lannenia.im.bean.room.LantaRenVideoCardBean? = null,
    //互动玩法
    @SerializedName("interact_play")
    @JsonAdapter(NullableJsonObjectAdapter::class)
    var interactPlay: JsonObject? = null,
    //高品质派单厅 dispatch_hall
    @SerializedName("dispatch_hall")
    var selteDex: SelteDexBean? = null,
    // "voice_guide": { // 跟读打卡背景音乐配置
    //        "guide_daily_time" //  朗读总时长
    //    }
    @SerializedName("voice_guide")
    var voiceGuide: VoiceGuideConfig? = null
)
