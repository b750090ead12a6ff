/*
 * Shows CreateFamilyFragment as a routed screen, handing it the intent's family_id, and adds the
 * launch source to auto-track event parameters.
 */
package cn.lannenia.peanut.module.family.ui

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.lannenia.peanut.module.family.ui.fragment.create.CreateFamilyFragment
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.util.JsonParams

import org.json.JSONObject

import analytics2.EventReporter

@Route(path = "/family/create")
class CreateFamilyActivity : BaseFragmentActivity() {
    var pageFrom: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the intent has no "from" extra.
        pageFrom = intent.getIntExtra("from", 0)
    }

    override fun createFragment(): Fragment {
        return CreateFamilyFragment().apply {
            arguments = bundleOf(
                Pair("family_id", intent.getLongExtra("family_id", -1L))
            )
        }
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun getAutoTrackEventParams(): JSONObject? {
        // With no known source, an empty object is returned and no page_from is reported.
        if (pageFrom == 0) {
            return JSONObject()
        }
        val jsonParams = JsonParams()
        jsonParams.put("page_from", pageFrom)
        // page_from is passed as a JSON string to build the event content.
        return EventReporter.buildContentJsonWithArgs(-2L, 34, jsonParams.json.toString())
    }

    override fun isBottomLineVisible(): Boolean {
        return false
    }
}
