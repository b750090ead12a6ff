package cache

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean

/**
 * The crush call match screen's last loaded page of users, with its price, call minutes and rules:
 * the screen sets it when the list loads, and the user card dialog reads the same page.
 */
object MatchPageCache {
    var data: BasePageBean<MatchUserContentBean>? = null

    /** The same page, under the name the user card dialog reads. */
    val pageBean: BasePageBean<MatchUserContentBean>?
        get() = data
}
