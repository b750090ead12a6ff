/*
 * Shows the cover-version screen for an AI music item. It reports page id 19 with JSON parameters
 * built from -430 and 31. The item arrives as a parcelable AIDetailCompose under "object" and is
 * pushed into the activity-scoped AIMusicDetailViewModel, so anything sharing that view model gets
 * the detail from it.
 */
package cn.lannenia.peanut.module.ai.ui.cover

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.module.ai.ui.detail.AIDetailCompose
import com.lannenia.base.activity.BaseActivity
import analytics.PageInfoProvider
import databinding.AiMusicCoverBinding
import app.dialog.support.ScreenUtils
import org.json.JSONObject
import viewmodel.AIMusicDetailViewModel
import qf.JsonParamsProvider

class AIMusicCoverVersionActivity : BaseActivity(), JsonParamsProvider {
    override fun getPageId(): Int = 19

    override fun shouldShowTitleBar(): Boolean {
        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getPageParams(): JSONObject? {
        return PageInfoProvider.buildJson(-430L, 31)
    }

    lateinit var mBinding: AiMusicCoverBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AiMusicCoverBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupViews()
        (intent.getParcelableExtra("object") as AIDetailCompose?)?.let {
            ViewModelProvider(this).get(AIMusicDetailViewModel::class.java).getDetailData().setValue(it)
        }
    }


    fun setupViews() {
        // Without a title bar, this spacer is sized to the status bar height.
        mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        mBinding.backIcon.setOnClickListener {
            finish()
        }
    }
}
