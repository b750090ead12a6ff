/*
 * A dialog that lets the user choose a song-pick mode for the current room. onViewCreated creates
 * the repo and requests the config; its onNext preselects the saved or first mode, then binds the
 * list and button texts. Taps move the select flag and update selectedMode. Confirm either hands
 * selectedMode to a listener passed through show, or calls createPick, whose callback sends the
 * result to the manager's "sing" queue, saves the mode for next time and closes the dialog.
 */
package cn.lannenia.peanut.module.lantaren.sing.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsReporter
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.sing.adapter.OpenSingModeAdapter
import cn.lannenia.peanut.module.lantaren.sing.bean.SingModeConfigBean
import cn.lannenia.peanut.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.mvp.model.BaseModel
import app.ui.binding.SingDialogOpenModeBinding
import app.util.JsonParams
import app.util.SpUtils
import net.gardanex.ApiException
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import network.api.GenericType
import network.api.HttpClient
import app.observer.NetErrorSubscriber
import app.sing3.SingPickRepo

/**
 * 选择点歌模式弹窗
 */
class OpenSingModeDialog : BaseDialogFragment() {

    /**
     * Set only in the config onNext and cleared in onDestroyView. Its modes list is the one the
     * adapter is given, so select flags changed here are what the rows are redrawn from.
     */
    private var modeConfig: SingModeConfigBean? = null

    /** 弹窗选中项，在提交时使用 */
    private var selectedMode: String = ""


    /**
     * Inflated in onCreateView; every use goes through ?. so nothing runs before inflation.
     */
    var binding: SingDialogOpenModeBinding? = null

    /** P层 */
    private var presenter: SingPickRepo? = null

    /** 列表适配器 */
    private var modeAdapter: OpenSingModeAdapter? = null

    /**
     * When a listener is present, confirm returns the chosen mode to the caller instead of sending
     * a pick request.
     */
    interface OnModeConfirmListener {
        fun onModeConfirmed(mode: String?)
    }

