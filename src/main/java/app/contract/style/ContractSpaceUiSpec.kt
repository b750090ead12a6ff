package app.contract.style

import androidx.annotation.AnyRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import cn.lannenia.im.R

/**
 * 山盟空间 UI 配置规格类
 *
 * 使用约束：
 * - 资源类字段只接收 layoutRes/drawableRes/stringRes/colorRes/dimenRes 等资源 id。
 * - spec 仅描述“结构与开关”，不携带任何业务状态（请求/数据）。
 */
data class ContractSpaceUiSpec(
    /** 是否启用视频背景 */
    val enableVideoBackground: Boolean = true,

    /** 页面背景资源 */
    @param:AnyRes val pageBackgroundRes: Int? = R.color.color_c7b8ff,

    /** 底部是否使用预览留白 */
    val usePreviewBottomSpace: Boolean = false,

    /** 是否显示保存到本地按钮 */
    val showSaveLocalButton: Boolean = false,

    /** Header 是否启用额外交互 */
    val enableHeaderExtraInteraction: Boolean = true,

    /** 关系区顶部间距 */
    @param:DimenRes val relationSectionTopMarginRes: Int = R.dimen.dimen_72_dp,
    /** 内容区顶部间距 */
    @param:DimenRes val contentSectionTopMarginRes: Int = R.dimen.dimen_30_dp,
    /** 关系区布局 */
    @param:LayoutRes val relationSectionLayoutRes: Int = cn.lannenia.sweet.R.layout.contract_detail_fragment_kiss_view_relation,
    /** 关系条目布局 */
    @param:LayoutRes val relationItemLayoutRes: Int = cn.lannenia.sweet.R.layout.contract_detail_fragment_kiss_item_relation,
    /** 关系条目是否优先使用 CP 展示图标 */
    val preferCpDisplayIconForRelationItem: Boolean = false,

    /** Header 布局 */
    @param:LayoutRes val headerLayoutRes: Int = cn.lannenia.sweet.R.layout.contract_detail_fragment_kiss_header,

    /** Header 中是否显示标题图片 */
    val showHeaderTitleImage: Boolean = true,
    /** 标题文本资源 */
    @param:StringRes val titleTextRes: Int = cn.lannenia.sweet.R.string.txt_kiss_space,
    /** 标题文字颜色资源 */
    @param:ColorRes val titleTextColorRes: Int = cn.dorlalin.rtc.R.color.color_eeeeee,
    /** 返回按钮资源 */
    @param:DrawableRes val backIconRes: Int = R.drawable.bar_icon_back_white,
    /** 更多按钮资源 */
    @param:DrawableRes val moreIconRes: Int = cn.lannenia.sweet.R.drawable.contract_kiss_more_iv,

    /** 标题栏展开时背景色 */
    @param:ColorRes val titleBarExpandedBackgroundColorRes: Int = R.color.trans,
    /** 标题栏折叠时背景色 */
    @param:ColorRes val titleBarCollapsedBackgroundColorRes: Int = R.color.color_1d1e60,

    /** 是否启用标题栏滚动联动 */
    val enableScrollTitleBar: Boolean = true,
    /** 是否允许跳转个人主页 */
    val enableProfileJump: Boolean = true,
    /** 自己查看时是否显示更多按钮 */
    val showMoreButtonForSelf: Boolean = true,
    /** 任务板为空时是否仍显示关系区 */
    val showRelationSectionWhenEmptyFromLimit: Boolean = true,
    /** 是否显示关系区箭头按钮 */
    val showRelationArrowButton: Boolean = true,

    /** 是否显示每日任务 */
    val showDailyTask: Boolean = true,
    /** 每日任务区布局 */
    @param:LayoutRes val taskSectionLayoutRes: Int = cn.lannenia.sweet.R.layout.contract_detail_fragment_kiss_view_task,
    /** 任务条目样式 */
    val taskItemUiStyle: TaskItemStyle = TaskItemStyle(),

    /** 任务板区布局 */
    @param:LayoutRes val limitSectionLayoutRes: Int = cn.lannenia.sweet.R.layout.contract_detail_fragment_kiss_view_limit,
    /** 任务板条目样式 */
    val limitItemUiStyle: ContractLimitItemUiStyle = ContractLimitItemUiStyle(),

    /** 战绩区布局 */
    @param:LayoutRes val fightSectionLayoutRes: Int = cn.lannenia.sweet.R.layout.contract_detail_fragment_kiss_view_fight,
    /** 战绩条目样式 */
    val fightItemUiStyle: ContractFightItemUiStyle = ContractFightItemUiStyle(),
    /** 战绩汇总高亮文字颜色 */
    @param:ColorRes val fightSummaryHighlightTextColorRes: Int = R.color.color_ff69c8,

    /** 任务板是否显示空状态 */
    val showLimitEmptyState: Boolean = true,
    /** 战绩区是否显示空状态 */
    val showFightEmptyState: Boolean = true,
)
