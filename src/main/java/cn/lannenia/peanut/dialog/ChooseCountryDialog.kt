/*
 * Shows a list of payment countries in a dialog and reports the one the user picks. The companion
 * show() puts the list into the fragment arguments, and onViewCreated reads it back, hands it to
 * the adapter, and wires item and cancel clicks. Picking an unselected item passes it to
 * onCountrySelected and closes the dialog, while cancel closes it with no callback.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogChooseCountryBinding
import app.view.click.setClickListener
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.adapter.ChooseCountryAdapter
import cn.lannenia.peanut.bean.PaymentCountryBean

class ChooseCountryDialog : BaseDialogFragment() {

    /**
     * Inflated on first access, which is onCreateView, using the fragment's layoutInflater.
     */
    private val binding by lazy {
        createBinding()
    }
    private val adapter by lazy {
        createAdapter()
    }
    /**
     * Empty until loadArguments fills it, and stays empty when there are no arguments or no "list"
     * entry.
     */
    private var countries = arrayListOf<PaymentCountryBean>()
    var onCountrySelected: ((PaymentCountryBean) -> Unit)? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before initData, which hands countries to the adapter.
        loadArguments()
        setupRecyclerView()
        setupListeners()
        initData()
    }

    private fun setupRecyclerView() {
        context?.let {
            binding.countryRv.adapter = adapter
        }
    }

    private fun initData() {
        adapter.setNewData(countries)
    }

    private fun setupListeners() {
        // The lambda's adapter parameter shadows the field, and an item that is not a
        // PaymentCountryBean is ignored.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? PaymentCountryBean ?: return@setOnItemClickListener
            // Picking the country that is already selected does nothing
            if (item.isSelected) {
                return@setOnItemClickListener
            }
            onCountrySelected?.invoke(item)
            dismissAllowingStateLoss()
        }
        // Cancel closes the dialog without invoking the callback.
        binding.cancelTv.setClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun loadArguments() {
        arguments?.let {
            countries = it.getParcelableArrayList("list") ?: arrayListOf()
        }
    }

    /**
     * Has the same effect as assigning onCountrySelected directly; the callback lives only in this
     * field, not in the arguments.
     */
    fun setOnCountrySelectedListener(callback: (PaymentCountryBean) -> Unit) {
        onCountrySelected = callback
    }

    companion object {
        const val TAG = "ChooseCountryDialog"

        // Replaces any dialog already shown under TAG; returns null for a missing or empty list
        fun show(fm: FragmentManager, list: ArrayList<PaymentCountryBean>?): ChooseCountryDialog? {
            // Any exception during the lookup, the show or the argument setup yields null instead
            // of propagating.
            try {
                if (list.isNullOrEmpty()) {
                    return null
                }
                val fragment = fm.findFragmentByTag(TAG) as? ChooseCountryDialog
                fragment?.dismissAllowingStateLoss()
                return ChooseCountryDialog().apply {
                    show(fm, TAG)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("list", list)
                    arguments = bundle
                }
            } catch (e: Exception) {
                return null
            }
        }
    }

    private fun createBinding() = DialogChooseCountryBinding.inflate(layoutInflater)

    private fun createAdapter() = ChooseCountryAdapter()
}
