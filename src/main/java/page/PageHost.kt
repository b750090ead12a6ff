package page

import app.h5.H5DataCallback
import org.json.JSONObject

/**
 * A page that names itself to the H5 pop-ups and the page stats: its key is the pop-up source it
 * takes data for, and a page that turns automatic stats off supplies its own stat args.
 */
interface PageHost : H5DataCallback {

    fun getPageKey(): String

    fun isAutoStatEnabled(): Boolean = true

    fun getPageStatArgs(): JSONObject? = null

    override fun getSource(): String = getPageKey()
}
