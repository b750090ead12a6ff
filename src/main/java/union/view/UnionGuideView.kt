package union.view

import cn.lannenia.peanut.module.union.bean.AllianceGuideRecommendBean
import com.trello.rxlifecycle2.android.ActivityEvent
import mvp.BaseView

/**
 * The union guide: the unions recommended to one who has none.
 */
interface UnionGuideView : BaseView<ActivityEvent> {

    fun onDataResult(result: Result<AllianceGuideRecommendBean>)

    @Suppress("UNCHECKED_CAST")
    fun showRecommend(result: Result<AllianceGuideRecommendBean?>) = onDataResult(result as Result<AllianceGuideRecommendBean>)
}
