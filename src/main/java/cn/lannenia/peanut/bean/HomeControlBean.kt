/*
 * Carries the platform settings that the home screen reads: the tab list and selected tab,
 * minor-mode info, domain allow lists, popup contents, a sensitive-word list and feature switches.
 * Fields annotated with SerializedName map from snake_case JSON keys, while the rest take their
 * JSON key from the property name as written. The series_effect payload stays a raw JsonElement,
 * so its structure is left to whoever reads it. Callers asking for the new-UI check get true only
 * when version is exactly 1, so a null or 0 version keeps the older layout.
 */
package cn.lannenia.peanut.bean

import cn.lannenia.peanut.module.cyrevo.model.CyreVoGuideConfig
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.lannenia.work.bean.DialogTip

/**
 * des：平台信息
 **/
class HomeControlBean(

    /**
     * 主页切换的标签列表
     */
    var home_tabs: List<HomeControlItem>? = null,

    /**
     * 需要展示的的大厅列表
     */
    val selected_tab: Int,

    /**
     * 上报接口返回给服务器
     */
    val scheme: String?,
    /**
     * 青少年模式
     */
    val minor: MinorInfoBean? = null,

    /**
     * 萌新专场
     */
    val mengxin_guide: Int,

    /**
     * 推荐讨论帖子弹窗信息
     */
    @SerializedName("soft_recommend_pop")
    var softRecommendPopBean: SoftRecommendPopBean?,

    /**
     * 0:主新UI，1、首页新UI沉浸式
     */
    val version: Int? = 0,

    /**
     * 全局广场房间ID
     */

    val global_chat_room_id: String? = "",

    /**
     * 新用户贴贴弹窗title与内容
     */
    val post_config: NewUserPostPop? = null,

    /**
     * 图片域名白名单
     */
    @SerializedName("image_domain_config")
    val imageDomainConfig: WhiteDomainConfig?,

    /**
     * 域名白名单
     */
    @SerializedName("web_domain_config")
    val webDomainConfig: WhiteDomainConfig?,

    /**
     * 实名认证，进入广场，房间，身份证正反检测弹窗 Bean
     */
    val real_auth_popup: DialogTip? = null,

    /**
     * AI生成合成后是否展示水印（0：不展示；1：展示）
     */
    @SerializedName("aigc_logo_switch")
    val aigcLogoSwitch: Int? = 0,

    /**
     * 敏感词列表
     */
    @SerializedName("dun_msg_list")
    var dunMsgList: MutableList<String>? = null,
    @SerializedName("anchor_growth_guide")
    val cyreVoGuide: CyreVoGuideConfig? = null,
    @SerializedName("gift_panel_config")
    val giftPanelConfig: GiftPanelConfig? = null,
    @SerializedName("series_effect")
    val seriesEffect: JsonElement? = null
) {

    /**
     * 统一当前版本是不是可用 新UI
     */
    fun checkCanSwitchNewUI() = version == 1

    /**
     * Never returns null. When anchor_growth_guide was absent, each call builds a new default
     * CyreVoGuideConfig and does not cache it.
     */
    fun toCyreVoGuideConfig(): CyreVoGuideConfig {
        return cyreVoGuide ?: CyreVoGuideConfig()
    }
}
