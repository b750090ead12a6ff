/*
 * Shows a bottom dialog listing another user's sing forms, loaded by the presenter for the uid
 * passed in the arguments, and shows a SingChooseFragment for the chosen form in the singListFl
 * container. Results arrive through the PlayerCallbackAlt methods as Result objects: onBufferStart
 * carries the form list, and onBufferEnd is passed to SingSelectedController as a wallet result.
 * The controller is created in onViewCreated before the view models are observed and is released
 * in onDestroyView. An activity-scoped SingPickViewModel flag closes the dialog once it turns
 * true.
 */
package cn.lannenia.peanut.module.lantaren.sing

import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingFormListAdapter
import cn.lannenia.peanut.util.InitInfoHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.ui.binding.DialogUserProfileSingListBinding
import gift.holder.SingNamingSuccessHelper
import kotlin.math.max
import kotlin.math.min
import app.player.listener.PlayerCallbackAlt
import app.sing.presenter.SingPickPresenter
import app.sing.presenter.UserSingChoosePresenter2
import sing.selection.SingSelectedController
import app.util.ClickThrottle
import sing.viewmodel.SingPickViewModel
import sing.viewmodel.SingSelectionViewModel

class UserSingChooseDialog : MVPBaseDialogFragment<UserSingChoosePresenter2, PlayerCallbackAlt>(),
	PlayerCallbackAlt {

	companion object {
		private const val ARG_NICK = "nick"
	}

	private lateinit var binding: DialogUserProfileSingListBinding
	private var targetUid: Long = 0L
	private lateinit var singSelected: SingSelectedController
	private var chooseFragment: Fragment? = null
	private var adapter: SingFormListAdapter? = null
	private var selectedBean: SingFormListBean? = null
	private var nick: String = ""

	override fun getPresenterClass(): Class<UserSingChoosePresenter2> {
		return UserSingChoosePresenter2::class.java
	}

	override fun getViewClass(): Class<PlayerCallbackAlt> {
		return PlayerCallbackAlt::class.java
	}

	override fun getStyle(): Int {
		return R.style.dialog_bottom_anim
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Missing arguments fall back to uid 0 and an empty nick.
		targetUid = arguments?.getLong("uid", 0L) ?: 0L
		nick = arguments?.getString(ARG_NICK, "") ?: ""
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		binding = DialogUserProfileSingListBinding.inflate(inflater)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// singSelected is only assigned in onViewCreated, so this relies on that having run for
		// this view.
		singSelected.release()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The presenter is cast to SingPickPresenter, so the class behind getPresenterClass must
		// also implement that type.
		singSelected = SingSelectedController(
			requireActivity(),
			binding.selectedGroup,
			presenter as SingPickPresenter,
			this,
			this
		)
		singSelected.initView()
		binding.singTitleTv.text = getString(R.string.txt_sing_list_holder, nick)
		binding.singTitleTv.setOnClickListener { dismiss() }
		// Must run after singSelected is built, because observeViewModels passes gift info to it.
		observeViewModels()
		initData()
	}

	override fun setAttributes(attributes: WindowManager.LayoutParams) {
		super.setAttributes(attributes)
		val dm = requireContext().resources.displayMetrics
		// For example, a 2000 px tall screen gives a 1360 px dialog.
		attributes.height = (dm.heightPixels * 0.68).toInt()
	}

	private fun bindForms(formList: List<SingFormListBean>?) {
		// A null or empty list changes nothing, so the RecyclerView keeps whatever visibility it
		// already had.
		if (!formList.isNullOrEmpty()) {
			val rv = binding.singFormRv
			rv.visibility = View.VISIBLE
			restoreSelection(formList)
			// The adapter and click listener are set up once; later lists only replace its data.
			if (adapter == null) {
				adapter = SingFormListAdapter(formList.toMutableList()).also {
					rv.layoutManager = LinearLayoutManager(requireContext())
					rv.adapter = it
					it.setOnItemClickListener { adapter, view, position ->
						onSingItemClick(
							adapter,
							view,
							position
						)
					}
				}
			} else {
				adapter?.setNewData(formList)
			}
		}
	}

	private fun onSingItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		if (adapter is SingFormListAdapter) {
			// Clicking the item that is already selected does nothing.
			if (ClickThrottle.isRepeatClick()) return
			val currentSelectedPos = adapter.data.indexOfFirst { it.select }
			if (currentSelectedPos != position) {
				adapter.data.forEachIndexed { index, singItem ->
					singItem.select = index == position
				}
				// 只刷新新旧选中项及其相邻的条目
				val start =
					if (currentSelectedPos == -1) (position - 1).coerceAtLeast(0) else min(currentSelectedPos - 1, position - 1).coerceAtLeast(
						0
					)
				val end =
					(adapter.data.size - 1).coerceAtMost(max(currentSelectedPos + 1, position + 1))
				for (pos in start..end) {
					adapter.notifyItemChanged(pos)
				}
				adapter.getItem(position)?.apply {
					showChooseFragment(this)
				}
			}

		}
	}

	private fun initData() {
		showLoadingView()

		presenter.getSingForm(targetUid)
	}


	override fun onPlayPaused(event: Any) {
	}

	private fun showLoadingView() {
		binding.loadView.show()
	}


	fun dismissIfTrue(it: Boolean) {
		if (it) {
			dismissAllowingStateLoss()
		}
	}

	private fun showChooseFragment(bean: SingFormListBean) {
		// Only NAMING forms send the analytics click.
		if (bean.type == "NAMING") {
			AnalyticsReporter.reportClick(requireContext(), -802, 25)
		}
		val fragment: Fragment = SingChooseFragment()
		val bundle = Bundle()
		bundle.putParcelable("object", bean)
		bundle.putLong("target_uid", targetUid)
		fragment.arguments = bundle
		val fragmentTransaction = childFragmentManager.beginTransaction()
		// Each call replaces the fragment in the container under the same tag, so only the latest
		// choice stays shown.
		fragmentTransaction.replace(
			R.id.singListFl,
			fragment,
			SingChooseFragment::class.java.name
		)
		fragmentTransaction.commitAllowingStateLoss()
		chooseFragment = fragment
	}

	private fun showNotSingOption() {
		val eList = ArrayList<SingFormListBean>()
		// A one-item list shown when loading fails or returns no forms.
		eList.add(
				SingFormListBean(
						-1,
						getString(R.string.sing_form_not), "", -1,
						false, true
				)
		)
		bindForms(eList)
	}

	private fun restoreSelection(it: List<SingFormListBean?>?) {
		// 回到已选状态展示
		if (it != null) {
			// If several items are flagged, the last one wins. If none is flagged, the previous
			// selectedBean stays and is shown again.
			for (s in it) {
				if (s != null && s.select) {
					selectedBean = s
				}
			}
		}
		selectedBean?.let { selected ->
			showChooseFragment(selected)
		}
	}

	fun observeViewModels() {
		// The target uid is stored as the selected id in this dialog's own view model.
		ViewModelProvider(this)[SingSelectionViewModel::class.java].selectedSingId.value =
				targetUid

		ViewModelProvider(requireActivity())[SingPickViewModel::class.java].singEnabled.apply {
			// This is reset before observing because LiveData delivers the current value at once,
			// so a true left in the shared model would close the dialog as soon as it opens.
			value = false
			observe(this@UserSingChooseDialog, Observer<Boolean> {
				dismissIfTrue(it)
			})
		}
		// When gift info is present, it is shared with SingNamingSuccessHelper and with the
		// selection controller.
		InitInfoHolder.getSongPickGift()?.apply {
			SingNamingSuccessHelper.songPickGift = this
			singSelected.updateGiftInfo(this)
		}
	}

	private fun hideLoadingView() {
		binding.loadView.hide()
	}

	override fun onBufferStart(event: Any) {
		@Suppress("UNCHECKED_CAST")
		val playerCtrl = event as Result<Any>
		hideLoadingView()
		// The event is treated as a Result. Failure, or success without datas, shows the single
		// fallback option.
		if (playerCtrl.isFailure)
			showNotSingOption()
		else if (playerCtrl.isSuccess) {
			val bean = playerCtrl.getOrNull() as SingFormBaseListBean?
			if (!bean?.datas.isNullOrEmpty()) {
				bindForms(bean?.datas)
			} else {
				showNotSingOption()
			}
		}
	}

	override fun onBufferEnd(event: Any) {
		@Suppress("UNCHECKED_CAST")
		val playerCtrl = event as Result<Any>
		// The same Result is passed on, assumed to hold a WalletBean, for the controller to
		// handle.
		@Suppress("UNCHECKED_CAST") singSelected.onPickResult(playerCtrl as Result<cn.lannenia.peanut.bean.WalletBean>)
	}
}
