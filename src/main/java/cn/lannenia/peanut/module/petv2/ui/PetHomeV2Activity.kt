/*
 * Hosts PetHomeV2Fragment with the "uid" from the launching intent, defaulting to 0. When a new
 * intent arrives and the fragment is already added, a PetSelection event is logged. onDestroy
 * clears the feed result held by PetV2Manager.
 */
package cn.lannenia.peanut.module.petv2.ui

import android.content.Intent

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.main.BaseFragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import app.pet6.PetSelection
import pet4.PetV2Manager
import user.tags.Logger2

@Route(path = "/me/pet_home_v2")
class PetHomeV2Activity : BaseFragmentActivity() {
    override fun isBottomLineVisible(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun createFragment(): Fragment {
        val fragment = PetHomeV2Fragment()
        fragment.arguments = bundleOf("uid" to intent.getLongExtra("uid", 0L))
        return fragment
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Finds the fragment by its class name as tag; if it isn't found or isn't added, nothing
        // is logged.
        val fragment = supportFragmentManager.findFragmentByTag(PetHomeV2Fragment::class.java.name) as? PetHomeV2Fragment
        if (fragment?.isAdded == true) {
            Logger2.log(PetSelection())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared feed result so that it does not outlive this screen.
        PetV2Manager.getInstance(MainApplication.getAppContext()).feedResult = null
    }
}
