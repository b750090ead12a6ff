/*
 * Binds a PK question card (view type 33) from data.question.pkInfo. Rows without answers are
 * blanked. The others get the icon, title, up to five avatars, a formatted user count, the end
 * text and a nested answer list, followed by an exposure report. Tapping an answer opens the
 * question's scheme when selfSelect is 1; otherwise it reports the click and posts a vote through
 * TrendModel, whose TrendQaVoteCallback copies the returned pkInfo into mData at the tapped row,
 * posts a RefreshQAItemEvent and opens the scheme.
 */
package trend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import analytics2.AnalyticsReporter

import app.common.RefreshQAItemEvent
import app.net.HttpObserver
import app.route.RouteScheme
import app.view.click.setDebouncedClickListener

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.bean.trend.PostTrendQABody
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.bean.trend.TrendListQuestion
import cn.lannenia.peanut.bean.trend.TrendQAAnswer
import cn.lannenia.peanut.bean.trend.TrendQAInfoBean
import cn.lannenia.peanut.module.trend.adapter.TrendQAAnswerAdapter
import cn.lannenia.sweet.R
import cn.dorlalin.rtc.R as RtcR

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

import app.util.AppContextHolder
import app.util.ParamMap


import org.greenrobot.eventbus.EventBus

import toast.ToastUtils

import trend.model.TrendModel

/**
 * Card for a PK question. The five avatar views are cached on the provider itself and collected
 * again when a different row is bound.
 */
