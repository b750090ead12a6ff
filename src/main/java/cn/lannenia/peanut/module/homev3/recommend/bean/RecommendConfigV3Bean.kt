package cn.lannenia.peanut.module.homev3.recommend.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.NewComerPackage

/**
 * 首页推荐配置。Keep stops shrinking from renaming the fields: Gson matches JSON keys by these
 * property names.
 */
@Keep
data class RecommendConfigV3Bean(
    /** 用户模式，如 PURE */
    val modes: List<String>? = null,
    /** 自动进房 */
    val auto_join_info: AutoJoinInfoV3Bean? = null,
    /** 新人礼包 */
    val new_comer_package: NewComerPackage? = null,
    /** 签到或任务中心入口 */
    val sign_or_task_center_info: SignOrTaskCenterInfoBean? = null,
    /** 1：弹出签到弹窗 */
    val pop_ups: Int? = 0,
    /** 1：显示签到按钮 */
    val sign_button: Int? = 0
)
