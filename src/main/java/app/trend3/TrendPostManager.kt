/*
 * Holds process-wide state for composing a trend post: the fetched config, the draft fields, and
 * LiveData flags that screens can observe. reset clears config and the draft fields but leaves the
 * four LiveData values untouched. mergeTopics builds a topic list in which the given topic is the
 * only selected entry. The draft checks read draft_type from config.
 */
package app.trend3

import androidx.lifecycle.MutableLiveData
import cn.lannenia.peanut.bean.trend.TopicInfoBean
import cn.lannenia.peanut.bean.trend.TrendConfigBean

object TrendPostManager {

    var config: TrendConfigBean? = null
    var musicDynamicType: String = ""
    var draftBean: String = ""
    var from: String = ""
    var draftId: String = ""
    var draftType: String = ""
    var draftSaved: Boolean = false

    val topicLoading = MutableLiveData<Boolean>()
    val postingState = MutableLiveData<Boolean>()
    val draftLoading = MutableLiveData<Boolean>()
    val uploadState = MutableLiveData<Boolean>()

    fun reset() {
        config = null
        musicDynamicType = ""
        draftBean = ""
        from = ""
        draftId = ""
        draftType = ""
        draftSaved = false
    }

    /**
     * Each topic is copied, so the input beans are never mutated. A topic matches by id when both
     * ids are positive (null counts as 0), otherwise by an equal, non-empty title, and the first
     * match wins. With no match, the selected topic goes to the front and the last item is dropped
     * to keep the input size. For example, [A,B,C] with D gives [D,A,B], and an empty list stays
     * empty.
     */
    fun mergeTopics(list: ArrayList<TopicInfoBean>, selected: TopicInfoBean?): ArrayList<TopicInfoBean> {
        val merged = ArrayList<TopicInfoBean>(list.map { item ->
            TopicInfoBean().apply {
                id = item.id
                title = item.title
                hot = item.hot
                cover = item.cover
                desc = item.desc
                isSelected = item.isSelected
            }
        })
        if (selected == null) return merged

        var index = -1
        merged.forEachIndexed { i, topic ->
            val matched = if ((selected.id ?: 0L) > 0L && (topic.id ?: 0L) > 0L) {
                topic.id == selected.id
            } else {
                !selected.title.isNullOrEmpty() && topic.title == selected.title
            }
            if (matched && index < 0) index = i
        }
        if (index >= 0) {
            merged.forEachIndexed { i, topic ->
                topic.isSelected = i == index
            }
        } else {
            merged.forEach { topic -> topic.isSelected = false }
            merged.add(0, TopicInfoBean().apply {
                id = selected.id
                title = selected.title
                hot = selected.hot
                cover = selected.cover
                desc = selected.desc
                isSelected = true
            })
            if (merged.size > list.size) {
                merged.removeAt(merged.lastIndex)
            }
        }
        return merged
    }


    /**
     * Returns false when config or its draft is null.
     */
    fun hasMusicDraft(): Boolean {
        return config?.draft?.draft_type == "MUSIC"
    }

    fun hasNormalDraft(): Boolean {
        return config?.draft?.draft_type == "NORMAL"
    }
}
