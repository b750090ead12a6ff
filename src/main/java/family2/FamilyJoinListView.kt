package family2

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView
import result.CallResult

/**
 * The families that one has joined, a page at a time.
 */
interface FamilyJoinListView : BaseView<FragmentEvent> {

    /** A page, or a [CallResult.Failure]. */
    fun onLoadResult(data: Any)

    fun onFamilyListJoinedResult(result: Result<BasePageBean<FamilyCommInfoBean>?>) =
        onLoadResult(CallResult.of(result) ?: BasePageBean<FamilyCommInfoBean>())
}
