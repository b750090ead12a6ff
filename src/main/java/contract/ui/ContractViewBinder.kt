/*
 * Binds a contract detail bean onto two view-binding layouts: a header card showing both parties
 * with level artwork, and an oath text line. bindContractCard formats the creation time and checks
 * whether the signed-in account is one of the two parties. It then hands each side to bindLeftUser
 * or bindRightUser, which share bindLoveName, loadContractImage and loadSvgaIcon. When the viewer
 * is a party and not on the fan page, the oath and the partner's love name get an inline edit icon
 * through setTextWithDrawable and open edit dialogs when tapped. onTaskItemClick routes a tapped
 * pending task either to a single chat or to a voice room.
 */
package contract.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import app.datetime.DateUtils
import app.dialog.support.DialogLauncher
import app.image2.GlideImageLoader as ImageFormatUtils
import app.route.RouteUtil
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.dialog.EditNoteDialog
import cn.lannenia.peanut.dialog.comm.CommEditDialog
import cn.lannenia.peanut.module.user.contract.adapter.ContractTaskAdapter
import cn.lannenia.peanut.module.user.contract.bean.ContractDetailBean
import cn.lannenia.peanut.module.user.contract.bean.ContractTaskBean
import cn.lannenia.peanut.module.user.contract.bean.ContractUserBean
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opensource.svgaplayer.SVGAImageView
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.binding.ContractDetailHeaderBinding
import app.ui.binding.ContractDetailOathViewBinding

/**
 * Holds no state; every helper receives its views, bean and FragmentManager as arguments.
 */
