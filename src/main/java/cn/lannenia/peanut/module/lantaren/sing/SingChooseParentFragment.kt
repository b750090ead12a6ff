/*
 * Shows the seats of a room and lets the user pick one occupant's sing forms, then loads the
 * chosen form into a child SingChooseFragment. onViewCreated builds the SingSelectedController,
 * sets up the seat view and calls requestSingGuide. The guide result arrives through onPlayPaused,
 * which fills the seats through setMikeList, shows that occupant's forms again and shows the
 * guide's form list. Picking a seat calls showSeatSing, and its form result comes back through
 * onBufferStart. selectedSeat, uidList and adapter are shared across these paths, and singSelected
 * must exist before any of the result callbacks run.
 */
package cn.lannenia.peanut.module.lantaren.sing

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean
import cn.lannenia.peanut.bean.sing.SingFormListBean
import cn.lannenia.peanut.bean.sing.SingGuide
import cn.lannenia.peanut.bean.sing.SingMike
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingFormListAdapter
import cn.lannenia.im.lantaren.model.LantaRenSeat
import com.lannenia.base.fragment.MVPBaseFragment
import app.ui.binding.SingChooseParentBinding
import gift.holder.SingNamingSuccessHelper
import app.chat.holder.FragmentViewModelProvider
import kotlin.math.max
import kotlin.math.min
import app.player.listener.AudioPlayerCallback
import app.sing.presenter.SingPickPresenter
import sing.selection.SingSelectedController
import app.util.ClickThrottle
import sing.viewmodel.PlaybackViewModel
import sing.viewmodel.SingSelectionViewModel

