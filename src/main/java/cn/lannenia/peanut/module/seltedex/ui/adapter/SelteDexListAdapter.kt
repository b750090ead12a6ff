/*
 * Binds dispatch hall list items into rows and runs a per-row countdown to each item's
 * pinExpireAt, dropping the item when the countdown ends. bindView starts a CountDownTimer stored
 * in expireTimers under the row's expire TextView. onViewRecycled, clearCountdown and
 * onDetachedFromRecyclerView cancel those timers, so a reused view does not keep an old timer. Ad
 * rows get exposure arguments built from the tab id and order id.
 */
package cn.lannenia.peanut.module.seltedex.ui.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelteDexItemBinding
import app.ui.binding.SelteDexListItemBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexListItemBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.MakeFriendsTagBean
import user.tags.UserTagsUtil
import app.datetime.DateUtils
import org.json.JSONObject
import app.util.JsonParams

/**
 * 派单大厅列表Adapter
 */
class SelteDexListAdapter(
    private val tabIdProvider: () -> String?
) : BaseQuickAdapter<SelteDexListItemBean, DefaultViewHolder>(R.layout.dispatch_hall_fragment_list_item) {
    /**
     * Holds one timer per TextView, and because rows are recycled, rebinding a row replaces its
     * timer instead of adding a second one.
     */
    private val expireTimers = mutableMapOf<TextView, CountDownTimer>()

    private fun setExpireText(view: TextView, leftMs: Long) {
        view.text = DateUtils.formatDuration(leftMs, false)
    }

    private fun startCountdown(view: TextView, expireAt: Long, onExpired: () -> Unit) {
        // Cancelling first means only the newest binding of this view can fire onExpired.
        cancelCountdown(view)
        // A non-positive expireAt is handled as already expired: the view hides and onExpired is
        // posted to the view's queue instead of running inside the bind.
        if (expireAt <= 0L) {
            view.text = null
            view.visibility = View.GONE
            view.post(onExpired)
            return
        }
        view.visibility = View.VISIBLE
        // Example: expireAt 90000 and getServerTime() 30000 leave 60000 ms. A negative result
        // is clamped to 0 and handled as already expired.
        val leftMs = (expireAt - UiUtils.getServerTime()).coerceAtLeast(0L)
        setExpireText(view, leftMs)
        if (leftMs <= 0L) {
            view.visibility = View.GONE
            view.post(onExpired)
            return
        }
        val timer = object : CountDownTimer(leftMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                setExpireText(view, millisUntilFinished)
            }

            override fun onFinish() {
                setExpireText(view, 0L)
                // A timer that was cancelled or replaced no longer matches the map entry, so only
                // the current timer removes itself and reports expiry.
                if (expireTimers[view] === this) {
                    expireTimers.remove(view)
                    onExpired()
                }
            }
        }
        expireTimers[view] = timer
        timer.start()
    }

    /**
     * Fills one row from the item and restarts its countdown; callers with their own
     * SelteDexListItemBinding can pass showAd false to hide the ad and skip its exposure
     * arguments.
     */
    fun bindView(
        binding: SelteDexListItemBinding,
        item: SelteDexListItemBean,
        showAd: Boolean = true,
        onExpired: () -> Unit
    ) {
        val context = binding.root.context
        ImageLoader.getInstance().display(context, binding.itemAvatarIv, item.avatar, UiUtils.avatarOptions())
        ImageLoader.getInstance().display(context, binding.itemTypeIv, item.typeTag, UiUtils.typeTagOptions())
        binding.itemUserNameTxt.text = item.nickName
        binding.itemContentTxt.text = item.content
        binding.itemDiamondTxt.text = item.diamond.toString()
        binding.itemChatTypeTxt.text = item.chatType

        val container = binding.itemGenderAgeLl
        // Tags left on this reused container by the previous item are cleared before any new ones
        // are added.
        container.removeAllViews()
        // The tag shows only for a positive age with gender 0 or 1; for example, age 22 with a
        // null gender stays hidden.
        container.visibility = if (item.age > 0 && (item.gender == 0 || item.gender == 1)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (container.visibility == View.VISIBLE) {
            UserTagsUtil.setTagsView(context, container, listOf(MakeFriendsTagBean("sex")), item.gender ?: 0, item.age)
        }
        binding.itemTypeIv.visibility = if (item.typeTag.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.itemChatTypeTxt.visibility = if (item.chatType.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.itemActionTxt.visibility = if (item.showChatButton == 1) View.VISIBLE else View.GONE
        binding.adLayout.visibility = if (showAd) View.VISIBLE else View.GONE
        if (showAd) {
            reportAdExposure(binding.adLayout, item)
        }
        startCountdown(binding.itemExpireTimeTxt, item.pinExpireAt) { onExpired() }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every remaining timer so none keeps ticking into views of a detached list.
        expireTimers.values.forEach { it.cancel() }
        expireTimers.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun reportAdExposure(adLayout: ETADLayout, bean: SelteDexListItemBean) {
        adLayout.setEventData(-519L, 25, 0)
        adLayout.setEventArgs("", "", buildTrackParams(bean))
    }

    private fun buildTrackParams(bean: SelteDexListItemBean): String {
        return JsonParams().apply {
            // The tab id is read from tabIdProvider at bind time, not captured when the adapter is
            // built.
            put("tab_id", tabIdProvider())
            put("order_id", bean.orderId)
        }
            .json
            .toString()
    }

    private fun cancelCountdown(view: TextView) {
        expireTimers.remove(view)?.cancel()
    }

    override fun convert(helper: DefaultViewHolder, item: SelteDexListItemBean) {
        // onExpired removes this exact bean object, so an expired row leaves the data set.
        bindView(SelteDexItemBinding.bind(helper.itemView).itemContent, item, onExpired = { removeItem(item) })
        helper.addOnClickListener(R.id.itemActionTxt)
    }

    override fun onViewRecycled(holder: DefaultViewHolder) {
        // Fixed view types are skipped because they are not bound with the item layout and have no
        // timer.
        if (!isFixedViewType(holder.itemViewType)) {
            cancelCountdown(SelteDexItemBinding.bind(holder.itemView).itemContent.itemExpireTimeTxt)
        }
        super.onViewRecycled(holder)
    }

    fun removeItem(bean: SelteDexListItemBean) {
        // Matches by identity, so an equal copy of the bean is not removed, and a bean that is no
        // longer present is ignored.
        val position = data.indexOfFirst { it === bean }.takeIf { it >= 0 } ?: return
        remove(position)
    }

    fun removeByOrderId(orderId: Long) {
        // Only the first row with this order id is removed, and no match does nothing.
        val position = data.indexOfFirst { it.orderId == orderId }.takeIf { it >= 0 } ?: return
        remove(position)
    }


    // ----- 广告埋点 -----
    fun reportClick(layout: ETADLayout?, clickButton: String) {
        layout ?: return
        val args = layout.args
        // Adds click_button to a copy of the stored args for this one click event, then restores
        // the exposure args so later events don't carry it.
        val clickArgs = JSONObject(args).put("click_button", clickButton).toString()
        layout.setEventArgs("", "", clickArgs)
        layout.sendClickEvent()
        layout.setEventArgs("", "", args)
    }

    fun clearCountdown(binding: SelteDexListItemBinding) = cancelCountdown(binding.itemExpireTimeTxt)
}
