/*
 * Builds and refreshes two entries at the top of a room's LinearLayoutCompat: a pet room-attack
 * entry and a game-entrance banner. Each add function looks up its view by tag and hides it when
 * LantaRenManager state rules it out. Otherwise it inflates the view once at index 0 or rebinds
 * the existing one. The attack entry is bound from a RoomAttackQueueBean and a
 * getAttackButtonState Triple, which starts or stops PetCountdown, and updateAttackCountdownText
 * later writes the remaining time into a text view chosen by whether the bean belongs to the
 * current user. Clicks go through openRoomAttack, which either asks to join another room or
 * navigates, then reports the click.
 */
package app.banner.function

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.binding.AttachViewRoomGameBinding
import app.ui.binding.AttachViewRoomPetBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.game.GameEntrance
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackQueueBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.banner.BannerView
import cn.lannenia.sweet.R
import com.bumptech.glide.Priority
import countdown.PetCountdown
import app.datetime.DateUtils
import support.CommonDialogListener
import app.h5game.H5GameMode
import app.route.RouteScheme
import app.util.ViewUtils

/**
 * Status codes from getStatusTextPair; updateAttackCountdownText prefixes the time for
 * STATUS_OCCUPIED and formats it into a string resource for any other status.
 */
const val STATUS_HACKED = 1

const val STATUS_OCCUPIED = 0

const val UPDATE_INTERVAL = 1000L

/**
 * 查找房间攻占状态和对应的文本视图
 * @param bean 房间攻占数据模型
 * @param layout 房间攻占视图容器
 * @return Pair(攻占状态[0=已占领,1=已被攻占,-1=无攻占], TextView对象)
 */
private fun getStatusTextPair(bean: RoomAttackQueueBean?, layout: ConstraintLayout): Pair<Int, TextView?> {
	// 判断当前是否已攻占该房间
	val isCompleted = bean != null && AccountManager.getUid4() == bean.uid
	if (isCompleted) {
		return Pair(STATUS_OCCUPIED, layout.findViewById<TextView>(R.id.attachRoomStatusTxt))
	}
	// 判断是否存在其他房间被攻占
	val isOccupied = bean?.other_room_id == 0L
	// A null bean makes the comparison above false, so it falls through to STATUS_HACKED with the
	// time view; -1 with no view comes only from a bean not owned by the user whose other_room_id
	// is 0.
	if (isOccupied) {
		return Pair(-1, null)
	}
	// 默认返回攻占中状态
	return Pair(STATUS_HACKED, layout.findViewById<TextView>(R.id.attachRoomTimeTxt))
}

/**
 * 更新攻占倒计时文本
 * @param petAttachEnterViewGroup 房间攻占视图容器
 * @param countdown 剩余时间（毫秒）
 * @param bean 房间攻占数据模型
 */
fun updateAttackCountdownText(petAttachEnterViewGroup: ConstraintLayout, countdown: Long = 0L, bean: RoomAttackQueueBean?) {
	// With no text view, only the container is made visible.
	val (status, textView) = getStatusTextPair(bean, petAttachEnterViewGroup)
	if (textView != null) {
		val timeText = DateUtils.formatTime(countdown, "mm:ss")
		if (textView.visibility != View.VISIBLE) {
			textView.visibility = View.VISIBLE
		}
		textView.text = if (status == STATUS_OCCUPIED) {
			UiUtils.getStringRes(R.string.txt_occupied) + timeText
		} else {
			textView.context.getString(R.string.txt_hacked, timeText)
		}
	}
	petAttachEnterViewGroup.visibility = View.VISIBLE
}

private fun onAttachTextClick(textView: TextView, bean: RoomAttackQueueBean?, state: Triple<String, Int, String>, clickView: View) {
	val context = textView.context
	// showConfirm is false here, so tapping the status text always navigates and never opens the
	// join dialog.
	openRoomAttack(context, bean, state.third, false)
}

private fun handleRoomAttackClick(layout: ConstraintLayout, bean: RoomAttackQueueBean?, state: Triple<String, Int, String>, clickView: View) {
	val context = layout.context
	openRoomAttack(context, bean, state.third)
}

