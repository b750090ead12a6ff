package ff

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.net.SignParams
import app.observer.NetErrorSubscriber
import app.social.HttpRequest
import app.util.AppContextHolder
import cn.lannenia.im.bean.AiTimbreBean
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ai.AICost
import cn.lannenia.peanut.module.ai.bean.AiTimberCloneHomeBean
import cn.lannenia.peanut.module.ai.ui.AIToneRecordingActivity
import com.lannenia.base.mvp.model.BaseModel
import network.api.HttpClient

/**
 * Trains a timbre from one of the user's highlights (audio clips, each with its id, name, audio url
 * and length): the list, with the training price as its title, and a tap sends the highlight to
 * training through the recording page.
 */
class HighlightSelectDialog : DialogFragment() {

    private var aiCost: AICost? = null
    private val highlights = ArrayList<AiTimbreBean>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        loadHighlights(adapter)
        return AlertDialog.Builder(requireContext())
            .setTitle(aiCost?.msg ?: getString(R.string.txt_highlight))
            .setAdapter(adapter) { _, which -> train(highlights[which]) }
            .create()
    }

    private fun loadHighlights(adapter: ArrayAdapter<String>) {
        val page = activity as? AIToneRecordingActivity ?: return
        val params = SignParams.ParamsBuilder().build(AppContextHolder.getContext())
        // No file names this path; it uses the prefix of the other AI music requests.
        BaseModel.subscribe(
            page.lifecycleProvider,
            HttpRequest.create(Array<AiTimbreBean>::class.java, HttpClient.instance(), "api/auth/ai/music/timbre/highlight/list", params),
            object : NetErrorSubscriber<Array<AiTimbreBean>?>() {
                override fun onNext(t: Array<AiTimbreBean>?) {
                    highlights.clear()
                    highlights.addAll(t ?: emptyArray())
                    adapter.clear()
                    adapter.addAll(highlights.map { it.name ?: "" })
                }
            }
        )
    }

    private fun train(highlight: AiTimbreBean) {
        val page = activity as? AIToneRecordingActivity ?: return
        page.showLoading()
        page.presenter.postAICloneTrain(highlight.contentDuration ?: 0L, highlight.contentUrl, highlight.id, "HIGHLIGHT")
    }

    companion object {
        fun show(fragmentManager: FragmentManager, cloneHomeBean: AiTimberCloneHomeBean?, aiCost: AICost?) {
            if (fragmentManager.isStateSaved) return
            val dialog = HighlightSelectDialog()
            dialog.aiCost = aiCost
            dialog.show(fragmentManager, "HighlightSelectDialog")
        }
    }
}
