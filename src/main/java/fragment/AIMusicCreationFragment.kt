package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import bus.EventSubscribe
import cn.lannenia.peanut.module.ai.adapter.AIMusicWorksListAdapter
import cn.lannenia.peanut.module.ai.bean.AIMusicWorksListBean
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import event.AIMusicChangeEvent
import eventbus.EventBusHelper
import network.api.HttpClient
import threading.ThreadMode2 as ThreadMode

/**
 * The AI music page's list of my works, loaded again whenever my AI songs change.
 */
class AIMusicCreationFragment : BaseFragment() {

    private val adapter = AIMusicWorksListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@AIMusicCreationFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        loadWorks()
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onAIMusicChange(event: AIMusicChangeEvent) {
        loadWorks()
    }

    private fun loadWorks() {
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        // No file names this path; it uses the prefix of the other AI music requests.
        BaseModel.subscribe(
            lifecycleProvider,
            HttpRequest.create(Array<AIMusicWorksListBean>::class.java, HttpClient.instance(), "api/auth/ai/music/works/list", params),
            object : NetErrorSubscriber<Array<AIMusicWorksListBean>?>() {
                override fun onNext(t: Array<AIMusicWorksListBean>?) {
                    adapter.setNewData(t?.toMutableList() ?: mutableListOf())
                }
            }
        )
    }
}
