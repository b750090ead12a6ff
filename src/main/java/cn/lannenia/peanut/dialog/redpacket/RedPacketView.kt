/*
 * Declares the red packet view callbacks on top of BasePresenter, typed with ChatData. Every
 * callback has an empty default body, so an implementer overrides only the results it wants to
 * display.
 */
package cn.lannenia.peanut.dialog.redpacket

import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import com.trello.rxlifecycle2.android.FragmentEvent as ChatData
import net.gardanex.ApiException
import app.mvp.BasePresenter

interface RedPacketView : BasePresenter<ChatData> {
    fun showRedPacketResult(result: RedPackageResult?) {

    }

    fun showDialogInfo(exception: ApiException?) {

    }

    fun showConfig(config: RedPacketConfig) {

    }

    fun showRedPackageBean(bean: RedPackageBean?) {

    }

    fun showOpenResult(result: RedPackageResult?) {

    }

    fun showReceiveResult(result: RedPackageResult?) {

    }
}
