/*
 * A fragment-bound view; both loading callbacks default to empty bodies, so an implementer must
 * supply only onSignInResult.
 */
package contract

import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import com.trello.rxlifecycle2.android.FragmentEvent
import mvp.BaseView

/**
 * 签到弹窗：签到信息加载结果和签到结果（成功时是领到的奖励，失败时是请求的错误）
 */
interface SignInView : BaseView<FragmentEvent> {
    fun onSignInDataLoaded(result: Result<SignInData>) {}

    fun onSignInStart(result: Result<Any>) {}

    fun onSignInResult(result: Result<List<Rewards>?>)
}
