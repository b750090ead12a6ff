/*
 * Bottom dialog for placing a sing naming order paid for with gifts. On creation it reads an id, a
 * nickname and a source from its arguments and asks the presenter for the naming config.
 * onRoomPlayEnd receives that config and fills in the avatar, the name, the default gift and a
 * horizontal list of options. The selected option's diamond amount and the gift's unit price set a
 * minimum gift count, and the input field and the plus and minus buttons keep the count between
 * that minimum and MAX_COUNT. Confirming posts the order, and onRoomPlayStart handles the result:
 * it updates the balance, sends room messages, closes SingDialog and reports analytics.
 */
package cn.lannenia.peanut.module.lantaren.sing

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogSingNamingBinding
import app.dialog.support.DefaultConfirmDialogCallback
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.SingNamingSuccessAttachment
import cn.lannenia.im.custom.command.SingNamingTipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingNamingConfigBean
import cn.lannenia.peanut.bean.sing.SingNamingConfigDetailsBean
import cn.lannenia.peanut.bean.sing.SingNamingSuccessBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingNamingListAdapter
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import com.lannenia.work.bean.GiftBean
import app.player.listener.RoomPlayerCallback
import gift.holder.SingNamingSuccessHelper
import kotlin.math.ceil
import network.error.ServerError
import app.util.JsonParams
import app.sing.presenter.SingNamingPresenter
import app.route.RouteUtil
import toast.ToastUtils
import watcher.SimpleTextWatcher

/**
 * Serves as its own presenter view: the two RoomPlayerCallback methods receive Kotlin Result
 * objects, the naming config in onRoomPlayEnd and the posting outcome in onRoomPlayStart.
 */
class SingNamingDialog : MVPBaseDialogFragment<SingNamingPresenter, RoomPlayerCallback>(), RoomPlayerCallback {
    private lateinit var mBinding: DialogSingNamingBinding

    /**
     * Taken from the "sing_naming_id" argument, 0 when absent; sent with both the config request
     * and the naming post.
     */
    private var singNamingId: Long = 0L
    /**
     * Option whose diamond amount drives the minimum count and whose key goes into the post and
     * the click report; first chosen from the config, later changed by selectGiftItem.
     */
    private var selectedDetail: SingNamingConfigDetailsBean? = null

    /**
     * Both set only in bindGiftInfo, with 0 standing in for a null id or price.
     */
    private var giftId: Long = 0L
    private var unitPrice = 0

    /**
     * Written by updateCountFromDiamond; 0 means no minimum yet, so getMinCount falls back to
     * MIN_COUNT.
     */
    private var minCount = 0

