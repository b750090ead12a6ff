package tone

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
import cn.lannenia.im.bean.AiTimbreBean
import cn.lannenia.peanut.module.ai.adapter.MyTimbreAdapter
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.base.mvp.model.BaseModel
import eventbus.EventBusHelper
import events.TimbreGuideEvent
import network.api.HttpClient

/**
 * The my-timbres page's list: the user's recorded timbres, loaded each time the page comes back.
 * An empty list asks the page to show its guide to recording a timbre.
 */
class ToneListFragment : BaseFragment() {

    private val adapter = MyTimbreAdapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ToneListFragment.adapter
        }

    override fun onResume() {
        super.onResume()
        loadTimbres()
    }

    private fun loadTimbres() {
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        // No file names this list's path; it uses the prefix of the other AI music requests.
        BaseModel.subscribe(
            lifecycleProvider,
            HttpRequest.create(Array<AiTimbreBean>::class.java, HttpClient.instance(), "api/auth/ai/music/timbre/list", params),
            object : NetErrorSubscriber<Array<AiTimbreBean>?>() {
                override fun onNext(t: Array<AiTimbreBean>?) {
                    val list = t?.toList() ?: emptyList()
                    adapter.setNewData(list)
                    EventBusHelper.post(TimbreGuideEvent(list.isEmpty()))
                }
            }
        )
    }
}
