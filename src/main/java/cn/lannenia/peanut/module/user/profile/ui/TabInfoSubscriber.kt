/*
 * Stores the tab configuration reply as JSON under the key mine_tab_item_v2; a null reply stores
 * nothing and errors go to the base handling.
 */
package cn.lannenia.peanut.module.user.profile.ui

import app.json.JsonUtils
import app.observer.NetErrorSubscriber
import app.util.SpUtils
import cn.lannenia.peanut.bean.TabInfoV2Bean
import net.gardanex.ApiException

/** Tab配置(V2)回调：缓存到本地 */
class TabInfoSubscriber : NetErrorSubscriber<TabInfoV2Bean>() {
    override fun onNext(t: TabInfoV2Bean?) {
        t?.let {
            // 存储到本地
            SpUtils.putString("mine_tab_item_v2", JsonUtils.toJson(it))
        }
    }

    override fun onError(e: ApiException) {
        super.onError(e)
    }
}
