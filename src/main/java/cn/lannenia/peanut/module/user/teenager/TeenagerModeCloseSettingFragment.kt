/*
 * First closing screen. Its button sets the shared mode to STATE_CLOSE_CONFIRM, and the activity's
 * observer then swaps in the code entry fragment.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.lannenia.base.fragment.BaseFragment
import app.ui.binding.TeenagerCloseBinding

class TeenagerModeCloseSettingFragment : BaseFragment() {

    private lateinit var binding: TeenagerCloseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TeenagerCloseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeBt.setOnClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        requireActivity().let {
            // Scoped to the activity, so this is the same instance TeenagerModeActivity observes.
            val model = ViewModelProvider(it)[TeenagerModeViewModel::class.java]
            model.mode.value = TeenagerModeActivity.STATE_CLOSE_CONFIRM
        }
    }
}
