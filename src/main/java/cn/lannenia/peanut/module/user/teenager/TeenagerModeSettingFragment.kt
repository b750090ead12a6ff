/*
 * Shows the teenager-mode settings screen, whose open button switches the activity-scoped
 * TeenagerModeViewModel into the password-setting state. Other fragments of the same activity
 * share that model, and any of them observing mode can react to the change. Clicks are debounced
 * so that repeated taps do not set the state in quick succession.
 */
package cn.lannenia.peanut.module.user.teenager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.TeenagerSettingBinding
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.fragment.BaseFragment

class TeenagerModeSettingFragment : BaseFragment() {
    private lateinit var binding: TeenagerSettingBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TeenagerSettingBinding.inflate(inflater)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.openBt.setOnClickListener(DebouncedClickListener {
            refreshMode(it)
        })
    }

    private fun refreshMode(v: View) {
        // Scoping to requireActivity() returns the same ViewModel instance the host activity and
        // its other fragments get. It throws if the fragment is not attached.
        ViewModelProvider(requireActivity()).get(
            TeenagerModeViewModel::class.java
        ).mode.value = TeenagerModeActivity.STATE_PASSWORD_SETTING
    }
}
