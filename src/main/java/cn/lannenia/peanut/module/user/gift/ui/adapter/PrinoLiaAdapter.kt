/*
 * Binds gift wall cells. Each real item shows the gift icon and name, a count or a "not lit"
 * label, an optional sender row, optional progress toward its level threshold, and a level
 * background. The background is an SVGA animation once the count reaches the threshold, and a
 * static image otherwise. With dynamicBgEnabled, a weak map of ItemState per holder records what
 * each holder's background was bound for and whether it has loaded. Animated backgrounds load only
 * after setLayoutWhenIdle(true), while the list is idle and the view is attached and sized; a
 * one-shot layout listener retries otherwise. Detach, recycle and releaseAll clear backgrounds so
 * that a later attach can reload them.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.utils.UriUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftLevelConfigBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import giftcdn.GiftCdnConfigManager
import app.profile.GiftHelper
import app.prinolia.PrinoLiaSvgaLoader
import text.StringAppender
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class PrinoLiaAdapter(
    data: List<GiftItemBean>,
    private val dynamicBgEnabled: Boolean = false
) : BaseQuickAdapter<GiftItemBean, BaseViewHolder>(
    R.layout.layout_user_profile_gift_wall_item, data
) {
    /**
     * 0 selects receive_gift_num and allows the sender row; any other value selects send_gift_num.
     */
    private var mode: Int = 0

    /**
     * Records what a holder's background was bound for. Item identity, the dynamic flag and the
     * URL decide whether bindDynamicBg resets it. loaded blocks a second load, and layoutListener
     * holds the single pending layout retry.
     */
    private class ItemState(
        val item: GiftItemBean,
        val dynamic: Boolean,
        val bgUrl: String?,
        var loaded: Boolean = false,
        var layoutListener: View.OnLayoutChangeListener? = null
    )

    /**
     * Weak keys mean holders dropped by RecyclerView are not kept alive by this map. Entries are
     * only created when dynamicBgEnabled is true, because bindDynamicBg returns before touching
     * the map otherwise.
     */
    private val states = WeakHashMap<BaseViewHolder, ItemState>()
    private var recyclerView: RecyclerView? = null
    /**
     * While false, no animated background is ever loaded, even with dynamicBgEnabled set.
     */
    private var layoutWhenIdle: Boolean = false

    /**
     * Waits for the first layout with a positive size, then unregisters itself and retries the
     * load with fromLayout = true so the fresh size is trusted.
     */
    private inner class LayoutListener(
        private val state: ItemState,
        private val holderRef: WeakReference<BaseViewHolder>
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Zero-size passes, for example a width of 0 before constraints resolve, are ignored
            // and the listener stays registered.
            if (right > left && bottom > top) {
                v.removeOnLayoutChangeListener(this)
                state.layoutListener = null
                val holder = holderRef.get()
                // If the holder was rebound meanwhile, its map entry is a different ItemState, and
                // this stale listener must not load.
                if (holder != null && states[holder] === state) {
                    loadDynamicBg(holder, true)
                }
            }
        }
    }
    private var showProgress: Boolean = false
    private var levelConfigs: ArrayList<GiftLevelConfigBean>? = arrayListOf()

    /**
     * The holder's parent and attachment checks in loadDynamicBg can only pass once it is
     * attached, so a pending background gets its chance here.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (dynamicBgEnabled) {
            loadDynamicBg(holder)
        }
    }

    /**
     * When the feature is disabled, this loads immediately and keeps no state. When enabled, it
     * resets state if anything changed, loads static images directly, and leaves animations to
     * loadDynamicBg's gates.
     */
    private fun bindDynamicBg(
        holder: BaseViewHolder,
        item: GiftItemBean,
        isDynamic: Boolean,
        bgUrl: String?
    ) {
        val bg = holder.getView<SVGAImageView>(R.id.giftDynamicBgSvga)
        // Removes the placeholder drawable that the empty-item branch set through setBackgroundRes
        // on this same view, since holders are reused.
        bg.background = null
        if (!dynamicBgEnabled) {
            if (bgUrl.isNullOrBlank()) {
                clearDynamicBg(holder)
                return
            }
            if (isDynamic) {
                ImageLoader.getInstance().loadSvga(bg.context, bg, bgUrl, null, null)
            } else {
                ImageLoader.getInstance().load(bg.context, bg, bgUrl)
            }
            return
        }
        val state = states[holder]
        // For example, a holder rebound from item A to item B, or A's count crossing the threshold
        // so dynamic turns true: the old listener and image are cleared and a fresh, unloaded
        // state replaces them.
        if (state == null || state.item !== item || state.dynamic != isDynamic || state.bgUrl != bgUrl) {
            clearDynamicBg(holder)
            states[holder] = ItemState(item, isDynamic, bgUrl)
        }

        val newState = states[holder] ?: return
        // Static images skip the attach, idle and size gates.
        if (!newState.loaded && !bgUrl.isNullOrBlank()) {
            if (isDynamic) {
                loadDynamicBg(holder)
            } else {
                newState.loaded = true
                ImageLoader.getInstance().load(bg.context, bg, bgUrl)
            }
        }
    }

    /**
     * Keeps the ItemState but marks it unloaded, so the same binding can load again later.
     */
    private fun clearDynamicBg(holder: BaseViewHolder) {
        val view = holder.getView<SVGAImageView>(R.id.giftDynamicBgSvga)
        states[holder]?.let { state ->
            state.layoutListener?.let { view.removeOnLayoutChangeListener(it) }
            state.layoutListener = null
            state.loaded = false
        }
        ImageLoader.getInstance().clear(view.context, view)
    }

    /**
     * Turns animated loading off until setLayoutWhenIdle(true) is called again, clears every
     * tracked view and drops all state.
     */
    fun releaseAll() {
        if (!dynamicBgEnabled) return
        layoutWhenIdle = false
        states.keys.toList().forEach { clearDynamicBg(it) }
        states.clear()
    }

    override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
        // A placeholder cell with no gift. Its state is removed so the next real item bound to
        // this holder starts fresh.
        if (TextUtils.equals(item.type, "empty")) {
            clearDynamicBg(helper)
            states.remove(helper)
            helper.setText(R.id.giftEmptyTxt, item.content)
                .setBackgroundRes(R.id.giftDynamicBgSvga, R.drawable.empty_gift_wall_more)
                .setGone(R.id.giftEmptyGroup, true)
                .setGone(R.id.progres_view, false)
            return
        }
        helper.setGone(R.id.giftEmptyGroup, false)
        bindGiftDetails(item, helper)

        val giftBean = GiftHelper.getGiftById(item.id)
        val giftPreviewIv = helper.getView<ImageView>(R.id.giftPreviewIv)
        if (!TextUtils.isEmpty(giftBean?.icon)) {
            // SVGA icons are not drawn in the preview ImageView; the view is just hidden.
            if (giftBean?.icon?.endsWith(".svga") == true) {
                giftPreviewIv.setImageResource(0)
                giftPreviewIv.visibility = View.INVISIBLE
            } else {
                giftPreviewIv.visibility = View.VISIBLE
                val giftNum = if (mode == 0) {
                    item.receive_gift_num
                } else {
                    item.send_gift_num
                }
                ImageLoader.getInstance().loadWithPlaceholder(
                    giftPreviewIv.context,
                    giftPreviewIv,
                    GiftHelper.resolveGiftIcon(giftBean, giftNum),
                    UiUtils.getGiftIconOptions()
                )
            }
        } else {
            giftPreviewIv.setImageResource(0)
            giftPreviewIv.visibility = View.INVISIBLE
        }
        helper.setText(R.id.giftNameTxt, giftBean?.name)
    }

    /**
     * Only "payload_refresh_gift" is handled. It refreshes counts, background, progress and sender
     * without reloading the preview icon or name; empty items get a full rebind.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: GiftItemBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        if (item == null) return
        payloads.forEach {
            if (it == "payload_refresh_gift") {
                if (TextUtils.equals(item.type, "empty")) {
                    convert(helper, item)
                } else {
                    bindGiftDetails(item, helper)
                }
            }
        }
    }

    private fun bindGiftDetails(item: GiftItemBean, helper: BaseViewHolder) {
        // Cells with a zero count for the current mode are drawn at half alpha.
        val hasReceived = if (mode == 0) item.receive_gift_num > 0 else item.send_gift_num > 0
        helper.setAlpha(R.id.prinoLiaItemRoot, if (hasReceived) 1.0f else 0.5f)
        val levelConfig = levelConfigs?.find { it.level == item.level }
        val cdnConfig = GiftCdnConfigManager.getConfig(item.level)
        val showNum = if (mode == 0) item.receive_gift_num else item.send_gift_num
        // A missing or negative level_num becomes 0.
        val maxNum = (levelConfig?.level_num ?: 0).coerceAtLeast(0)
        // With maxNum 10: a showNum of 12 is lit and 9 is not. With maxNum 0, the range 1..showNum
        // never contains it, so the cell is never lit.
        val isLight = maxNum in 1..showNum
        val bgUrl = if (isLight) {
            // The URL is tagged with the holder's layout position under "dynamic_gift_bg". The
            // same item at another position therefore yields a different URL, which makes
            // bindDynamicBg reset its state.
            cdnConfig?.small_level_dynamic_bg?.takeIf { !it.isBlank() }
                ?.let {
                    UriUtils.setKeyIfAbsentOrEmpty(
                        it,
                        "dynamic_gift_bg",
                        helper.layoutPosition.toString()
                    )
                }
        } else {
            cdnConfig?.small_level_bg
        }
        bindDynamicBg(helper, item, isLight, bgUrl)
        // The bar shows only when progress was requested and a positive threshold exists.
        if (showProgress && maxNum > 0) {
            helper.getView<View>(R.id.progres_view).visibility = View.VISIBLE
            val progressbar = helper.getView<ProgressBar>(R.id.progressbar)
            progressbar.max = maxNum
            // With maxNum 10 and showNum 4, the bar is at 4 of 10 and the hint is formatted from 4
            // and 10. A lit cell shows a full bar and the completed text.
            progressbar.progress = if (isLight || showNum > maxNum) maxNum else showNum
            val progressHint = if (isLight) {
                UiUtils.getString(R.string.txt_gift_progress_level_completed)
            } else {
                mContext.getString(R.string.txt_gift_progress_level_holder, showNum, maxNum)
            }
            helper.setText(R.id.progressTipTv, progressHint)
        } else {
            helper.getView<View>(R.id.progres_view).visibility = View.GONE
        }
        helper.setTextColor(
            R.id.giftNameTxt,
            CommonUtils2.parseColorOrZero(levelConfig?.color)
        )
        helper.setText(
            R.id.giftStatusTxt, if (hasReceived) {
            val num = if (mode == 0) {
                item.receive_gift_num
            } else {
                item.send_gift_num
            }
            StringAppender.format("x", num)
        } else {
            UiUtils.getString(R.string.txt_lit_not)
        }
        )
        val senderInfoLl = helper.getView<LinearLayout>(R.id.giftSenderInfoLl)
        // The sender row appears only in mode 0 and only when a sender name is present.
        if (!item.sender_name.isBlank() && mode == 0) {
            val senderEmpty = item.sender_avatar.isBlank()
            val giftSenderAvatarIv = helper.getView<ImageView>(R.id.giftSenderAvatarIv)
            // The avatar load runs even for a blank URL; the view is simply hidden in that case.
            giftSenderAvatarIv.visibility = if (!senderEmpty) View.VISIBLE else View.GONE
            ImageLoader.getInstance().loadWithPlaceholder(
                giftSenderAvatarIv.context,
                giftSenderAvatarIv,
                item.sender_avatar,
                UiUtils.getAvatarOptions()
            )
            helper.setText(R.id.giftSenderNameTxt, item.sender_name)

            // 处理为空的背景框布局
            applySenderInfoEmptyLayout(senderInfoLl, senderEmpty)
            senderInfoLl.visibility = View.VISIBLE
        } else {
            senderInfoLl.visibility = View.GONE
        }
    }

    /**
     * 送礼物者布局 - 处理为空的背景框布局
     */
    private fun applySenderInfoEmptyLayout(
        senderInfoLl: LinearLayout,
        senderEmpty: Boolean
    ) {
        // With an avatar, the width comes from the 45:15.5 ratio with no cap. Without one, the row
        // wraps its content, is capped at 45dp and is pinned to the parent's end.
        val lp = senderInfoLl.layoutParams
        (lp as? ConstraintLayout.LayoutParams)?.let {
            if (!senderEmpty) {
                it.dimensionRatio = "45:15.5"
                it.width = 0
                it.matchConstraintMaxWidth = 0
            } else {
                it.dimensionRatio = null
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.matchConstraintMaxWidth = UiUtils.dp(45)
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Reassigning the params makes the view request a new layout with the changed
            // constraints.
            senderInfoLl.layoutParams = it
        }
    }

    /**
     * Stores the mode only; the caller must notify the adapter for visible cells to change.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode(): Int = mode

    /**
     * Nothing is rebound here. A null list makes every level lookup miss, so maxNum is 0 and no
     * progress or lit background appears.
     */
    fun setLevelConfigs(levelConfigs: ArrayList<GiftLevelConfigBean>?, needProgress: Boolean) {
        if (levelConfigs.isNullOrEmpty()) this.levelConfigs?.clear()
        this.levelConfigs = levelConfigs
        this.showProgress = needProgress
    }

    /**
     * Same effect as setMode.
     */
    fun setModeValue(gift_wall_mode: Int) {
        this.mode = gift_wall_mode
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // loadDynamicBg returns without this reference, so nothing is stored when the feature is
        // off.
        if (dynamicBgEnabled) this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        releaseAll()
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // State survives with loaded = false, so reattaching reloads through
        // onViewAttachedToWindow.
        if (dynamicBgEnabled && holder in states) clearDynamicBg(holder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // Holders whose root view lacks this id are left alone.
        if (holder.itemView.id != R.id.prinoLiaItemRoot) return
        clearDynamicBg(holder)
        states.remove(holder)
        ImageLoader.getInstance().clear(mContext, holder.getView<View>(R.id.giftPreviewIv))
        ImageLoader.getInstance().clear(mContext, holder.getView<View>(R.id.giftSenderAvatarIv))
    }

    /**
     * Runs only if every gate passes: an unloaded state with a URL, a valid position that still
     * maps to the same item, a holder attached under this RecyclerView, and, for animations,
     * layoutWhenIdle set with the list idle.
     */
    private fun loadDynamicBg(holder: BaseViewHolder, fromLayout: Boolean = false) {
        val state = states[holder] ?: return
        if (state.loaded) return
        val url = state.bgUrl
        if (url.isNullOrBlank()) return
        val adapterPos = holder.adapterPosition
        if (adapterPos == RecyclerView.NO_POSITION) return
        // For example, adapter position 3 with one header gives data index 2. The item found there
        // must be the very object bound to the state, or the holder is stale.
        val dataPos = adapterPos - headerLayoutCount
        if (dataPos !in data.indices || data[dataPos] !== state.item) return
        val rv = recyclerView ?: return
        if (holder.itemView.parent !== rv ||
            !holder.itemView.isAttachedToWindow ||
            state.dynamic && !(layoutWhenIdle && rv.scrollState == RecyclerView.SCROLL_STATE_IDLE)
        ) return
        val bg = holder.getView<SVGAImageView>(R.id.giftDynamicBgSvga)
        if (!state.dynamic) {
            state.loaded = true
            ImageLoader.getInstance().load(bg.context, bg, url)
            return
        }
        // A pending layout may leave width and height stale unless this call comes from the layout
        // listener. loaded takes the loader's result, so a load that reports failure can be tried
        // again.
        if ((fromLayout || !bg.isLayoutRequested) && bg.width > 0 && bg.height > 0) {
            state.layoutListener?.let { bg.removeOnLayoutChangeListener(it) }
            state.layoutListener = null
            state.loaded = PrinoLiaSvgaLoader.loadSvga(bg, url, bg.width, bg.height)
        } else {
            attachLayoutListener(holder, bg, state)
        }
    }

    /**
     * Passing false clears only animated backgrounds. Passing true immediately loads every visible
     * child if the list is already idle.
     */
    fun setLayoutWhenIdle(value: Boolean) {
        if (!dynamicBgEnabled) return
        layoutWhenIdle = value
        if (!value) {
            states.forEach { (holder, state) ->
                if (state.dynamic) clearDynamicBg(holder)
            }
        } else {
            recyclerView?.takeIf { it.scrollState == RecyclerView.SCROLL_STATE_IDLE }?.apply {
                for (i in 0 until childCount) {
                    getChildViewHolder(getChildAt(i)).takeIf { it is BaseViewHolder }
                        ?.let { loadDynamicBg(it as BaseViewHolder) }
                }
            }
        }
    }

    private fun attachLayoutListener(
        holder: BaseViewHolder,
        bg: SVGAImageView,
        state: ItemState
    ) {
        // At most one listener per state; repeated calls while waiting add nothing.
        if (state.layoutListener != null) return
        val listener = LayoutListener(state, WeakReference(holder))
        state.layoutListener = listener
        bg.addOnLayoutChangeListener(listener)
    }
}
