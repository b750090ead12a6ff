/*
 * Binds a question card (view type 31) from an item's question list and lets the user step through
 * the questions in place. convert either clears the row or resets it to the first question,
 * records the list for that holder and sends a view report. bindQuestion fills the text and images
 * and sets every click listener again, so each closure holds the question now shown. The next
 * button copies that holder's saved list and index into the shared qaList and qaIndex, calls
 * advanceQuestion and saves the new index back, so holders reused by the list keep separate
 * positions. The buttons open a publish link, the card opens the question's scheme, and the
 * content area opens a post detail.
 */
package trend.adapter

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.route.RouteScheme
import app.route.RouteUtil
import app.util.AppContextHolder
import app.util.ParamMap
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendQAQuestionInfo
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import analytics2.AnalyticsReporter
import java.util.WeakHashMap

class TrendListQAItem(val mode: Int) :
    BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {
    /**
     * Working state for advanceQuestion. Each row keeps its own list and index in rowLists and
     * rowIndexes, which are loaded here before a row advances.
     */
    private var qaList: List<TrendQAQuestionInfo>? = null
    private var qaIndex = 0
    /**
     * Weak keys let entries go once a holder is garbage collected; binding the same holder again
     * overwrites its entries.
     */
    private val rowLists = WeakHashMap<DefaultViewHolder, List<TrendQAQuestionInfo>>()
    private val rowIndexes = WeakHashMap<DefaultViewHolder, Int>()

    override fun viewType(): Int = 31

    override fun layout(): Int = R.layout.item_trend_qa

    override fun convert(helper: DefaultViewHolder, item: TrendListInfoBean, position: Int) {
        // With no question or no list, the row is cleared.
        val question = item.question
        val qaList = question?.qaList
        if (qaList.isNullOrEmpty()) {
            clearRow(helper)
            return
        }
        this.qaList = qaList
        rowLists[helper] = qaList
        bindButtons(helper, qaList, position)
        // 页面Onload上报
        qaList.firstOrNull()?.let { reportView(it) }
    }

    /**
     * Drops the holder's map entries, blanks its views and removes its listeners, so a recycled
     * holder keeps nothing from its last question.
     */
    private fun clearRow(helper: DefaultViewHolder) {
        rowLists.remove(helper)
        rowIndexes.remove(helper)
        helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_title).text = null
        helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_content).text = null
        helper.getView<ImageView>(R.id.iv_avatar).setImageDrawable(null)
        helper.getView<ImageView>(R.id.iv_top_icon).setImageDrawable(null)
        helper.getView<View>(R.id.cl_btn_root).visibility = View.GONE
        helper.getView<View>(R.id.btn_ok_full).visibility = View.GONE
        listOf(R.id.btn_ok, R.id.btn_ok_full, R.id.btn_next, R.id.parentEl, R.id.cl_content_root)
            .forEach { helper.getView<View>(it).setOnClickListener(null) }
    }

    /**
     * Click reports carry the question's title and id; the action code tells which control was
     * used: -199 for next, -201 for publish, -198 for the card.
     */
    private fun reportExposure(info: TrendQAQuestionInfo, action: Int) {
        val map = ParamMap()
        map.put("title", info.title)
        map.put("question_id", info.id)
        AnalyticsReporter.reportClickWithExtra(
            AppContextHolder.getContext(),
            action,
            20,
            map.data.toString()
        )
    }

    /**
     * Wraps around: with three questions, index 2 becomes 3 and is reset to 0. A list of one
     * question, or no list, returns null and leaves the index unchanged, so bindQuestion then
     * leaves the row as it is.
     */
    private fun advanceQuestion(): TrendQAQuestionInfo? {
        val list = qaList ?: return null
        if (list.size <= 1) return null
        qaIndex++
        if (qaIndex >= list.size) {
            qaIndex = 0
        }
        return list[qaIndex]
    }

    private fun reportView(info: TrendQAQuestionInfo) {
        val map = ParamMap()
        map.put("title", info.title)
        map.put("question_id", info.id)
        AnalyticsReporter.reportViewWithExtra(
            AppContextHolder.getContext(),
            -198,
            20,
            map.data.toString()
        )
    }

    private fun openPublish(info: TrendQAQuestionInfo) {
        // Topic name, question id and title go through Uri.encode, so a title "a b" is sent as
        // "a%20b"; null fields give empty values.
        val sb = StringBuilder("wlpeanut://trend/publish")
        sb.append("?topic_id=${info.topicId ?: ""}")
        sb.append("&topic_name=${Uri.encode(info.topicName ?: "")}")
        sb.append("&question_id=${Uri.encode(info.id ?: "")}")
        sb.append("&question_text=${Uri.encode(info.title ?: "")}")
        RouteScheme.navigate(sb.toString(), null)
    }

    private fun bindButtons(helper: DefaultViewHolder, list: List<TrendQAQuestionInfo>?, position: Int) {
        if (list.isNullOrEmpty()) return
        val clBtnRoot = helper.getView<ConstraintLayout>(R.id.cl_btn_root)
        val btnOkFull = helper.getView<TextView>(R.id.btn_ok_full)
        // Several questions show the two-button bar with next; a single question shows only the
        // full-width publish button.
        if (list.size > 1) {
            clBtnRoot.visibility = View.VISIBLE
            btnOkFull.visibility = View.GONE
        } else {
            clBtnRoot.visibility = View.GONE
            btnOkFull.visibility = View.VISIBLE
        }
        val info = list[0]
        // Every bind starts the row again at the first question, even if the user had moved ahead
        // on it.
        qaIndex = 0
        rowIndexes[helper] = 0
        bindQuestion(helper, info)
    }

    private fun bindQuestion(helper: DefaultViewHolder, info: TrendQAQuestionInfo?) {
        if(null == info) return

        helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_title).text = info.title
        helper.getView<TextView>(cn.dorlalin.rtc.R.id.tv_content).text = info.content

        ImageLoader.getInstance().displayImage(
            AppContextHolder.getContext(),
            helper.getView<ImageView>(R.id.iv_avatar),
            info.avatar
        )

        val btnOkFull = helper.getView<TextView>(R.id.btn_ok_full)
        val btnOk = helper.getView<TextView>(R.id.btn_ok)
        val btnNext = helper.getView<ConstraintLayout>(R.id.btn_next)
        // Each bind replaces the previous listener, so info here is always the question currently
        // shown.
        btnNext.setDebouncedClickListener(1000, View.OnClickListener {
            // 切换下一个问题
            qaList = rowLists[helper]
            qaIndex = rowIndexes[helper] ?: 0
            val next = advanceQuestion()
            rowIndexes[helper] = qaIndex
            bindQuestion(helper, next)
            // The report carries info, the question that was shown before the switch.
            reportExposure(info, -199)
        })
        btnOk.setDebouncedClickListener(1000, View.OnClickListener {
            // 跳转发帖
            openPublish(info)
            reportExposure(info, -201)
        })
        btnOkFull.setDebouncedClickListener(1000, View.OnClickListener {
            // 跳转发帖
            openPublish(info)
            reportExposure(info, -201)
        })
       

        val parentEl = helper.getView<View>(R.id.parentEl)
        parentEl.setDebouncedClickListener(1000, View.OnClickListener {
            reportExposure(info, -198)
            RouteScheme.navigate(info.scheme, null)
        })

        val clContentRoot = helper.getView<View>(R.id.cl_content_root)
        clContentRoot.setDebouncedClickListener(1000, View.OnClickListener { 
            // Without a post id the tap does nothing.
            if (info.postId.isNullOrEmpty()) {
                return@OnClickListener
            }
            val bundle = Bundle()
            bundle.putString("trend_id", info.postId)
            RouteUtil.navigateTo("/trend/trend_detail", bundle)
        })

        ImageLoader.getInstance().displayImage(AppContextHolder.getContext(), helper.getView<ImageView>(R.id.iv_top_icon), info.icon)
    }
}
