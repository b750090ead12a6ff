/*
 * Groups a draft, a works entry and model tabs, each nullable and null by default.
 */
package cn.lannenia.peanut.module.ai.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.bean.trend.ModelTabListInfoBean

@Keep
class AIMusicMakeMVBean(
    val draft: AIMusicMakeMVDraftBean? = null,
    val info: AIMusicWorksListBean? = null,
    val model_tab_list: ArrayList<ModelTabListInfoBean>? = null
)
