/*
 * Declares the one callback that receives the home tab list, which may be null.
 */
package homeview

import cn.lannenia.peanut.bean.HomeControlItem
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 首页：首页的 Tab 配置加载结果
 */
interface IHomeView : BaseView<FragmentEvent> {
    fun onControlItemsLoaded(list: List<HomeControlItem>?)
}