object ContractViewBinder {

fun bindContractCard(
    binding: ContractDetailHeaderBinding,
    fragmentManager: FragmentManager,
    bean: ContractDetailBean?, isFanPage: Boolean = false
) {
    // A null bean leaves every header view with whatever it showed before.
    if (bean == null) return
    loadContractImage(binding.contractTypeIconIv, bean.level?.card_name_icon)
    // The interval passed is one day in milliseconds; a null create_time is counted from epoch 0.
    binding.contractTimeTxt.text = binding.contractTimeTxt.context.getString(
        R.string.txt_create_date,
        DateUtils.countIntervalsSince(bean.create_time ?: 0L, 24 * 60 * 60 * 1000L)
    )
    // Locale.CHINA pins the pattern output, and a null create_time formats epoch 0 rather than
    // leaving the field blank.
    val contractCreateDate = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(bean.create_time ?: 0L)
    binding.contractTimeDateTxt.text =
        binding.rootLayout.context.getString(R.string.txt_contract_create_time, contractCreateDate)

    // True when the signed-in uid equals either side's uid; it gates the edit affordances for love
    // names.
    val isSelfContract = (bean.left_user?.uid == AccountManager.getUid()
            || bean.right_user?.uid == AccountManager.getUid())
    binding.bindLeftUser(fragmentManager, bean, isSelfContract, isFanPage)
    binding.bindRightUser(fragmentManager, bean, isSelfContract, isFanPage)
    loadContractImage(binding.centerContractLevelIv, bean.level?.card_relation_icon)
}

fun bindContractOath(
    binding: ContractDetailOathViewBinding,
    fragmentManager: FragmentManager,
    bean: ContractDetailBean?, isFanPage: Boolean = false
) {
    // Unlike bindContractCard, a null bean still binds here and simply falls through to the hint
    // text.
    binding.contractDetailOathTxt.apply {
        val isSelfContract = (bean?.left_user?.uid == AccountManager.getUid()
                || bean?.right_user?.uid == AccountManager.getUid())
        val text = bean?.oath?.let {
            // A blank oath is treated as absent, so the fan page shows the default contract hint
            // and other pages show the input prompt; a null string from getString becomes "".
            if (it.isEmpty() || it.isBlank()) null else it
        } ?: UiUtils.getString(if (isFanPage) R.string.txt_default_contract_hint else R.string.hint_please_input_oath) ?: ""
        // Non-parties and fan-page viewers get plain text without an icon, and no click listener
        // is set in this branch.
        if (!isSelfContract || isFanPage) {
            this.text = text
        } else {
            // Here the span range is the last character, from length-1 to length, so for a
            // six-character oath the icon is drawn over index 5.
            setTextWithDrawable(text, R.drawable.icon_edit_white, 14, text.length - 1, text.length)
            // The dialog is prefilled with the bean's current oath, not with the displayed hint.
            setOnClickListener { editOath(fragmentManager, this, bean) }
        }
    }
}

/**
 * 绑定左边用户数据
 */
private fun ContractDetailHeaderBinding.bindLeftUser(
    fragmentManager: FragmentManager,
    contractDetailBean: ContractDetailBean?, isSelfContract: Boolean,
    isFanPage: Boolean,
): ContractDetailHeaderBinding {
    // Index 0 makes bindLoveName read left_user.
    bindLoveName(fragmentManager, this.leftLoveNikeNameTxt, contractDetailBean, isFanPage, isSelfContract, 0)
    loadContractImage(this.leftAvatarAddressIv, contractDetailBean?.level?.card_left_adorn)
    // With no left_user, the avatar, name and SVGA keep their earlier state, while the adorn image
    // above is still loaded.
    contractDetailBean?.left_user?.run {
        this@bindLeftUser.leftAvatarIv.apply {
            loadContractImage(this, avatar, true)
            setOnClickListener {
                showUserProfile(isFanPage, this@run.uid)
            }
        }
        this@bindLeftUser.leftNameTxt.text = nick_name

        // A blank icon URL hides this view instead of loading.
        this@bindLeftUser.leftContractSvga.loadSvgaIcon(icon)
    }
    return this
}

/**
 * 绑定右边用户数据
 */
private fun ContractDetailHeaderBinding.bindRightUser(
    fragmentManager: FragmentManager,
    contractDetailBean: ContractDetailBean?, isSelfContract: Boolean,
    isFanPage: Boolean,
): ContractDetailHeaderBinding {
    // Index 1 makes bindLoveName read right_user; the rest mirrors bindLeftUser.
    bindLoveName(fragmentManager, this.rightLoveNikeNameTxt, contractDetailBean, isFanPage, isSelfContract, 1)
    loadContractImage(rightAvatarAddressIv, contractDetailBean?.level?.card_right_adorn)
    contractDetailBean?.right_user?.run {
        this@bindRightUser.rightAvatarIv.apply {
            loadContractImage(this, avatar, true)
            setOnClickListener {
                showUserProfile(isFanPage, this@run.uid)
            }
        }
        this@bindRightUser.rightNameTxt.text = nick_name

        this@bindRightUser.rightContractSvga.loadSvgaIcon(icon)
    }
    return this
}

private fun bindLoveName(
    fragmentManager: FragmentManager,
    loveNameTxt: TextView,
    contractDetailBean: ContractDetailBean?,
    isFanPage: Boolean, isSelfContract: Boolean, index: Int
) {
    val cpRelationship =
        (contractDetailBean != null && contractDetailBean.isCPRelation())
    // For a CP relation, both love-name labels are hidden and the edit path below is never
    // reached.
    if (cpRelationship) {
        loveNameTxt.visibility = View.GONE
        return
    }
    val contractUserBean = if (index == 0) contractDetailBean?.left_user
    else contractDetailBean?.right_user
    // isNullOrBlank already covers null, so any blank or missing love_name counts as no name.
    val noName = contractUserBean?.love_name == null
            || contractUserBean.love_name.isNullOrBlank()
    val isShowName = !noName
    if (isShowName) {
        loveNameTxt.text =
            contractUserBean?.love_name
        loveNameTxt.visibility = View.VISIBLE
    } else {
        loveNameTxt.visibility = View.GONE
    }
    // Only a party viewing outside the fan page can edit, and only on the partner's label, so the
    // viewer names the other side.
    if (isSelfContract && !isFanPage) {
        if (contractUserBean?.uid != AccountManager.getUid()) {
            val txt = if (isShowName) contractUserBean?.love_name
            else UiUtils.getString(R.string.txt_edit_love_name)
            // With the default start 0, the icon is placed before the text, and the label is
            // forced visible even when there is no name yet.
            loveNameTxt.setTextWithDrawable(
                txt = txt,
                iconId = R.drawable.icon_edit_87431a,
                iconSize = 12
            )
            loveNameTxt.setOnClickListener {
                editLoveName(
                    fragmentManager,
                    contractUserBean,
                    index
                )
            }
            loveNameTxt.visibility = View.VISIBLE
        }
    }

}

private fun editLoveName(
    fragmentManager: FragmentManager,
    contractUserBean: ContractUserBean?,
    index: Int
) {
    // Index tells the dialog which side's love name is being edited.
    showCommEditDialog(fragmentManager, contractUserBean?.love_name, index)
}

private fun editOath(
    fragmentManager: FragmentManager,
    contractDetailOathTxt: TextView,
    contractDetailBean: ContractDetailBean?
) {
    showEditNoteDialog(fragmentManager, contractDetailOathTxt.context, contractDetailBean?.oath)
}

private fun showUserProfile(isFanPage: Boolean, uid: Long?) {
    // Fan-page avatars do nothing on tap, and a null uid opens profile 0.
    if (isFanPage) return
    RouteUtil.openUserProfileById(uid ?: 0)
}

/**
 * Rasterizes the drawable at its intrinsic size, then scales it to an iconSize-dp square before
 * wrapping it in a bottom-aligned ImageSpan.
 */
private fun TextView.setTextWithDrawable(
    txt: String?, @DrawableRes iconId: Int, iconSize: Int, start: Int = 0, end: Int = 1
) {
    val drawable = context.resources.getDrawable(iconId, null)!!
    val bitmap = scaleBitmap(
        drawableToBitmap(drawable), UiUtils.dp2px(iconSize),
        UiUtils.dp2px(iconSize)
    )
    val imageSpan = ImageSpan(this.context, bitmap, ImageSpan.ALIGN_BOTTOM)
    // A nonzero start places the span over existing characters; start 0 instead prepends a space
    // and puts the span on it, so "Bo" becomes " Bo" with the icon at index 0.
    if (start != 0) {
        val spannableString: Spannable = SpannableString(txt)
        spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        this.text = spannableString
    } else {
        val ssb = SpannableStringBuilder()
        ssb.append(" ")
        ssb.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(txt)
        this.text = ssb
    }
}

fun scaleBitmap(bitmap: Bitmap, w: Int, h: Int): Bitmap {
    // Passing false for filter turns off bilinear filtering when scaling.
    return Bitmap.createScaledBitmap(bitmap, w, h, false)
}

private fun SVGAImageView.loadSvgaIcon(url: String?) {
    if (url.isNullOrBlank()) {
        // Clearing first releases whatever this view last loaded, so a reused view does not keep
        // an old animation.
        ImageLoader.getInstance().clear(this.context, this)
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
        loadContractImage(this, url)
    }
}

/**
 * The URL's format picks the SVGA loader or the plain image loader, and isAvatar only selects
 * which placeholder is shown.
 */
fun loadContractImage(imageView: ImageView, url: String?, isAvatar: Boolean = false) {
    if (ImageFormatUtils.isFormat(imageView.context, url, ".svga"))
        ImageLoader.getInstance().loadSvga(
            imageView.context, imageView, url,
            if (isAvatar) UiUtils.getAvatarPlaceholder() else UiUtils.getImagePlaceholder(),
            null
        )
    else
        ImageLoader.getInstance().displayImage(
            imageView.context, imageView, url,
            if (isAvatar) UiUtils.getAvatarPlaceholder() else UiUtils.getImagePlaceholder()
        )
}

/**
 * The drawable's bounds are set to the whole canvas, so it fills a bitmap of its own intrinsic
 * size.
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    val width: Int = drawable.intrinsicWidth // 取drawable的长宽
    val height: Int = drawable.intrinsicHeight
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) // 建立对应bitmap
    val canvas = Canvas(bitmap) // 建立对应bitmap的画布
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas) // 把drawable内容画到画布中
    return bitmap
}

/**
 * 显示编辑YP的对话框
 */
private fun showEditNoteDialog(
    fragmentManager: FragmentManager,
    context: Context, note: String?
) {
    // A null or blank note opens the dialog empty.
    val content = if (note.isNullOrBlank()) "" else note
    DialogLauncher.showDialog(
        context, fragmentManager, EditNoteDialog::class.java.name,
        DialogLauncher.createBundleWithOptions(
            8, content, 70, null, null
        )
    )
}

private fun showCommEditDialog(
    fragmentManager: FragmentManager,
    note: String?,
    index: Int
) {
    // The index is forwarded so the dialog result can be tied to the left or right user.
    CommEditDialog.showDialog(
        fragmentManager,
        9,
        if (note.isNullOrBlank()) "" else note,
        index
    )
}

fun showMessage(context: Context, userId: Int) {
    // Only records a click event for userId; no navigation happens.
    AnalyticsReporter.reportClick(context, userId, 24)
}

private fun openLantaRen(context: Context, roomId: Long, switchSource: String = "") {
    // switchSource travels in the bundle under "switch_source" and defaults to an empty string.
    JumpLantaRen.jumpToRoom(context, roomId, bundleOf("switch_source" to switchSource))
}

/**
 * 跳转任务对应的聊天页面
 */
fun onTaskItemClick(
    context: Context, adapter: BaseQuickAdapter<*, *>?, position: Int,
    contractUserBean: ContractUserBean?
) {
    // The position indexes the adapter's data list directly.
    val contractTaskBean: ContractTaskBean =
        (adapter as ContractTaskAdapter).data[position]
    // Only status 0 tasks react to a tap; every other status is ignored.
    when (contractTaskBean.status) {
        0 -> {
            // GAME_TOGETHER and CHAT both open the partner chat, and unlisted task types do
            // nothing.
            when (contractTaskBean.task_type) {
                "GAME_TOGETHER" -> openTaskChat(
                    contractUserBean,
                    contractTaskBean.task_type
                )

                "CHAT" -> openTaskChat(
                    contractUserBean,
                    contractTaskBean.task_type
                )

                "ROOM_TOGETHER",
                "MIKE_TOGETHER" -> {
                    // If the current user is already in a room, that room is opened no matter
                    // where the partner is.
                    val isInRoom = LantaRenManager.getInstance().hasCombineInfo()
                    if (isInRoom) {
                        val lantaRenId = LantaRenManager.getInstance().lantaRenId
                        openLantaRen(context, lantaRenId)
                    } else if (contractUserBean != null) {
                        // Otherwise the partner's room is opened only when its id is positive,
                        // carrying the partner's switchSource; a null bean does nothing, and a
                        // missing room shows a toast.
                        if (contractUserBean.voice_room_id != null && contractUserBean.voice_room_id > 0L) {
                            val lantaRenId1 = contractUserBean.voice_room_id
                            openLantaRen(
                                context,
                                lantaRenId1 ?: 0,
                                contractUserBean.switchSource ?: ""
                            )
                        } else {
                            UiUtils.showToast(UiUtils.getString(R.string.toast_we_no_in_room))
                        }
                    }
                }
            }
        }
        else -> {}
    }
}

private fun openTaskChat(contractUserBean: ContractUserBean?, taskType: String?) {
    // A null bean opens nothing, and a null uid is sent as 0.
    if (contractUserBean != null) {
        val uid = contractUserBean.uid ?: 0L
        // IS_ACTIVE_CLICK_GAME is true only for GAME_TOGETHER, so CHAT tasks open the same chat
        // with the flag false.
        RouteUtil.openSingleChat(
            contractUserBean.nick_name, contractUserBean.avatar,
            uid.toString(), uid,
            bundle = bundleOf(
                "IS_ACTIVE_CLICK_GAME" to
                        TextUtils.equals(
                            "GAME_TOGETHER",
                            taskType
                        )
            )
        )
    }
}
}
