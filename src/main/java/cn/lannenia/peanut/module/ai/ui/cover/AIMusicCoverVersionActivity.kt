package cn.lannenia.peanut.module.ai.ui.cover

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import cn.lannenia.peanut.module.ai.ui.detail.AIDetailCompose
import com.lannenia.base.activity.BaseActivity
import track.PageInfoProvider
import databinding.AiMusicCoverBinding
import app.dialog.support.ScreenUtils
import org.json.JSONObject
import viewmodel.AIMusicDetailViewModel
import page.JsonParamsProvider

class AIMusicCoverVersionActivity : BaseActivity(), JsonParamsProvider {
    override val pageId: Int
        get() = 19

    override fun isTitleBarEnabled(): Boolean {
        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getJsonParams(): JSONObject? {
        return PageInfoProvider.buildJson(-430L, 31)
    }

    lateinit var mBinding: AiMusicCoverBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AiMusicCoverBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupViews()
        (intent.getParcelableExtra("object") as AIDetailCompose?)?.let {
            ViewModelProvider(this).get(AIMusicDetailViewModel::class.java).getDetailData().r(it)
        }
    }


    fun setupViews() {
        mBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        mBinding.backIcon.setOnClickListener {
            finish()
        }
    }
}
