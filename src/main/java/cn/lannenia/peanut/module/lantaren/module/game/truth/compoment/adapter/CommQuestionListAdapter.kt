/*
 * Shows each question bean as a row with its content text and a border view whose visibility
 * follows the bean's select flag. A full bind sets both the text and the border. A partial rebind
 * that carries the "payload_refresh_question_status" payload only redoes the border, so a change
 * in selection does not rebind the text.
 */
package cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.adapter

import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.QuestionInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class CommQuestionListAdapter(
    questionList: ArrayList<QuestionInfoBean>
) : BaseQuickAdapter<QuestionInfoBean, DefaultViewHolder>(
    R.layout.dialog_truth_question_item, questionList
) {

    override fun convert(
        helper: DefaultViewHolder, bean: QuestionInfoBean?
    ) {
        helper.setText(R.id.truthQuestionTxt, bean?.content)
        updateSelectState(helper, bean)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: QuestionInfoBean?,
        payloads: MutableList<Any>
    ) {
        super.convertPayloads(helper, bean, payloads)
        payloads.forEach {
            // Payloads that do not match this exact string are ignored, so a partial rebind
            // without it changes nothing here.
            if (it == "payload_refresh_question_status") {
                updateSelectState(helper, bean)
            }
        }
    }

    fun updateSelectState(helper: DefaultViewHolder, bean: QuestionInfoBean?) {
        // A null bean counts as not selected.
        helper.setGone(R.id.truthBorderView, bean?.select ?: false)
    }
}