internal fun showJoinRoomDialog(context: Context, roomId: Long?) {
	// 创建并配置通用对话框
	CommonDialog(context).apply {
		titleStyle.text = UiUtils.getStringRes(R.string.hint)
		messageStyle.text = UiUtils.getStringRes(R.string.dialog_message_hacked)
		positiveText = UiUtils.getStringRes(R.string.confirm)
		negativeText = UiUtils.getStringRes(R.string.cancel)
		listener = object : CommonDialogListener(0) {
			// A null roomId is posted as room 0 on the default EventBus.
			override fun onConfirmClick() {
				// 跳转到被攻占房间
				org.greenrobot.eventbus.EventBus.getDefault().post(NewRoom(roomId ?: 0L))
			}
		}
		cancelable = false
	}.show()
}

internal fun resetPetStatus() {
	reset()
}

private fun openRoomAttack(context: Context, bean: RoomAttackQueueBean?, status: String, showConfirm: Boolean = true) {
	// The join dialog appears only for a non-zero other_room_id with showConfirm set; a null bean
	// or an id of 0 navigates to the attack home route instead.
	if ((bean?.other_room_id ?: 0L) != 0L && showConfirm) {
		showJoinRoomDialog(context, bean?.other_room_id)
	} else {
		RouteScheme.navigate("wlpeanut://room/attack/home", null)
	}
	// The click is reported in both branches, with the state's third value as status.
	AnalyticsReporter.reportClickWithExtra(
		context,
		-7301,
		25,
		ReportParams.createParams("status", status).json.toString()
	)
}

private fun bindRoomAttackView(binding: AttachViewRoomPetBinding?, state: Triple<String, Int, String>, bean: RoomAttackQueueBean?) {
	binding?.let {
		it.roomStatusTv.apply {
			text = state.first
			setBackgroundResource(state.second)
			setOnClickListener { clickView ->
				onAttachTextClick(this, bean, state, clickView)
			}
		}

		// The pair holds the background selected flag and the author group visibility, which are
		// applied after the branch.
		val (bgVisibility, groupVisibility) = if (bean != null) {
			// 设置用户信息
			it.run {
				authorNickTv.text = bean.nick_name
				ImageLoader.getInstance().loadImage(authorAvatarIv.context, authorAvatarIv, bean.avatar)
				if (!bean.material?.images.isNullOrEmpty()) {
					// 启动宠物动画
					showAttachAnimation(roomBgIv, roomPetView, bean.material?.images)
				}
			}
			it.roomBgIv.isSelected = true
			// Example: an end 30000 ms after now passes 30000 to the countdown; a null end counts
			// as 0 and gives a large negative value.
			val remainTime = (bean.end ?: 0L) - System.currentTimeMillis()
			PetCountdown.start(remainTime)
			true to View.VISIBLE
		} else {
			// Without a bean, state is reset, the pet view is hidden and the countdown is stopped.
			reset()
			it.roomBgIv.isSelected = false
			it.roomPetView.visibility = View.GONE
			PetCountdown.stop()
			false to View.GONE
		}
		it.roomBgIv.isSelected = bgVisibility
		it.authorGroup.visibility = groupVisibility
	}
}

/**
 * 处理游戏入口Banner点击事件
 * @param callback 点击回调函数，接收跳转地址参数
 * @param item 被点击的Banner数据对象
 * @param position Banner位置索引
 */
private fun onGameEntranceClick(callback: ((String) -> Unit)?, item: BannerBean, position: Int) {
	// The position is not used; only the item's link reaches the callback, which may be null.
	callback?.invoke(item.link)
}

private fun ignoreGameEntranceClick(item: BannerBean, position: Int) {
}