    /**
     * Naming user id from the config, opened when the avatar is tapped; 0 until the config
     * arrives.
     */
    private var namingUid: Long = 0L
    private var fromSource = ""
    private var nickName = ""
    /**
     * Looks up SingDialog by its class name in the activity's fragment manager and dismisses it
     * only if it is present as a DialogFragment.
     */
    private fun dismissSingDialog() {
        val dialog = requireActivity().supportFragmentManager.findFragmentByTag(
            SingDialog::class.java.name,
        )
        if (dialog is DialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * View event carrying only the source argument as its JSON extra; sent once per view creation.
     */
    private fun reportPageExposure() {
        val extra = JsonParams().apply {
            put("from", fromSource)
        }.json.toString()
        AnalyticsReporter.reportViewWithExtra(
            requireContext(),
            -801,
            25,
            extra
        )
    }

    private fun initData() {
        presenter.getSingNamingConfig(singNamingId)
    }

    private fun initView() {
        mBinding.titleText.text = getString(R.string.sing_naming_title, nickName)
        // Seeds the field with 1, clamped to the current minimum, which is MIN_COUNT before any
        // config, so the buttons start in a consistent state.
        setCountFromText("1")
        mBinding.backButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.singUserAvatar.setOnClickListener {
            openNamingUserProfile(this, it)
        }
        mBinding.addIcon.setOnClickListener {
            increaseCount(this, it)
        }
        mBinding.minusIcon.setOnClickListener {
            decreaseCount(this, it)
        }
        // While typing, the number is never clamped; only the button states follow it, with empty
        // text counting as the minimum, so a value below the minimum stays visible until focus
        // leaves the field.
        mBinding.giftNumInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val content = s?.toString().orEmpty()
                if (content.isNotEmpty()) {
                    try {
                        val value = Integer.parseInt(content)
                        updateButtonStates(value)
                    } catch (_: NumberFormatException) {
                    }
                } else {
                    updateButtonStates(getMinCount())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString().orEmpty()
                if (content.isNotEmpty()) {
                    try {
                        val value = Integer.parseInt(content)
                        if (value != getInputCount()) {
                            setCountAndRefresh(value)
                        }
                    } catch (_: NumberFormatException) {
                        // Unparsable text is replaced by the minimum, because getInputCount falls
                        // back to it.
                        setCountClamped(getInputCount())
                    }
                }
            }
        })
        val input = mBinding.giftNumInput
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // Seven digits cap the field at 9999999, equal to MAX_COUNT and within Int range, so the
        // parse calls here cannot overflow.
        input.filters = arrayOf(InputFilter.LengthFilter(7))
        // Losing focus is where a typed value is clamped and the price refreshed; hideKeyboard
        // clears focus, so calling it while the field is focused also runs this.
        input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                setCountAndRefresh(getInputCount())
            }
        }
        input.setOnClickListener {
            input.requestFocus()
            showKeyboard()
        }
        mBinding.rootLayout.setOnClickListener {
            hideKeyboard()
        }
        mBinding.changeGiftText.setOnClickListener {
            hideKeyboard()
            // A chosen gift replaces id and price through bindGiftInfo, which also resets the
            // count to the new minimum.
            val dialog = SingNamingSelectGiftDialog(object : SingNamingSelectGiftDialog.GiftSelectListener {
                override fun onGiftSelected(bean: GiftBean?) {
                    bindGiftInfo(bean?.icon, bean?.name, bean?.price, bean?.id)
                }
            })
            dialog.show(childFragmentManager, SingNamingSelectGiftDialog::class.java.name)
        }
        mBinding.confirmText.setOnClickListener {
            // Dropping focus first clamps a typed count, so the deduction hint and the later post
            // both use the clamped total.
            hideKeyboard()
            val dialog = CommonDialog(requireContext()).apply {
                titleStyle.text = getString(R.string.hint)
                messageStyle.text = getString(R.string.sing_naming_deduct_hint, getTotalPrice())
                messageStyle.center = false
                positiveText = getString(R.string.confirm)
                negativeText = getString(R.string.cancel)
                listener = object : DefaultConfirmDialogCallback(0) {
                    override fun onConfirmClick() {
                        sendNaming()
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * Handles the posting result. The confirm button and loading view, changed in sendNaming, are
     * restored on either outcome, so only one post is pending at a time.
     */
    override fun onRoomPlayStart(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingNamingSuccessBean?>
        val confirmText = mBinding.confirmText
        confirmText.isEnabled = true
        mBinding.loadView.hide()
        val success = if (result.isFailure) {
            val exception = result.exceptionOrNull()
            // Code "6600" is treated as too few diamonds, shown as a toast plus the recharge
            // dialog with a fixed source; any other error goes to the shared handler.
            if (exception is ServerError && TextUtils.equals("6600", exception.code)) {
                ToastUtils.showAppResToast(R.string.diamond_not_enough_tip)
                activity?.supportFragmentManager?.let { fm ->
                    RechargeDialog.showDialog(fm, bundleOf("source" to "home_sing_naming_send"))
                }
            } else {
                UiUtils.handleError(exception)
            }
            // 0 marks failure and 1 marks success in the click report below.
            0
        } else {
            val bean = result.getOrNull()
            val roomManager = LantaRenManager.getInstance()
            // Forwards the gift result's room dynamic data to the current chat room.
            roomManager.sendRoomData(
                bean?.gift_result?.voice_room_dynamic_data,
                roomManager.chatRoomId
            )

            // 更新账户余额
            bean?.gift_result?.diamond?.let { diamond ->
                AccountManager.setDiamond2(diamond)
            }

            // 发送取名成功弹窗和提示语
            bean?.pop?.let { pop ->
                val popAttachment = SingNamingSuccessAttachment().apply {
                    this.pop = pop
                }
                roomManager.sendAttachment(popAttachment)

                // The tip text is built from the pop fields, and the tag name is also passed as a
                // highlight with the color string "#FF4747".
                val message = getString(
                    R.string.sing_naming_success_hint,
                    pop.name,
                    pop.naming_cost_diamond,
                    pop.tag?.name,
                    pop.naming_name,
                    pop.naming_sing_name,
                )
                val highlights = ArrayList<HighLightBean>().apply {
                    val tagName = pop.tag?.name
                    add(HighLightBean(tagName, "#FF4747"))
                }
                val tipAttachment = SingNamingTipAttachment().apply {
                    this.message = message
                    this.hl_texts = highlights
                }
                roomManager.sendAttachment(tipAttachment)
            }
            // Runs on every success, whether or not a pop came back; this dialog itself stays open
            // here.
            dismissSingDialog()
            1
        }
        // Sent for failures as well, with gift id, option key, result flag and source.
        val extra = JsonParams().apply {
            put("gift_id", giftId)
            put("key", selectedDetail?.key)
            put("result", success)
            put("from", fromSource)
        }.json.toString()
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -804,
            25,
            extra
        )
    }

    /**
     * Receives the config. On failure the error is shown and the dialog closes, since no option or
     * gift can be offered without it.
     */
    override fun onRoomPlayEnd(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<SingNamingConfigBean?>
        if (result.isFailure) {
            val error = result.exceptionOrNull()
            UiUtils.handleError(error)
            dismissAllowingStateLoss()
            return
        }

        val config = result.getOrNull()
        namingUid = config?.naming_uid ?: 0L
        // Stores the config's gift ids in a static field of the helper, shared outside this
        // dialog.
        SingNamingSuccessHelper.pickedUserIds = config?.gift_ids
        // Must be set before bindGiftInfo below, because that computes the minimum from this
        // option's diamond; with no option of status 1 it stays null and the minimum becomes
        // MIN_COUNT.
        selectedDetail = config?.details?.firstOrNull { it?.status == 1 }
        ImageLoader.getInstance().displayImage(
            requireContext(),
            mBinding.singUserAvatar,
            config?.naming_avatar,
            UiUtils.defaultAvatarOptions()
        )
        mBinding.singUserName.text = config?.naming_user_name
        // 绑定礼物和价格
        bindGiftInfo(
            config?.default_naming_gift_icon,
            config?.default_naming_gift_name,
            config?.default_naming_gift_diamond,
            config?.default_naming_gift_id
        )
        // 设置横向列表
        mBinding.namingListView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mBinding.namingListView.addItemDecoration(
            UiUtils.createSpaceDecoration(
                requireContext(),
                8,
                false
            )
        )
        val adapter: BaseQuickAdapter<*, *> =
            SingNamingListAdapter(config?.details)
        mBinding.namingListView.adapter = adapter
        // Item taps go to selectGiftItem with this dialog as context.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            selectGiftItem(this, quickAdapter, view, position)
        }
    }

    /**
     * Clearing focus fires the field's focus listener, which clamps the count; then the soft
     * keyboard is hidden and the root layout takes focus.
     */
    fun hideKeyboard() {
        val input = mBinding.giftNumInput
        input.clearFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
        mBinding.rootLayout.requestFocus()
    }

    /**
     * Returns the raw, unclamped count: empty or unparsable text gives the minimum, while a typed
     * 0 is returned as 0 until focus loss clamps it.
     */
    fun getInputCount(): Int {
        val text = mBinding.giftNumInput.text.toString()
        if (text.isEmpty()) {
            return getMinCount()
        }
        return text.toIntOrNull() ?: getMinCount()
    }

    /**
     * Computed in Long because the product can exceed Int: 9999999 gifts at 300 diamonds is
     * 2,999,999,700, above Int.MAX_VALUE.
     */
    fun getTotalPrice(): Long {
        return unitPrice.toLong() * getInputCount()
    }

    fun getMinCount(): Int {
        return if (minCount > 0) {
            minCount
        } else {
            MIN_COUNT
        }
    }

    /**
     * Null, empty or unparsable text becomes the minimum, and the result is clamped to the minimum
     * and MAX_COUNT.
     */
    fun setCountFromText(raw: String?) {
        val value = when {
            raw.isNullOrEmpty() -> null
            else -> raw.toIntOrNull()
        } ?: getMinCount()
        setCountClamped(value.coerceIn(getMinCount(), MAX_COUNT))
    }

    /**
     * Minimum count is the option's diamond divided by the unit price, rounded up: 100 diamonds at
     * 30 each gives 3.33, so 4 gifts. A zero price with a positive diamond gives infinity and so
     * MAX_COUNT; both zero give NaN, which converts to 0 and falls back to MIN_COUNT. The entered
     * count is then reset to this minimum.
     */
    fun updateCountFromDiamond() {
        val diamondZero = selectedDetail?.diamond ?: 0L
        minCount = ceil(diamondZero.toDouble() / unitPrice).toInt().coerceAtMost(MAX_COUNT)
        setCountFromText(minCount.toString())
    }

    /**
     * Shows the total on the confirm button and the selected option's description as the hint.
     */
    fun refreshPriceViews() {
        mBinding.confirmText.text = getString(R.string.txt_pay_diamond, getTotalPrice().toString())
        mBinding.namingHintText.text = selectedDetail?.description
    }

    /**
     * Price and id must be stored before updateCountFromDiamond, which divides by unitPrice, and
     * refreshPriceViews must come after the count is reset.
     */
    fun bindGiftInfo(icon: String?, name: String?, price: Int?, id: Long?) {
        giftId = id ?: 0L
        unitPrice = price ?: 0
        ImageLoader.getInstance().loadImage(activity, mBinding.giftIcon, icon)
        mBinding.giftCountTitle.text = name
        updateCountFromDiamond()
        refreshPriceViews()
    }

    fun setCountAndRefresh(value: Int) {
        setCountClamped(value)
        refreshPriceViews()
    }

    /**
     * Disables confirm and shows the loader until onRoomPlayStart restores them; the count is read
     * unclamped here, but the confirm path cleared focus first.
     */
    fun sendNaming() {
        mBinding.confirmText.isEnabled = false
        mBinding.loadView.showWithBackground()
        val roomManager = LantaRenManager.getInstance()
        presenter.postSingNaming(
            roomManager.chatRoomId,
            roomManager.sessionDuration,
            roomManager.lantaRenId,
            giftId,
            getInputCount(),
            selectedDetail?.key,
            singNamingId
        )
    }

    override fun getPresenterClass(): Class<SingNamingPresenter> {
        return SingNamingPresenter::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Dialog height is 68% of the screen height, for example 1632 px on a 2400 px screen.
        attributes.height = (requireContext().resources.displayMetrics.heightPixels * 0.68).toInt()
    }

    override fun getViewClass(): Class<RoomPlayerCallback> {
        return RoomPlayerCallback::class.java
    }

    fun showKeyboard() {
        val field = mBinding.giftNumInput
        field.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Minus is disabled at or below the minimum and plus at or above MAX_COUNT; it is called both
     * with raw typed values and with clamped ones.
     */
    fun updateButtonStates(value: Int) {
        if (value <= getMinCount()) {
            mBinding.minusIcon.setImageResource(R.drawable.icon_sing_naming_minus_grey)
            mBinding.minusIcon.isEnabled = false
        } else {
            mBinding.minusIcon.setImageResource(R.drawable.icon_sing_naming_minus)
            mBinding.minusIcon.isEnabled = true
        }
        if (value >= MAX_COUNT) {
            mBinding.addIcon.setImageResource(R.drawable.icon_sing_naming_add)
            mBinding.addIcon.isEnabled = false
        } else {
            mBinding.addIcon.setImageResource(R.drawable.icon_sing_naming_add)
            mBinding.addIcon.isEnabled = true
        }
    }

    /**
     * The text is only rewritten when it differs, which stops the text watcher, fired again by
     * setText, from looping. The posted update runs after the watcher's own synchronous update, so
     * the buttons end up reflecting the clamped value.
     */
    fun setCountClamped(value: Int) {
        val clamped = value.coerceIn(getMinCount(), MAX_COUNT)
        val input = mBinding.giftNumInput
        val current = input.text.toString()
        val newText = clamped.toString()
        if (current != newText) {
            input.setText(newText)
            input.setSelection(newText.length)
        }
        mBinding.rootLayout.post { updateButtonStates(clamped) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments default to id 0 and empty nickname and source.
        singNamingId = arguments?.getLong("sing_naming_id", 0L) ?: 0L
        nickName = arguments?.getString("nick").orEmpty()
        fromSource = arguments?.getString("from").orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogSingNamingBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Views and listeners are wired before the config request, so the result can fill them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        reportPageExposure()
    }

    companion object {
        private const val MIN_COUNT = 1
        /**
         * Seven digits, matching the field's LengthFilter.
         */
        private const val MAX_COUNT = 9999999

        @JvmStatic
        private fun openNamingUserProfile(dialog: SingNamingDialog, view: View) {
            RouteUtil.openUserProfileById(dialog.namingUid)
        }

        @JvmStatic
        private fun increaseCount(dialog: SingNamingDialog, view: View) {
            val current = dialog.getInputCount()
            if (current < MAX_COUNT) {
                dialog.setCountAndRefresh(current + 1)
            }
            dialog.hideKeyboard()
        }

        @JvmStatic
        private fun decreaseCount(dialog: SingNamingDialog, view: View) {
            val current = dialog.getInputCount()
            if (current > dialog.getMinCount()) {
                dialog.setCountAndRefresh(current - 1)
            }
            dialog.hideKeyboard()
        }

        @JvmStatic
        private fun selectGiftItem(dialog: SingNamingDialog, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (adapter is SingNamingListAdapter) {
                val item = adapter.getItem(position)
                if (item?.status == 2) {
                    return
                }
                val length = adapter.data.size
                for (i in 0 until length) {
                    val itemData = adapter.data[i] as SingNamingConfigDetailsBean
                    if (itemData.status == 2) {
                        continue
                    }
                    itemData.status = if (i == position) 1 else 0
                    if (itemData.status == 1) {
                        dialog.selectedDetail = itemData
                    }
                }
                adapter.notifyDataSetChanged()
                dialog.updateCountFromDiamond()
                dialog.refreshPriceViews()
            }
        }
    }
}
