/*
 * Fills the room-attack dialog binding: bindRoomAttack sets the button image from
 * getAttackTagState and shows a queue item only when a bean's end time is still ahead, or the
 * empty state otherwise.
 */
package app.banner.function

import app.common.util.AnimViewHelper
import android.view.View
import app.ui.binding.AttachRoomDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackQueueBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import countdown.PetCountdown

internal fun resetPetEntry() {
	reset()
}

internal fun bindRoomAttack(binding: AttachRoomDialogBinding, bean: RoomAttackQueueBean? = null) {
	val state = getAttackTagState(bean)
	binding.buttonImage.setImageResource(state.first)
	when {
		// A null end counts as 0, so it always takes the empty branch.
		bean != null && System.currentTimeMillis() < (bean.end ?: 0L) -> {
			bindQueueItem(state, binding, bean)
		}
		else -> bindEmptyState(binding)
	}
}

internal fun bindEmptyState(binding: AttachRoomDialogBinding) {
	binding.nikeText.text = ""
	binding.avatarImage.setImageResource(0)
	binding.userGroup.visibility = View.GONE
	binding.hintText.apply {
		isSelected = false
		text = UiUtils.getStringRes(R.string.txt_current_room_attach_empty)
	}
	binding.emptyImage.setImageResource(R.drawable.attach_img_empty)
	binding.petView.apply {
		AnimViewHelper.pause(this)
		visibility = View.GONE
	}
	PetCountdown.stop()
}

internal fun bindQueueItem(state: Triple<Int, String, String>, binding: AttachRoomDialogBinding, bean: RoomAttackQueueBean) {
	binding.emptyImage.setImageResource(0)
	binding.nikeText.text = bean.nick_name
	binding.userGroup.visibility = View.VISIBLE
	ImageLoader.getInstance().loadImage(binding.avatarImage.context, binding.avatarImage, bean.avatar)

	// state.third must hold at least one "|": "true|false" selects the hint and replaces its text
	// with state.second, while a true second part keeps the current text.
	val labels = state.third.split("|")
	binding.hintText.apply {
		isSelected = labels[0].toBoolean()
		if (!labels[1].toBoolean()) {
			text = state.second
		}
	}
	val images = bean.material?.images
	if (!images.isNullOrEmpty()) {
		// 启动宠物动画
		showAttachAnimation(binding.emptyImage, binding.petView, images)
	}
}
