/*
 * Hosts the hot song screen as an ARouter destination and gives the page framework its page key,
 * stat arguments and parent container. selectTabFromIntent runs in onCreate and again from
 * onNewIntent, pushing a "tab_position" extra into the tab LiveData of SongHomeViewModel.
 * PageWatcher is attached after layout and tab setup in onCreate and detached in onDestroy.
 */
package cn.lannenia.peanut.module.lantaren.hotsong

import analytics.PageInfoProvider
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.main.PageWatcher
import cn.lannenia.peanut.module.main.h5.CommonH5Helper
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import org.json.JSONObject
import page.PageContainer
import page.PageHost
import songhome.SongHomeViewModel

@Route(path = "/hi_sing/home")
class HotSongActivity : BaseActivity(), PageHost, PageContainer {

    override fun isAutoStatEnabled(): Boolean {
        return false
    }

    override fun getPageKey(): String {
        return "HOT_SONG_INDEX"
    }

    override fun getPageStatArgs(): JSONObject? {
        return PageInfoProvider.buildPageInfo(-1001L, 21)
    }

    override fun getParentView(): ViewGroup {
        return findViewById(R.id.fl_parent_view)
    }

    /**
     * Returns early when the extra is missing or empty. Otherwise the ViewModel comes from this
     * activity's provider, so fragments asking the activity for it share the same LiveData;
     * setValue must be called on the main thread.
     */
    fun selectTabFromIntent() {
        val tabPosition = intent?.getStringExtra("tab_position")
        if (tabPosition.isNullOrEmpty()) {
            return
        }
        (ViewModelProvider(this)[SongHomeViewModel::class.java].getTabLiveData() as MutableLiveData<String>).setValue(tabPosition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_song)
        CommonH5Helper.registerLifecycle(this)
        selectTabFromIntent()
        PageWatcher.getInstance().attach(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        PageWatcher.getInstance().detach()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        selectTabFromIntent()
    }
}
