/*
 * Turns the preview dialog's two buttons into actions on one package item from MyPackageActivity.
 */
package cn.lannenia.peanut.module.user

import android.content.Intent
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.dialog.PreviewPackageDialog
import cn.lannenia.peanut.module.user.attention.GiveGiftActivity
import event.TabSwitchEvent
import org.greenrobot.eventbus.EventBus
import app.route.RouteScheme

/**
 * 预览 对话框外部监听器
 *
 * @param bean 要预览的 bean
 */
class PreviewDialogCallback(private val bean: PackageBean,private val activity: MyPackageActivity) : PreviewPackageDialog.NoOpDialogListener() {


    override fun onCancelClick() {
        if (bean.canSendDressUp()) {
            // canSendDressUp --> 可以赠送 --> 装扮
            val intent = Intent(activity, GiveGiftActivity::class.java)
            // The whole bean is passed along as the args extra.
            intent.putExtra("args", bean)
            activity.startActivity(intent)
        }
    }

    /**
     * Items that can be sent to others close this screen and post TabSwitchEvent(2). Otherwise,
     * props open their scheme_url, and any other item is used through activity.useItem.
     */
    override fun onConfirmClick() {
        if (bean.canSendToOther()) {
            activity.finish()
            EventBus.getDefault().post(TabSwitchEvent(2))
        } else {
            if (bean.isProp) {
                RouteScheme.navigate(
                bean.scheme_url,
                null
            )
            } else {
                activity.useItem(bean)
            }
        }
    }

}