class TrendListQaPkItem(val mode: Int) : BaseItemProvider<TrendListInfoBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 33
    }

    override fun layout(): Int {
        return R.layout.item_trend_qa_pk_list
    }

    /**
     * Stays false until the first non-empty row binds, so avatarViews[0] is never read while the
     * list is empty.
     */
    private var avatarsInitialized: Boolean = false

    /**
     * Holds avatar_1 to avatar_5 of the last collected holder, in order. bindAvatars indexes it by
     * avatar position, so it needs all five entries before that call.
     */
    private val avatarViews = ArrayList<ImageView>(5)

    override fun convert(helper: DefaultViewHolder, data: TrendListInfoBean, position: Int) {
        val trendQA = data.question?.pkInfo
        // Rows with no answers are cleared: no icon, no avatars and no exposure report.
        // Passing this check also makes the !! below safe.
        if (trendQA?.answerList.isNullOrEmpty()) {
            ImageLoader.getInstance().load(AppContextHolder.getContext(), helper.getView(R.id.iv_top_icon), null)
            helper.getView<TextView>(RtcR.id.tv_title).text = ""
            helper.getView<TextView>(R.id.tv_user_count).text = ""
            helper.getView<TextView>(R.id.tv_end_desc).text = ""
            helper.getView<LinearLayout>(R.id.ll_avatar_root).visibility = View.GONE
            helper.getView<View>(R.id.parentEl).setOnClickListener(null)
            helper.getView<RecyclerView>(R.id.cl_select_root).visibility = View.INVISIBLE
            return
        }
        // 顶部图标
        ImageLoader.getInstance().load(AppContextHolder.getContext(), helper.getView(R.id.iv_top_icon), trendQA?.icon)
        // The five avatar views are collected on the first bind and again whenever this holder's
        // views differ from the cached ones.
        if (!avatarsInitialized || avatarViews[0] !== helper.getView<ImageView>(R.id.avatar_1)) {
            avatarViews.clear()
            avatarViews.add(helper.getView(R.id.avatar_1))
            avatarViews.add(helper.getView(R.id.avatar_2))
            avatarViews.add(helper.getView(R.id.avatar_3))
            avatarViews.add(helper.getView(R.id.avatar_4))
            avatarViews.add(helper.getView(R.id.avatar_5))
            avatarsInitialized = true
        }
        bindPkInfo(helper, trendQA!!, position)
        // Exposure is reported on every bind of a non-empty row, so a row that is scrolled back in
        // reports again.
        reportPkExposure(trendQA)
    }

    fun bindPkInfo(holder: DefaultViewHolder, c: TrendQAInfoBean, position: Int) {
        // 标题
        holder.getView<TextView>(RtcR.id.tv_title).text = c.title
        // 头像
        bindAvatars(holder, c.avatars)
        holder.getView<TextView>(R.id.tv_user_count).let {
            val pattern = AppContextHolder.getContext().getString(R.string.txt_trend_qa_use_count)
            // The count is turned into a string before formatting, so the pattern's placeholder
            // receives text. For example, userCount 12 passes "12".
            it.text = String.format(pattern, c.userCount.toString())
        }
        holder.getView<TextView>(R.id.tv_end_desc).let {
            it.text = c.endText
        }
        bindAnswerList(holder, c, position)
    }

    fun bindAnswerList(holder: DefaultViewHolder, c: TrendQAInfoBean, position: Int) {
        val rv = holder.getView<RecyclerView>(R.id.cl_select_root)
        val data = c.answerList
        // When there are no answers, an existing adapter is emptied and the list goes INVISIBLE,
        // so it keeps its space in the layout.
        if (data.isNullOrEmpty()) {
            var adapter = rv.adapter as? TrendQAAnswerAdapter
            adapter?.let {
                it.data.clear()
                it.notifyDataSetChanged()
            }
            rv.visibility = View.INVISIBLE
        } else {
            rv.visibility = View.VISIBLE
            // A selfSelect of 1 makes the whole card a 1000 ms debounced link that reports and
            // then navigates. Otherwise the listener is cleared, so a recycled card does not keep
            // an earlier row's handler.
            if (c.selfSelect == 1) {
                holder.getView<View>(R.id.parentEl).setDebouncedClickListener(1000) {
                    reportPkResult(c)
                    RouteScheme.navigate(c.scheme, null)
                }
            } else {
                holder.getView<ConstraintLayout>(R.id.parentEl).setOnClickListener(null)
            }
            // Each RecyclerView gets one adapter on its first bind and reuses it on later binds.
            var adapter = rv.adapter as? TrendQAAnswerAdapter
            if (adapter == null) {
                adapter = TrendQAAnswerAdapter()
                rv.adapter = adapter
            }
            adapter.showResult = c.selfSelect == 1

            // The answers are copied into a new mutable list before being handed to the adapter.
            adapter.setNewData(data.toMutableList())
            // The listener is replaced on every bind so that it captures this row's bean, answers
            // and position.
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { quickAdapter, view, childPosition ->
                onAnswerItemClick(c, this@TrendListQaPkItem, data, position, quickAdapter, view, childPosition)
            }
        }
    }

    /**
     * 绑定头像
     */
    fun bindAvatars(holder: DefaultViewHolder, imgs: List<String?>?) {
        val llAvatarRoot = holder.getView<LinearLayout>(R.id.ll_avatar_root)

        if (imgs.isNullOrEmpty()) {
            llAvatarRoot.visibility = View.GONE
            avatarViews.forEach { it.visibility = View.GONE }
            return
        }

        llAvatarRoot.visibility = View.VISIBLE

        // 只取前5个头像
        val displayImgs = if (imgs.size > 5) imgs.subList(0, 5) else imgs

        displayImgs.forEachIndexed { index, imgUrl ->
            val imageView = avatarViews[index]
            imageView.visibility = View.VISIBLE
            ImageLoader.getInstance().load(AppContextHolder.getContext(), imageView, imgUrl)
        }

        // 隐藏没用到的头像
        for (i in displayImgs.size until avatarViews.size) {
            avatarViews[i].visibility = View.GONE
        }
    }

    companion object {

        /**
         * 点击选择答案
         */
        private fun onAnswerItemClick(
            bean: TrendQAInfoBean,
            item: TrendListQaPkItem,
            data: List<TrendQAAnswer>,
            position: Int,
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            childPosition: Int) {
            // A card that is already answered only navigates. Otherwise the answer id comes from
            // data[childPosition] and is posted with the literal platform string "ANDROID".
            if (bean.selfSelect == 1) {
                // 已选择答案， 跳转详情
                RouteScheme.navigate(bean.scheme, null)
            } else {
                // 选择答案
                item.reportAnswerClick(bean, childPosition)
                TrendModel().postTrendQuestion(
                    PostTrendQABody(bean.id, data[childPosition].id, "ANDROID"),
                    TrendQaVoteCallback(bean,item, position)
                )
            }
        }
    }


    private fun reportPkResult(bean: TrendQAInfoBean) {
        // Any exception while building or sending the report is caught and dropped, so the
        // navigation that follows in the click lambda still runs.
        try {
            // selectId ends as the id of the last answer whose selfSelect is 1. It stays empty
            // when there is none, and then vote_id is left out.
            var selectId = ""
            if (bean.selfSelect == 1) {
                bean.answerList?.forEach {
                    if (it.selfSelect == 1) {
                        selectId = it.id ?: ""
                    }
                }
            }
            val paramMap = ParamMap()
            paramMap.put("title", bean.title)
            paramMap.put("question_id", bean.id)
            if (selectId.isNotEmpty()) {
                paramMap.put("vote_id", selectId)
            }
            // The parameters are sent as the map's toString text.
            val params = paramMap.map.toString()
            AnalyticsReporter.reportClickWithExtra(
                AppContextHolder.getContext(),
                -197,
                20,
                params
            )
        } catch (e: Exception) {
        }
    }


    private fun reportAnswerClick(bean: TrendQAInfoBean, childPosition: Int) {
        try{
            // An out-of-range childPosition throws inside the try, so the report is skipped and
            // the vote still posts.
            val voteId = bean.answerList?.get(childPosition)?.id
            val paramMap = ParamMap()
            paramMap.put("title", bean.title)
            paramMap.put("question_id", bean.id)
            if (!voteId.isNullOrEmpty()) {
                paramMap.put("vote_id", voteId)
            }
            val params = paramMap.map.toString()
            AnalyticsReporter.reportClickWithExtra(
                AppContextHolder.getContext(),
                -196,
                20,
                params
            )
        }catch (e:Exception){
        }

    }

    /**
     * Builds the same title, question_id and optional vote_id parameters as reportPkResult, but
     * sends them as a view report and has no try/catch.
     */
    private fun reportPkExposure(bean: TrendQAInfoBean) {
        var selectId = ""
        if (bean.selfSelect == 1) {
            bean.answerList?.forEach {
                if (it.selfSelect == 1) {
                    selectId = it.id ?: ""
                }
            }
        }
        val paramMap = ParamMap()
        paramMap.put("title", bean.title)
        paramMap.put("question_id", bean.id)
        if (selectId.isNotEmpty()) {
            paramMap.put("vote_id", selectId)
        }
        val params = paramMap.map.toString()
        AnalyticsReporter.reportViewWithExtra(
            AppContextHolder.getContext(),
            -196,
            20,
            params
        )
    }

    /**
     * Keeps the bean, the provider and the row position captured at the moment of the click.
     */
    class TrendQaVoteCallback(
        private val bean: TrendQAInfoBean,
        private val owner: TrendListQaPkItem,
        private val position: Int,
    ) : HttpObserver<TrendListQuestion?>() {

        /**
         * Starts equal to bean.id and can be reassigned. Both callbacks do nothing once it differs
         * from bean.id.
         */
        var questionId: String? = bean.id

        override fun onSuccess(data: TrendListQuestion?) {
            if (bean.id != questionId || data == null) return
            // The safe-call chain skips the copy when that row has no question or pkInfo. The
            // event is still posted, with an empty id when the response has no pkInfo id.
            owner.mData[position].question?.pkInfo?.copyFrom(data.pkInfo)
            val id = data.pkInfo?.id?: ""
            EventBus.getDefault().post(RefreshQAItemEvent(position, id))
            //跳转详情
            RouteScheme.navigate(bean.scheme, null)
        }

        /**
         * The base handling runs first. The toast then shows only while questionId still matches.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            if (bean.id != questionId)
                return
            ToastUtils.showAppResToast(RtcR.string.net_gardanex)
        }
    }
}