    /**
     * Assigned only by show.
     */
    private var listener: OnModeConfirmListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SingDialogOpenModeBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        presenter?.clearRequests()
        // With the config gone, a later selectModeAt returns early.
        modeConfig = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null presenter would make submitModeChange skip the request, so it is created here
        // before any confirm can happen.
        presenter = SingPickRepo()
        // The request is asynchronous; the list is only bound once onNext runs.
        loadModeConfig()
        bindClickListeners()
        // A failure in the view report is swallowed so the dialog still opens.
        try {
            val jsonParams = JsonParams()
            jsonParams.put("room_id", LantaRenManager.getInstance().lantaRenId)
            AnalyticsReporter.reportViewWithExtra(
                context,
                -6220,
                25,
                jsonParams.json.toString()
            )
        } catch (_: Exception) {

        }
    }


    override fun setAttributes(attr: WindowManager.LayoutParams) {
        super.setAttributes(attr)
        attr.gravity = Gravity.CENTER
        // 73% of screen width; a 1080 px screen gives 1080 × 0.73 = 788.4, truncated to 788.
        attr.width = (resources.displayMetrics.widthPixels * 0.73).toInt()
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 绑定 UI 数据。
     */
    private fun bindContent() {
        // Runs after each successful config load, building a new adapter and attaching it to the
        // list.
        binding?.apply {
            openSingModeRv.apply {
                modeAdapter = OpenSingModeAdapter()
                adapter = modeAdapter
                modeAdapter?.setOnItemClickListener { adapter, view, pos ->
                    onModeItemSelected(adapter, view, pos)
                }
                addItemDecoration(
                    ToastUtils.createItemDecoration(this@OpenSingModeDialog.requireContext(), 15, false, false)
                )
            }
            // Given a null config or null modes, the list gets null and the texts are cleared.
            modeAdapter?.setNewData(modeConfig?.modes)
            openSingModeTipsTxt.text = modeConfig?.tips
            openSingCancelTxt.text = modeConfig?.cancel_text
            openSingConfirmTxt.text = modeConfig?.confirm_text
        }
    }

    /**
     * Uses the dialog's own adapter, not the one passed in.
     */
    fun onModeItemSelected(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        selectModeAt(i, modeAdapter)
    }

    private fun bindClickListeners() {
        binding?.apply {
            openSingCancelTxt.setOnClickListener { onCloseClick(it) }
            openSingConfirmTxt.setOnClickListener { onConfirmClick(it) }
        }
    }

    fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    /**
     * With a listener, no request is sent and the dialog closes at once. Without one, the dialog
     * stays open until the pick callback succeeds.
     */
    fun onConfirmClick(view: View?) {
        val l = listener
        if (l != null) {
            l.onModeConfirmed(selectedMode)
            dismissAllowingStateLoss()
            return
        }
        submitModeChange()
    }

    /**
     * Example: for modes [A(select 1), B], tapping 1 sets selectedMode to B's type. oldPos is 0,
     * so A is cleared and row 0 redrawn, then B is set and row 1 redrawn. Tapping the selected row
     * only updates selectedMode. A bad index throws inside the try and is ignored.
     */
    fun selectModeAt(position: Int, adapter: OpenSingModeAdapter?) {
        try {
            val bean = modeConfig ?: return
            val modeList = bean.modes ?: return
            val newPos = position
            selectedMode = modeList[newPos].type ?: ""
            val oldPos = modeList.indexOfFirst { it.select == 1 }
            if (oldPos == newPos) return
            if (oldPos != -1) {
                modeList[oldPos].select = 0
                adapter?.notifyItemChanged(oldPos, "PAYLOADS_OPEN_SINE_MODE")
            }
            modeList[newPos].select = 1
            adapter?.notifyItemChanged(newPos, "PAYLOADS_OPEN_SINE_MODE")
        } catch (_: Exception) {

        }
    }

    /**
     * Sends voice_room_id in signed params. If building the request throws, for example when no
     * context is attached, the dialog closes.
     */
    fun loadModeConfig() {
        try {
            val params = SignParams.ParamsBuilder().apply {
                params.put("voice_room_id", LantaRenManager.getInstance().lantaRenId)
            }.build2(requireContext())
            BaseModel.subscribe(
                this,
                HttpClient.getInstance()
                    .post(
                        "api/auth/voice/rooms/song/pick/mode/config",
                        "",
                        params,
                        GenericType<SingModeConfigBean>(SingModeConfigBean::class.java)
                    ),
                object : NetErrorSubscriber<SingModeConfigBean>() {
                    override fun onNext(t: SingModeConfigBean?) {
                        modeConfig = t
                        //处理默认选中项
                        t?.let { config ->
                            val modeList = config.modes?.takeIf { it.isNotEmpty() } ?: return@let
                            // The stored type is the mode saved by the last successful pick. All
                            // flags are reset first, then the match or, failing that, the first
                            // mode is marked. Null or empty modes skip this and leave selectedMode
                            // unchanged.
                            val type = SpUtils.getString("KEY_BEFORE_CHOOSE_SONG_MODE")
                            modeList.forEach { it.select = 0 }
                            val myMode = modeList.firstOrNull { it.type == type } ?: modeList.first()
                            myMode.select = 1
                            this@OpenSingModeDialog.selectedMode = myMode.type ?: ""
                        }
                        bindContent()
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // The dialog stays open with whatever content it already had.
                        ToastUtils.showError(e)
                    }
                })
        } catch (e: Exception) {
            dismissAllowingStateLoss()
        }
    }

    fun submitModeChange() {
        val manager = LantaRenManager.getInstance()
        // The click report is sent after the request starts, carrying the same selectedMode.
        presenter?.createPick(manager.lantaRenId, SingPickCallback(manager, this), selectedMode)
        try {
            val jsonParams = JsonParams()
            jsonParams.put("model_type", selectedMode)
            jsonParams.put("room_id", manager.lantaRenId)
            AnalyticsReporter.reportClickWithExtra(
                context,
                -6220,
                25,
                jsonParams.json.toString()
            )
        } catch (_: Exception) {

        }
    }


    /**
     * Holds the dialog so that, on success, it can read selectedMode and close it.
     */
    class SingPickCallback(
        private val manager: LantaRenManager,
        private val dialog: OpenSingModeDialog
    ) :
        HttpObserver<SingPickBean>() {
        override fun onNext(t: HttpResponse<SingPickBean>) {
            super.onNext(t)
            // The status is set to 1 before serializing; that is the value
            // SingPickItemOperateAdapter draws with the close icon.
            t.data?.status = 1
            manager.sendQueueValue("sing", JsonUtils.toJson(t.data))
            // This saved value becomes the default selection the next time the config loads.
            SpUtils.putString("KEY_BEFORE_CHOOSE_SONG_MODE", dialog.selectedMode)
            dialog.dismissAllowingStateLoss()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // The dialog stays open so another mode can be chosen or the pick retried.
            ToastUtils.showToast(dialog, e.message)
        }
    }

    companion object {
        const val TAG = "OpenSingModeDialog"

        /**
         * Dismisses any dialog already under TAG before showing a new one. A null fragmentManager
         * does nothing, and exceptions are ignored. Without a listener, confirm sends the pick
         * request itself.
         */
        fun show(
            fragmentManager: FragmentManager?,
            listener: OnModeConfirmListener? = null,
        ) {
            try {
                fragmentManager?.let { fm ->
                    (fm.findFragmentByTag(TAG) as? OpenSingModeDialog)?.dismissAllowingStateLoss()
                    val dialog = OpenSingModeDialog()
                    dialog.listener = listener
                    dialog.show(fm, TAG)
                }
            } catch (_: Exception) {}
        }

    }
}
