/*
 * Shows a RecallDialog for the recall response on the topmost activity; a null bean or a top
 * activity that is not a FragmentActivity shows nothing.
 */
package cn.lannenia.peanut.module.main

import androidx.fragment.app.FragmentActivity
import cn.lannenia.peanut.bean.recall.RecallBean
import cn.lannenia.peanut.module.main.recall.RecallDialog
import cn.lannenia.peanut.util.UiUtils
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import app.util.ActivityStack

//召回
class RecallSubscriber : NetErrorSubscriber<RecallBean>() {

    override fun onNext(t: RecallBean?) {
        if (t == null) return
        val activity = ActivityStack.getInstance().topActivity
        (activity as? FragmentActivity)?.apply {
            RecallDialog.show(supportFragmentManager, t)
        }
    }

    override fun onError(error: ApiException?) {
        super.onError(error)
        // Errors with code 1000 go to the base handler but are not shown.
        if (error != null && error.code != 1000) {
            UiUtils.showApiError(error)
        }
    }
}