class SingChooseParentFragment :
    MVPBaseFragment<SingPickPresenter, AudioPlayerCallback>(), AudioPlayerCallback,
    GiftAllSeatsView.SeatSelectListener {

    /**
     * Set in onCreateView. Any callback that reaches the views before that throws.
     */
    private lateinit var binding: SingChooseParentBinding
    /**
     * Created in onViewCreated. onBufferEnd, onPlayPaused and onDestroyView all use it.
     */
    private lateinit var singSelected: SingSelectedController
    private var singGuide: SingGuide? = null

    /**
     * Holds the last SingChooseFragment committed by openSingChoose.
     */
    private var childFragment: Fragment? = null

    /**
     * Created on the first non-empty list. Later lists reuse it through setNewData, so the layout
     * manager and click listener are set only once.
     */
    private var adapter: SingFormListAdapter? = null

    /**
     * A null or empty list does nothing: the previous rows and visibility stay as they were.
     */
    fun showSingForms(forms: List<SingFormListBean>?) {
        if (!forms.isNullOrEmpty()) {
            binding.formList.visibility = View.VISIBLE
            // Opens the form already flagged as selected before the list is bound, so the child
            // fragment appears without a click.
            selectDefaultForm(forms)
            if (adapter == null) {
                adapter = SingFormListAdapter(forms.toMutableList())
                binding.formList.layoutManager = LinearLayoutManager(requireContext())
                binding.formList.adapter = adapter
                adapter?.setOnItemClickListener { quickAdapter, _, position ->
                    if (quickAdapter is SingFormListAdapter && !ClickThrottle.isRepeatClick()) {
                        // Position of the currently selected row, or -1 if no row is flagged.
                        val index = quickAdapter.data.indexOfFirst {
                            it.select == true
                        }
                        // Tapping the selected row again is ignored, so the child fragment is not
                        // recreated.
                        if (index == position) {
                            return@setOnItemClickListener
                        }
                        quickAdapter.data.forEachIndexed { idx, any ->
                            any.select = idx == position
                        }
                        // Refresh only the rows between the old and the new selection
                        val startIndex = if (index != -1) {
                            // Covers both rows, their neighbours and all rows between them. For
                            // example, old index 5 and click 2 give start max(0, min(4, 1)) = 1.
                            max(0, min(index - 1, position - 1))
                        } else {
                            // With no previous selection, refreshing starts one row before the
                            // clicked row.
                            max(0, position - 1)
                        }
                        // Old 5 and click 2 with 10 rows give end min(9, max(6, 3)) = 6, so rows 1
                        // to 6 refresh. With index -1 the end is just position + 1, clamped to the
                        // last row.
                        val endIndex =
                            min(quickAdapter.data.size - 1, max(index + 1, position + 1))
                        for (i in startIndex..endIndex) {
                            quickAdapter.notifyItemChanged(i)
                        }
                        quickAdapter.getItem(position)?.let {
                            openSingChoose(it)
                        }
                    }
                }
            } else {
                // Replaces the rows but keeps the existing listener and layout manager.
                adapter?.setNewData(forms)
            }
        }
    }

    /**
     * String uids from the last mike list, handed to SingChooseAllDialog under "object". It stays
     * empty until setMikeList runs.
     */
    private val uidList = ArrayList<String>()
    /**
     * Reset at each selectDefaultForm call. If several forms are flagged, the last one wins.
     */
    private var selectedBean: SingFormListBean? = null
    /**
     * Set by onSelectChanged or setMikeList. onSingListLoaded reuses it, and openSingChoose sends
     * its uid as target_uid.
     */
    private var selectedSeat: LantaRenSeat? = null
    fun showSeatSing(seat: LantaRenSeat) {
        binding.listName.text =
            getString(R.string.sing_list_holder, seat.user?.nick)
        // The ViewModel is scoped to this fragment. A seat without a user publishes uid 0 and also
        // requests forms for uid 0.
        ViewModelProvider(this).get(SingSelectionViewModel::class.java).selectedSingId.value = seat.user?.uid ?: 0L
        binding.loadingView.showWithBackground()
        presenter.getSingForm(seat.user?.uid ?: 0L)
    }

    /**
     * Treats the event as the result of a form request. A failure or an empty list shows the
     * placeholder row; otherwise the forms are shown.
     */
    override fun onBufferStart(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<Any>
        binding.loadingView.hide()
        if (result.isFailure) {
            showNoForms()
        } else {
            // A null success value counts as an empty list.
            val formData = result.getOrNull() as SingFormBaseListBean?
            if (formData?.datas.isNullOrEmpty()) {
                showNoForms()
            } else {
                showSingForms(formData?.datas)
            }
        }
    }

    override fun getPresenterClass(): Class<SingPickPresenter> {
        return SingPickPresenter::class.java
    }

    override fun getViewClass(): Class<AudioPlayerCallback> {
        return AudioPlayerCallback::class.java
    }

    /**
     * Acts only on a non-empty selection and takes the first selected seat. Single mode is set in
     * onViewCreated.
     */
    override fun onSelectChanged(empty: Boolean) {
        if (!empty) {
            val selects = binding.seatsView.selectSeats
            if (selects.isNotEmpty()) {
                val seat = selects.elementAt(0)
                selectedSeat = seat
                showSeatSing(seat)
            } else {
                return
            }
        }
    }

    override fun onBufferEnd(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<Any>
        // The generic cast is not checked at runtime, so a wrong payload only fails when the
        // controller reads it.
        @Suppress("UNCHECKED_CAST") singSelected.onPickResult(result as Result<cn.lannenia.peanut.bean.WalletBean>)
    }

    /**
     * Treats the event as the guide result. A failure shows the retry text. A success also stores
     * the pick gift in SingNamingSuccessHelper and tells the parent's PlaybackViewModel whether
     * auth equals 1.
     */
    override fun onPlayPaused(event: Any) {
        @Suppress("UNCHECKED_CAST")
        val result = event as Result<Any>
        binding.loadingView.hide()
        if (result.isFailure) {
            binding.emptyView.setEmptyText(getString(R.string.error_failed_load_click_try_again))
            binding.emptyView.visibility = View.VISIBLE
        } else {
            // The success value must be a non-null SingGuide for this cast to pass.
            singGuide = result.getOrNull() as SingGuide
            SingNamingSuccessHelper.songPickGift = singGuide?.song_pick_gift
            // Skipped when this fragment has no parent fragment.
            val parent: Fragment? = parentFragment
            if (parent != null) {
                FragmentViewModelProvider.get(parent, PlaybackViewModel::class.java)
                    .playing.setValue(singGuide?.auth == 1)
            }
            if (singGuide?.mike_list.isNullOrEmpty()) {
                binding.emptyView.setEmptyText(getString(R.string.mike_empty))
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.seatGroup.visibility = View.VISIBLE
                // Order matters: setMikeList may set selectedSeat from the mike flags.
                // onSingListLoaded then requests that seat's forms, while the guide's own forms
                // show at once until that result replaces them.
                setMikeList(singGuide?.mike_list)
                onSingListLoaded(singGuide?.sing_list)
                showSingForms(singGuide?.sing_form_lists)
                singSelected.updateGiftInfo(singGuide?.song_pick_gift)
                AnalyticsReporter.reportViewWithId(requireActivity(), -4002L, 25)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SingChooseParentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller is released with the view, so a new one is built on the next
        // onViewCreated.
        singSelected.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        singSelected =
            SingSelectedController(requireActivity(), binding.selectedGroup, presenter, this, this)
        binding.seatsView.setHeaderVisibility(false, true)
        binding.seatsView.setSingleMode(1)
        binding.seatsView.setInvertSelection(false)
        binding.seatsView.setSingModeTip(null)
        // The dialog gets the uidList as it stands when the button is tapped.
        binding.seatsView.setAllSeatClickListener {
            AnalyticsReporter.reportClickWithId(requireActivity(), -4002L, 25)
            SingChooseAllDialog().apply {
                arguments = bundleOf("object" to uidList)
            }.show(
                requireActivity().supportFragmentManager,
                SingChooseAllDialog::class.java.name
            )
        }
        // The controller's views are prepared before the guide request is sent.
        singSelected.initView()
        requestSingGuide()
    }

    fun requestSingGuide() {
        // Every on-seat user except the current account is included, and an empty seat contributes
        // 0. If onSeatList is null, an empty list is sent.
        val uids = LantaRenManager.instance.onSeatList?.filter { seat ->
            seat.user?.uid != AccountManager.getUid()
        }?.map { seat ->
            seat.user?.uid ?: 0L
        } ?: emptyList()
        // The loader is hidden again in onPlayPaused.
        binding.loadingView.showWithBackground()
        presenter.singGuide(uids, LantaRenManager.instance.lantaRenId)
    }

    /**
     * The page is not read; only the selected seat's forms are requested again.
     */
    fun onSingListLoaded(page: BasePageBean<SingBean>?) {
        selectedSeat?.let {
            showSeatSing(it)
        }
    }

    /**
     * A single placeholder entry with the "no forms" text, so the list shows a row instead of
     * staying unchanged.
     */
    fun showNoForms() {
        showSingForms(
            mutableListOf(
                SingFormListBean(
                    -1L, getString(R.string.sing_form_not), "", -1, false, true
                )
            )
        )
    }

    fun openSingChoose(value: SingFormListBean) {
        if (value.type == "NAMING") {
            AnalyticsReporter.reportClick(requireContext(), -802, 25)
        }
        val fragment = SingChooseFragment()
        val bundle = Bundle()
        bundle.putParcelable("object", value)
        // -1 when there is no selected seat or it has no user.
        bundle.putLong("target_uid", selectedSeat?.user?.uid ?: -1)
        fragment.arguments = bundle
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(
            R.id.singListFl,
            fragment,
            SingChooseFragment::class.java.name
        )
        // Allows the switch after state is saved, at the cost of losing it if the fragment state
        // is restored.
        transaction.commitAllowingStateLoss()
        childFragment = fragment
    }

    /**
     * If no form is flagged, nothing opens and the current child fragment stays.
     */
    fun selectDefaultForm(forms: List<SingFormListBean>?) {
        selectedBean = null
        forms?.forEachIndexed { _, bean ->
            if (bean?.select == true) {
                selectedBean = bean
            }
        }
        selectedBean?.let {
            openSingChoose(it)
        }
    }

    /**
     * Seats without a user are dropped. The select flag is written onto the seat objects from
     * LantaRenManager, and the last matched seat with select == 1 becomes selectedSeat.
     */
    private fun setMikeList(mikes: List<SingMike>?) {
        // A null list leaves uidList, the seats and selectedSeat unchanged.
        if (mikes != null) {
            uidList.clear()
            for (mike in mikes) {
                // Replaces the uids stored by an earlier call.
                uidList.add(mike.uid.toString())
            }
            // Keep only the seats whose user is in the mike list
            val selectedSeats = LantaRenManager.instance.onSeatList?.filter { lantaRenSeat ->
                var matched = false
                for (mike in mikes) {
                    val user = lantaRenSeat.user
                    if (user != null && mike.uid == user.uid) {
                        // Matched seats get their flag overwritten, so earlier selections are
                        // cleared for them.
                        lantaRenSeat.select = mike.select == 1
                        if (lantaRenSeat.select) {
                            // selectedSeat is not cleared when no mike is flagged, so an earlier
                            // pick carries over.
                            selectedSeat = lantaRenSeat
                        }
                        matched = true
                        break
                    }
                }
                matched
            }
            binding.seatsView.apply {
                // A null onSeatList passes null seats through here.
                setSeats(selectedSeats, true, false)
                updateAllButton(false)
                setOnSelectSeatsListener(this@SingChooseParentFragment)
            }
        }
    }

}
