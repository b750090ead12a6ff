package effectview

import cn.lannenia.peanut.module.effect.bean.EffectTemplateListBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The effect home: the template lists of its tabs, and a failed load.
 */
interface EffectHomeView : BaseView<ActivityEvent> {

    fun onLoadError(tr: Throwable?)

    /** A template list for the tab of [requestedTabType] (-1 for none). */
    fun onTemplateListLoaded(bean: EffectTemplateListBean?, requestedTabType: Int)

    /** The presenter's name for a loaded list. */
    fun showEffectList(bean: EffectTemplateListBean?, requestedTabType: Int) = onTemplateListLoaded(bean, requestedTabType)

    /** The presenter's name for a failed load. */
    fun showError(tr: Throwable?) = onLoadError(tr)
}
