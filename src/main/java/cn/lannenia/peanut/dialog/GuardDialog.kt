/*
 * Builds and shows a non-cancelable dialog describing a guard: its avatar, dress image, an
 * optional tip and an optional row of guardian avatars with a count. The binding is inflated when
 * the dialog is constructed, so bindGuard can fill every view and then call show(); onCreate later
 * attaches that same binding as the content view. The confirm button follows an optional route URL
 * before closing. The avatar row opens the guard list for the given id before closing.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.animation4.AvatarUrlUtils
import app.route.RouteScheme
import app.route.RouteUtil
import app.ui.binding.LayoutGuardDialogBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.Guard
import cn.lannenia.peanut.util.UiUtils

/**
 * 开启守护弹窗
 */
class GuardDialog(context: Context) : AbsBaseDialog(context) {

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
    }

    /**
     * Created as the object is built rather than in onCreate, so bindGuard can write to the views
     * before the dialog is ever shown.
     */
    private val binding = LayoutGuardDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back press and outside taps are ignored, so the dialog closes only through the close
        // icon, the confirm button or the avatar row.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindGuard(guard: Guard, guardId: Long) {
        val avatarList = guard.avatar_list
        if (avatarList.isNullOrEmpty()) {
            binding.csGuardList.visibility = View.GONE
        } else {
            binding.tvGuardCount.text = CommonUtils2.getFormattedString(
                R.string.txt_number_of_people, guard.count.toString()
            )
            binding.csGuardList.visibility = View.VISIBLE
            binding.csGuardList.setOnClickListener {
                RouteUtil.openGuardList(guardId)
                dismiss()
            }
            // Avatars fill the csAvatar children from the last child backwards. For example, with
            // 3 children and 2 URLs, URL 0 goes to child 2 and URL 1 goes to child 1. Extra URLs
            // ask for a negative index, for which getChildAt returns null, so they are skipped, as
            // is any child that is not a NetImageView.
            avatarList.forEachIndexed { index, url ->
                val avatarView = binding.csAvatar.getChildAt(
                    binding.csAvatar.childCount - index - 1
                ) as? NetImageView
                avatarView?.apply {
                    ImageLoader.getInstance().displayWithPlaceholder(
                        this@GuardDialog.context,
                        this,
                        AvatarUrlUtils.getThumbnailUrl(url = url, size = UiUtils.dpToPx(25)),
                        UiUtils.getDefaultAvatar()
                    )
                    // Only the filled slots are made visible here; the others keep whatever
                    // visibility they already had.
                    visibility = View.VISIBLE
                }
            }
        }
        if (guard.text.isNullOrBlank()) {
            binding.tvTip.visibility = View.GONE
        } else {
            binding.tvTip.text = guard.text
            binding.tvTip.visibility = View.VISIBLE
        }
        ImageLoader.getInstance().displayWithPlaceholder(
            context,
            binding.ivGuardAvatar,
            UiUtils.getAvatarUrl(guard.avatar),
            UiUtils.getDefaultAvatar(),
        )
        ImageLoader.getInstance().displayWithPlaceholder(
            context,
            binding.ivGuardDress,
            guard.avatar_dress,
            UiUtils.getDefaultPlaceholder()
        )
        binding.tvOk.text = guard.btn_text ?: UiUtils.getString(R.string.i_know)
        binding.tvOk.setOnClickListener {
            // The route is followed only for a non-blank URL, and any navigation failure is
            // printed so that the dialog still closes below.
            if (guard.btn_url.isNullOrBlank().not()) {
                try {
                    RouteScheme.navigate(guard.btn_url, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dismiss()
        }
        // bindGuard ends by showing the dialog, so callers bind and show in one call and must not
        // call show() themselves.
        show()
    }
}
