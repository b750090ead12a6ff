/*
 * Shows an edit screen for a room's settings, filled from a VRBaseInfo passed in the intent. On
 * creation the screen copies the room name, announcement and welcome text into the edit fields and
 * sets the switch from serving_type. It also fills the manager list, with a placeholder entry when
 * the room has none. Flipping the switch writes straight back into the same info object. A child
 * click on a manager row sends an update through LantaRenModel, and RemoveManagerCallback drops
 * that row on success or shows a toast on error. The save button checks that the three fields are
 * not blank.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import android.view.View
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.adapter.LantaRenManagerAdapter
import cn.lannenia.peanut.util.UiUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.LantaRenSetBinding
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber

@Route(path = "/chat/voice_room_set")
class LantaRenSetActivity : BaseActivity() {

    /**
     * Stays null when the intent lacks the "voice_room_info" extra; the switch listener and the
     * placeholder list write into this object directly.
     */
    private var roomInfo: VRBaseInfo? = null
    private lateinit var binding: LantaRenSetBinding;

    /**
     * Starts with an empty list; init() fills it from the room's manager list.
     */
    private val managerAdapter: LantaRenManagerAdapter by kotlin.lazy { LantaRenManagerAdapter(ArrayList()) }
    private var liveRecordId: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LantaRenSetBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        roomInfo = intent.getParcelableExtra("voice_room_info")
        liveRecordId = intent.getLongExtra("voice_room_LIVE_RECORD_ID", 0)
        init()
    }

    private fun init() {
        binding.titleBar.titleText.text = getString(R.string.txt_voice_room_set)
        binding.titleBar.backButton.setOnClickListener {
            onBackClick()
        }

        // finish() does not stop the code below, but the let block is skipped anyway because
        // roomInfo is null here.
        if (roomInfo == null) {
            finish()
        }

        roomInfo?.let { info ->
            binding.roomNameEdit.setText(info.room_name)
            binding.announceEdit.setText(info.room_announcement)
            binding.welcomeEdit.setText(info.welcome_msg)

            // Any value other than "FREEDOM", including null, leaves the switch off.
            binding.switcher.isChecked = info.serving_type.equals("FREEDOM")
            binding.managerList.adapter = managerAdapter
            managerAdapter.setOnItemChildClickListener { adapter, view, position ->
                onManagerItemChildClick(info, adapter, view, position)
            }
            // A null or empty list is replaced by a one-entry list whose only field set is the
            // "not set" nick, so the list never shows empty.
            if (info.manager_user_list.isNullOrEmpty()) {
                info.manager_user_list = ArrayList()
                val manager = IMManagerInfo()
                manager.nick = getString(R.string.txt_no_set)

                info.manager_user_list?.add(manager)
            }
            managerAdapter.setNewData(info.manager_user_list)

            // Attached after isChecked is set, so the initial state does not fire it; later
            // toggles map on to "FREEDOM" and off to "CONSENT_REQUIRED".
            binding.switcher.setOnCheckedChangeListener { _, isChecked ->
                info.serving_type = if (isChecked) "FREEDOM" else "CONSENT_REQUIRED"
            }
            binding.setTitleTxt.setOnClickListener { onSaveClick() }

        }

    }

    private fun onBackClick() {
        finish()
    }

    private fun onManagerItemChildClick(
        vrBaseInfo: VRBaseInfo,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val model = LantaRenModel(this)
        model.updateManagers(
            false,
            vrBaseInfo.voice_room_id,
            managerAdapter.data[position]?.uid ?: -1L,
            RemoveManagerCallback(this, position).apply { manager = managerAdapter.data[position] }
        )
    }

    class RemoveManagerCallback(
        private val activity: LantaRenSetActivity,
        private val position: Int
    ) : NetErrorSubscriber<String>(0) {
        var manager: IMManagerInfo? = null

        override fun onNext(t: String) {
            // The item is taken at click time and the list can shrink before the reply
            // arrives, so its current index is looked up before removing.
            val index = manager?.let { m -> activity.managerAdapter.data.indexOfFirst { it === m } } ?: -1
            // Matching is by identity (===), so an equal but different object is not removed; -1
            // (entry gone or manager null) removes nothing.
            if (index >= 0) {
                activity.managerAdapter.remove(index)
            }
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            // Falls back to a generic string when the exception or its message is null.
            UiUtils.showToast(e?.message ?: activity.getString(R.string.net_gardanex))
        }
    }

    /**
     * Checks run in order name, announcement, welcome; the first blank one shows its toast and
     * stops, so a name of "   " alone gives only the name toast.
     */
    private fun onSaveClick() {
        if (binding.roomNameEdit.text.trim().toString().isBlank()) {
            UiUtils.showToast(getString(R.string.toast_please_input_room_name))
            return
        }

        if (binding.announceEdit.text.trim().toString().isBlank()) {
            UiUtils.showToast(getString(R.string.txt_edit_voice_room_announcement))
            return
        }

        if (binding.welcomeEdit.text.trim().toString().isBlank()) {
            UiUtils.showToast(getString(R.string.txt_edit_voice_room_greeting))
            return
        }
    }

}