internal fun addRoomAttackView(layoutInflater: LayoutInflater, layout: LinearLayoutCompat?, bean: RoomAttackQueueBean? = null) {
	// The tag lets repeated calls find and reuse the one view already added.
	val roomBg: ConstraintLayout? = layout?.findViewWithTag("view_tag_room_attack")
	// 以下任一条件成立时关闭入口
	if (LantaRenManager.getInstance().isOwnerMode
		|| LantaRenManager.getInstance().isAuctionRoom
		|| LantaRenManager.getInstance().isCpFightOrEmptyType
		|| LantaRenManager.getInstance().isForbidden("PET_BATTLE")
		|| LantaRenManager.getInstance().canOperate()
		|| LantaRenManager.getInstance().isWorldMsgSuppressed
		|| LantaRenManager.getInstance().isAllianceRoom
		|| H5GameMode.isModeSet()
	) {
		// If any condition is true, the found entry is hidden and both binding and the state
		// lookup are skipped.
		ViewUtils.setViewVisibility(roomBg, View.GONE)
		return
	}
	// State is computed once and captured by the click listener on either path.
	val state = getAttackButtonState(bean)
	if (roomBg == null) {
		AttachViewRoomPetBinding.inflate(layoutInflater).apply {
			bindRoomAttackView(this, state, bean)
		}.also {
			it.root.tag = "view_tag_room_attack"
			// The listener is set when the view is inflated with the bean and state from that call.
			// The rebind path below sets it again with the current bean and state.
			it.root.setOnClickListener { clickView ->
				handleRoomAttackClick(it.root, bean, state, clickView)
			}
			// Index 0 places the entry first in the container.
			layout?.addView(it.root, 0)
		}
		return
	}
	if (roomBg.visibility == View.GONE) {
		roomBg.visibility = View.VISIBLE
	}
	// Rebinding the existing root refreshes the text, user info and countdown without adding a
	// second view.
	AttachViewRoomPetBinding.bind(roomBg).apply {
		bindRoomAttackView(this, state, bean)
		root.setOnClickListener { clickView ->
			handleRoomAttackClick(roomBg, bean, state, clickView)
		}
	}
}

/**
 * 添加游戏入口横幅到布局
 *
 * @param hostActivity 宿主Activity
 * @param layoutInflater 布局填充器
 * @param layout 父布局容器
 * @param homeData 游戏入口数据
 * @param gameUrlCallBack 点击回调函数，接收跳转地址参数
 */
internal fun addGameEntranceBanner(hostActivity: FragmentActivity, layoutInflater: LayoutInflater, layout: LinearLayoutCompat?, homeData: List<GameEntrance>? = null, gameUrlCallBack: ((String) -> Unit)? = null) {
	val roomBg: View? = layout?.findViewWithTag("view_tag_room_game")

	// 关闭入口
	if (!LantaRenManager.getInstance().isAllianceRoom
		|| homeData.isNullOrEmpty()
		|| LantaRenManager.getInstance().isAnyMuted
	) {
		ViewUtils.setViewVisibility(roomBg, View.GONE)
		return
	}

	ViewUtils.setViewVisibility(roomBg, View.VISIBLE)

	// The first call inflates and tags the banner at index 0; later calls bind the tagged view to
	// reach the same BannerView.
	val bannerView: BannerView = if (roomBg == null) {
		AttachViewRoomGameBinding.inflate(layoutInflater).also {
			it.rootLayout.tag = "view_tag_room_game"
			layout?.addView(it.rootLayout, 0)
		}.bannerH5Game
	} else {
		AttachViewRoomGameBinding.bind(roomBg).bannerH5Game
	}

	// 转成BannerBean数据
	val bannerList = homeData.map { game ->
		BannerBean().apply {
			// Each GameEntrance becomes a BannerBean with a one-image list from its icon and its
			// scheme as the link, so three entries give three beans; setData then gets a click
			// handler that passes that link and a no-op second handler.
			images = listOf(game.icon)
			link = game.scheme
		}
	}

	// 绑定界面数据
	bannerView.setData(
		hostActivity,
		bannerList,
		{ item, position -> onGameEntranceClick(gameUrlCallBack, item, position) },
		{ item, position -> ignoreGameEntranceClick(item, position) },
		Priority.LOW
	)
}
