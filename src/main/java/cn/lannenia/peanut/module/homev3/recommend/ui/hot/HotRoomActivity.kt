/*
 * Hosts a HotRoomFragment and keeps the screen's secondary title in line with the recommend tag.
 * onCreate copies the "config_id" and "title" extras into GameOptionsStore, which the fragment's
 * request and the tracking parameters both read. It also shows the tag as the secondary title
 * right away. The activity is registered with EventBusHelper from onCreate to onDestroy, so a
 * ToggleHotRoomTitleEvent posted by the fragment can replace that title.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui.hot

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.chat.state.GameOptionsStore
import threading.ThreadMode2
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleHotRoomTitleEvent
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.JsonParams
import org.json.JSONObject
import analytics2.EventReporter
import eventbus.EventBusHelper
import rxbus.RxProducer

/**
 * 热门房间列表
 */
@Route(path = "/main/hot/room_list")
class HotRoomActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return HotRoomFragment()
    }

    override fun fitsSystemWindows(): Boolean = false

    /**
     * The values are read from GameOptionsStore at call time, so they include any title the
     * fragment wrote there after loading.
     */
    override fun getAutoTrackEventParams(): JSONObject? {

        return EventReporter.buildContentJsonWithArgs(
            -7L,
            21,
            JsonParams().apply {
                put(
                    "id",
                    GameOptionsStore.selectedCategory
                )
                put(
                    "title",
                    GameOptionsStore.recommendTag
                )
            }.json.toString()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.register(this)
        // Only a present extra changes the category; without it, whatever selectedCategory
        // GameOptionsStore already holds stays in use.
        intent.getStringExtra("config_id")?.let { configId ->
            GameOptionsStore.selectedCategory = configId
        }
        // 保存从上个页面传过来的标签
        GameOptionsStore.recommendTag = intent.getStringExtra("title").orEmpty()
        adjustTopBarForStatusBar()
        setSecondaryText(
            GameOptionsStore.recommendTag
        )
    }

    override fun onDestroy() {
        // Unregistering here matches the register call in onCreate, so no further title events
        // reach a destroyed activity.
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * 修改 title text
     */
    @RxProducer(thread = ThreadMode2.MAIN_THREAD)
    fun onToggleHotRoomTitleEvent(event: ToggleHotRoomTitleEvent?) {
        // A null event is ignored, but a non-null event with a null title is still passed to
        // setSecondaryText.
        if (event == null) {
            return
        }
        setSecondaryText(event.title)
    }

    override fun isBottomLineVisible(): Boolean = true

}
