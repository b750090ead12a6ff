/*
 * Bottom-anchored dialog where the user picks one gift and a wish count, then confirms replacing a
 * wish-list gift. On create it reads the cached gift map, matches it against the tabs of the
 * combine bean passed in, and pages the result through GiftPageAdapter, showing a page indicator
 * only when there is more than one page. Gift taps fill giftId, giftUrl, giftName and giftNum; the
 * three preset buttons or WishNumberTipDialog fill wishNumber. Confirm checks both, asks again in
 * a CommonDialog, and only then hands the values to the OnItemSelectListener and dismisses.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import cn.lannenia.common.ObjectUtils
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GiftCombineV2Bean
import cn.lannenia.peanut.dialog.AbsBaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.view.indicator.CommonLinearIndicator

import com.ft.sdk.FTAutoTrack
import com.lannenia.work.bean.GiftBean

import app.chat.safe.AccountManager
import adapter.GiftPageAdapter
import databinding.DialogWishListGiftBinding
import dialogs.PageChangeListener
import dialogs.PermissionCallback
import dialogs.WishNumberTipDialog
import gift.GiftCacheManager
import lp0.a_2
import lp0.c_2
import lp0.d_2
import cn.lannenia.peanut.util.ToastUtils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class WishListGiftDialog(
    private val activity: FragmentActivity,
    private val combineBean: GiftCombineV2Bean?
) : AbsBaseDialog(activity), View.OnClickListener {

    /**
     * Inflated at construction with the dialog's layoutInflater, so every view exists before
     * onCreate attaches binding.root.
     */
    private val binding: DialogWishListGiftBinding = DialogWishListGiftBinding.inflate(layoutInflater)

    /**
     * Selection state starts as zero and empty strings, meaning no gift chosen yet; onConfirmClick
     * rejects that state.
     */
    private var giftId: Long = 0
    private var giftUrl: String = ""
    private var giftName: String = ""
    private var giftNum: Int = 0
    /**
     * 0 means no count picked; the presets set 1, 10 or 100, and the custom dialog sets the
     * position it reports.
     */
    private var wishNumber: Int = 0

    /**
     * Gifts per pager page, used only by getPageCount.
     */
    private val pageSize = 8
    /**
     * Compared with tab.name exactly; tabs with any other name are skipped in bindGifts.
     */
    private val giftTabName = "礼物"
    private val boxTabName = "礼盒"

    /**
     * May stay null, in which case confirming the replace dialog only dismisses.
     */
    private var selectItemClick: OnItemSelectListener? = null

    interface OnItemSelectListener {
        /**
         * Receives the field values as they are at the moment the replace dialog is confirmed.
         */
        fun onItemSelected(giftId: Long, wishNumber: Int, giftUrl: String, giftName: String, giftNum: Int)
    }

    init {
        // Full width, content height, anchored to the bottom of the screen.
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
    }

    /**
     * Feeds the page navigator: a returns the page count given, b returns null, and c builds a
     * CommonLinearIndicator for each index, marked selected when the index equals the pager's
     * current item at build time.
     */
    class WishListTabAdapter(
        private val count: Int,
        private val pager: ViewPager
    ) : a_2() {

        override fun a(): Int = count

        override fun b(context: Context): c_2? = null

        override fun c(context: Context, index: Int): d_2 {
            return CommonLinearIndicator(
                context,
                pager.currentItem == index,
                R.drawable.gift_indicator_selected,
                R.drawable.gift_indicator_normal,
                true
            )
        }
    }

    /**
     * Called from GiftPageAdapter's select callback; all four fields are overwritten together, so
     * a new tap fully replaces the previous gift.
     */
    private fun updateSelectedGift(giftId: Long, giftUrl: String, name: String, giftNum: Int) {
        this.giftId = giftId
        this.giftUrl = giftUrl
        this.giftName = name
        this.giftNum = giftNum
    }

    // Applies a custom wish number entered in the number dialog
    private val pageChangeListener = object : PageChangeListener {
        // Greys the three presets, highlights the custom slot with the gender background, shows
        // the position as its label and stores it as wishNumber; a position of 0 would be shown
        // but still fail the wishNumber check on confirm.
        override fun onPageSelected(position: Int) {
            binding.tvSelectWishNumber1.setTextColor(activity.resources.getColor(R.color.color_b7b7bf))
            binding.tvSelectWishNumber1.setBackgroundResource(R.drawable.shape_292637_r8)
            binding.tvSelectWishNumber2.setTextColor(activity.resources.getColor(R.color.color_b7b7bf))
            binding.tvSelectWishNumber2.setBackgroundResource(R.drawable.shape_292637_r8)
            binding.tvSelectWishNumber3.setTextColor(activity.resources.getColor(R.color.color_b7b7bf))
            binding.tvSelectWishNumber3.setBackgroundResource(R.drawable.shape_292637_r8)
            binding.tvSelectWishNumber4.setTextColor(activity.resources.getColor(R.color.white))
            binding.llSelectWishNumber4.setBackgroundResource(getSelectedBackgroundRes())
            binding.tvSelectWishNumber4.text = position.toString()
            binding.ivSelectWishNumber4.visibility = View.VISIBLE
            wishNumber = position
        }

        override fun onPageScrolled() {}
        override fun onPageScrollStateChanged() {}
    }

    /**
     * Builds one flat display list from combineBean's tabs, resolving each cell through giftsMap
     * by cell id.
     */
    private fun bindGifts(giftsMap: Map<Long, GiftBean>?) {
        // With no tabs or no map, a load-failure toast is shown and the pager keeps no adapter.
        if (combineBean?.gift_tabs.isNullOrEmpty() || giftsMap == null) {
            showToast(context.getString(R.string.gift_load_fail_text))
            return
        }

        val displayGifts = mutableListOf<GiftBean>()
        combineBean?.gift_tabs?.forEach { tab ->
            if (tab.name != giftTabName && tab.name != boxTabName) return@forEach

            val tabGiftCells = tab.gifts.orEmpty()
            val tabGifts = tabGiftCells
                .mapNotNull { cell ->
                    if (cell == null || cell.id == 0L || !giftsMap.containsKey(cell.id)) {
                        return@mapNotNull null
                    }
                    // The cell's back pack id, count and show value are set on the object deepCopy
                    // returns; a null result also drops the cell.
                    ObjectUtils.deepCopy(giftsMap[cell.id])?.apply {
                        setBackPackId(cell.back_pack_id)
                        setGiftNum(cell.gift_num)
                        setNumShow(cell.num_show)
                    }
                }

            // A gift is kept only if its type matches its tab: NORMAL from the gift tab, BOX from
            // the box tab. For example, a BOX gift listed under the gift tab is discarded.
            displayGifts += tabGifts.filter { gift ->
                (tab.name == giftTabName && gift.type == "NORMAL") ||
                    (tab.name == boxTabName && gift.type == "BOX")
            }
        }

        val giftPageAdapter = GiftPageAdapter(displayGifts)
        binding.vpMineWishList.adapter = giftPageAdapter
        // Until the user taps a gift, no callback fires and the selection fields stay at their
        // empty defaults.
        giftPageAdapter.setOnGiftSelectListener { id, url, name, giftNum ->
            updateSelectedGift(id, url, name, giftNum)
        }
        setupPagerWithIndicator(displayGifts, binding.vpMineWishList, binding.indicator)
    }

    private fun setupPagerWithIndicator(
        gifts: List<GiftBean>?,
        viewPager: ViewPager,
        magicIndicator: MagicIndicator
    ) {
        val giftList = gifts ?: return
        val pageCount = getPageCount(giftList.size)

        // With eight gifts or fewer, including none, getPageCount gives 0 or 1 and the indicator
        // is hidden.
        if (pageCount > 1) {
            val pageNavigator = CommonNavigator(context)
            pageNavigator.adapter = WishListTabAdapter(pageCount, viewPager)
            pageNavigator.isAdjustMode = false
            magicIndicator.navigator = pageNavigator
            ip0.e_2.a(magicIndicator, viewPager)
            magicIndicator.visibility = View.VISIBLE
        } else {
            magicIndicator.visibility = View.GONE
        }
    }

    private fun getSelectedBackgroundRes(): Int {
        // Gender 0 picks the ff65a7 drawable, any other value the 17d2de one; initViews applies
        // the same rule to the confirm text colour.
        return if (AccountManager.getGender() == 0) {
            R.drawable.shape_292637_ff65a7_r8
        } else {
            R.drawable.shape_292637_17d2de_r8
        }
    }

    private fun getPageCount(totalSize: Int): Int {
        // Rounds up: 17 gifts give 2 + 1 = 3 pages, 16 give exactly 2, and 0 gives 0.
        return totalSize / pageSize + if (totalSize % pageSize != 0) 1 else 0
    }

    private fun initViews() {
        binding.tvConfirm.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                mContext,
                if (AccountManager.getGender() == 0) R.color.color_ff65a7 else R.color.color_17d2de
            )
        )
        // Confirm and close use method references, while the four count buttons share onClick and
        // are told apart by view id.
        binding.tvConfirm.setOnClickListener(this::onConfirmClick)
        binding.tvSelectWishNumber1.setOnClickListener(this)
        binding.tvSelectWishNumber2.setOnClickListener(this)
        binding.tvSelectWishNumber3.setOnClickListener(this)
        binding.llSelectWishNumber4.setOnClickListener(this)

        // If the cache returns null, bindGifts is never called, so no failure toast appears and
        // the pager stays empty.
        GiftCacheManager.getGiftCombineBean()?.apply {
            bindGifts(gifts)
        }

        binding.ivClose.setOnClickListener(this::onCloseClick)
    }

    fun setSelectItemClick(listener: OnItemSelectListener) {
        selectItemClick = listener
    }

    /**
     * The callback reads the fields when the user confirms in CommonDialog, not when it is shown;
     * cancelling leaves this dialog open with its selection intact.
     */
    private fun showReplaceConfirm() {
        val callBack = object : PermissionCallback {
            override fun onConfirm() {
                selectItemClick?.onItemSelected(giftId, wishNumber, giftUrl, giftName, giftNum)
                dismiss()
            }
        }
        CommonDialog(context, callBack).apply {
            setTitle(context.getString(R.string.txt_confirm_replace_wish_gift_title))
            setContentText(context.getString(R.string.txt_confirm_replace_wish_gift_desc))
            setCancelText(context.getString(R.string.back))
            setConfirmText(context.getString(R.string.txt_confirm_replace))
        }.showDialog()
    }

    private fun showToast(message: String) {
        ToastUtils.show(message)
    }

    private fun onConfirmClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // The gift is checked before the count, so with neither selected only the gift message is
        // shown.
        if (giftId <= 0 || giftUrl.isEmpty() || giftName.isEmpty()) {
            showToast(context.getString(R.string.please_select_wish_gift))
            return
        }

        if (wishNumber <= 0) {
            showToast(context.getString(R.string.please_select_number))
            return
        }

        showReplaceConfirm()
    }

    private fun onCloseClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        dismiss()
    }

    /**
     * Each preset branch whitens its own label, applies the gender background, greys the other two
     * presets and the custom slot, then sets a fixed count. The custom slot instead opens
     * WishNumberTipDialog and leaves wishNumber unchanged until pageChangeListener fires.
     */
    override fun onClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        when (view.id) {
            R.id.tv_select_wish_number1 -> {
                binding.tvSelectWishNumber1.setTextColor(context.resources.getColor(R.color.white))
                binding.tvSelectWishNumber1.setBackgroundResource(getSelectedBackgroundRes())
                binding.tvSelectWishNumber2.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.tvSelectWishNumber2.setBackgroundResource(R.drawable.shape_292637_r8)
                binding.tvSelectWishNumber3.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.tvSelectWishNumber3.setBackgroundResource(R.drawable.shape_292637_r8)
                binding.tvSelectWishNumber4.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.llSelectWishNumber4.setBackgroundResource(R.drawable.shape_292637_r8)
                wishNumber = 1
            }

            R.id.tv_select_wish_number2 -> {
                binding.tvSelectWishNumber1.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.tvSelectWishNumber1.setBackgroundResource(R.drawable.shape_292637_r8)
                binding.tvSelectWishNumber2.setTextColor(context.resources.getColor(R.color.white))
                binding.tvSelectWishNumber2.setBackgroundResource(getSelectedBackgroundRes())
                binding.tvSelectWishNumber3.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.tvSelectWishNumber3.setBackgroundResource(R.drawable.shape_292637_r8)
                binding.tvSelectWishNumber4.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.llSelectWishNumber4.setBackgroundResource(R.drawable.shape_292637_r8)
                wishNumber = 10
            }

            R.id.tv_select_wish_number3 -> {
                binding.tvSelectWishNumber1.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.tvSelectWishNumber1.setBackgroundResource(R.drawable.shape_292637_r8)
                binding.tvSelectWishNumber2.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.tvSelectWishNumber2.setBackgroundResource(R.drawable.shape_292637_r8)
                binding.tvSelectWishNumber3.setTextColor(context.resources.getColor(R.color.white))
                binding.tvSelectWishNumber3.setBackgroundResource(getSelectedBackgroundRes())
                binding.tvSelectWishNumber4.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                binding.llSelectWishNumber4.setBackgroundResource(R.drawable.shape_292637_r8)
                wishNumber = 100
            }

            R.id.ll_select_wish_number4 -> {
                val dialog = WishNumberTipDialog()
                dialog.setPageChangeListener(pageChangeListener)
                // Shown through the activity's supportFragmentManager, tagged with the dialog's
                // class name.
                dialog.show(activity.supportFragmentManager, WishNumberTipDialog::class.java.name)
            }
        }
    }

    /**
     * The prebuilt binding root becomes the content view, the dialog is made cancelable, and
     * initViews then wires listeners and loads gifts on each onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        initViews()
    }
}
