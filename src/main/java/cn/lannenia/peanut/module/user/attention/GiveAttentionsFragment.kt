/*
 * Reuses the attention list to pick who receives a package item passed in arguments under "args".
 * A row tap asks for confirmation, then shows loading and asks the presenter to send. The result
 * returns through onEmptyEvent, which checks chat permission. GiftSendCallback then sends a
 * dress-up message if chat is enabled, records a local limit tip when one is present, and finishes
 * the activity with RESULT_OK carrying the package data_type.
 */
package cn.lannenia.peanut.module.user.attention

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.command.LocalTipAttachment
import cn.lannenia.im.custom.command.PackageDressUpAttachment
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.ResultCallback
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import app.chat.send.MessageSender

class GiveAttentionsFragment : AttentionsFragment() {
    override fun layoutId(): Int {
        return R.layout.layout_list_send_dress_up
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = getItem(position) ?: return
        // Without arguments or a parcelable package, the tap does nothing.
        val args = arguments ?: return
        val packageBean = args.getParcelable<PackageBean>("args") ?: return
        val dlg = CommonDialog(requireContext())
        dlg.titleStyle.text = getString(R.string.hint)
        dlg.messageStyle.text = getString(R.string.send_gift_holder,
            data.nick_name, packageBean.name)
        dlg.listener = object : ConfirmDialogListener() {
            override fun onConfirmClick() {
                // Only the confirm button starts sending; dismissing the dialog leaves the list
                // open.
                sendGiftPackage(packageBean, data)
            }
        }
        dlg.show()
    }

    override fun getAdapter(): BaseQuickAdapter<FansBean, DefaultViewHolder> {
        return GiveGiftAdapter()
    }

    private fun sendGiftPackage(packageBean: PackageBean, fansBean: FansBean) {
        showLoading()
        mPresenter.sendPackageGift(packageBean, fansBean)
    }

    override fun onEmptyEvent(obj: Result<Pair<PackageBean, FansBean>>) {
        when {
            // On failure only the loading indicator is hidden, and the activity stays open.
            obj.isFailure -> {
                hideLoading()
            }
            else -> {
                // A success Result of this non-null pair type always holds a value.
                val pair = obj.getOrNull()!!
                // The callback keeps both the Result and this fragment so it can reach the package
                // and recipient later.
                UiUtils.checkChatPermission(this, pair.second.uid, "", "", 0, GiftSendCallback(obj, this))
            }
        }
    }

    class GiftSendCallback(private val source: Result<Pair<PackageBean, FansBean>>,
                           private val fragment: GiveAttentionsFragment) : ResultCallback<MessageCheck?> {
        override fun onSuccess(t: MessageCheck?) {
            val packageBean = source.getOrNull()!!.first
            val fansBean = source.getOrNull()?.second
            // The attachment message goes out only when the check allows chat; the screen finishes
            // in either case.
            if (t?.enableChat() == true) {
                MessageSender.sendAttachment(
                        fansBean?.uid.toString(),
                        "",
                        PackageDressUpAttachment(packageBean.icon_url, packageBean.name),
                        3,
                        t
                )
            }
            // 发送成功
            fragment.finishWithPackageResult(packageBean)
            // Runs after finish is requested; it uses only the check result and uid, not the
            // activity.
            fragment.sendChatLimitTip(fansBean?.uid.toString(), t)
        }

        override fun onFail() {
            // A failed permission check still closes the screen with RESULT_OK for the package.
            fragment.finishWithPackageResult(source.getOrNull()?.first)
        }
    }

    private fun finishWithPackageResult(packageBean: PackageBean?) {
        if (packageBean == null) return
        // If the fragment is already detached, no result is set.
        val activity = this.activity ?: return
        val intent = Intent().apply {
            // Only data_type is returned to the caller, not the whole package.
            putExtra("type", packageBean.data_type)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun sendChatLimitTip(uid: String?, t: MessageCheck?) {
        val tipBean = t?.chatLimitTip
        val content = tipBean?.content
        val highlight = tipBean?.highlight
        // A tip is recorded only when the check carries chatLimitTip.
        if (t?.chatLimitTip != null) {
            val customNotification = HashMap<String, String>()
            if (highlight != null) {
                customNotification["highlight"] = highlight
            }
            // Builds a P2P custom message carrying the tip content and saves it through
            // MessageHelper, stamped with the current time.
            val tipMessage = MessageHelper.buildP2PCustomMessage(uid, content,
                LocalTipAttachment(content), 1)
            MessageHelper.saveMessageToLocalEx2(tipMessage, true, System.currentTimeMillis())
        }
    }
}
