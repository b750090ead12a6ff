/*
 * Keeps an in-memory map from user ID to alias, shared across threads through a ConcurrentHashMap,
 * and formats display names from it. setUserAlias sends the new alias to the server. Only on a
 * successful response does it store the alias, post a UserAliasChangedEvent on the default
 * EventBus and run onSuccess. Failures go to onError with the exception message. getAliasMap and
 * restoreAliases let the whole map be copied out and replaced.
 */
package app.user

import app.dialog.support.NetworkRequestHelper
import app.json.JsonUtils
import app.models.UserAliasChangedEvent
import app.net.SignParams
import app.observer.BaseSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.SetUserAliasRequest
import cn.lannenia.sweet.R
import com.lannenia.base.mvp.model.BaseModel
import lifecycle.LifecycleProvider
import net.gardanex.ApiException
import network.api.HttpClient
import java.util.concurrent.ConcurrentHashMap

object AliasManager {

    private val aliases = ConcurrentHashMap<String, String>()

    /**
     * A null or empty alias removes the entry instead of storing it, so hasAlias turns false for
     * that user.
     */
    fun putAlias(userId: String, alias: String?) {
        if (alias.isNullOrEmpty()) {
            aliases.remove(userId)
        } else {
            aliases[userId] = alias
        }
    }

    fun getAlias(userId: String?): String? {
        // ConcurrentHashMap rejects null keys, so null and empty IDs return null before the
        // lookup.
        if (userId.isNullOrEmpty()) return null
        return aliases[userId]
    }

    fun getAliasOrDefault(userId: String?, defaultName: String?): String? {
        return getAlias(userId) ?: defaultName
    }

    @JvmOverloads
    fun buildDisplayName(userId: String?, userName: String?, skipAlias: Boolean = false): String? {
        if (userName.isNullOrEmpty()) return userName
        if (skipAlias) return userName
        val alias = getAlias(userId)
        if (alias.isNullOrEmpty()) return userName
        val context = MainApplication.getAppContext()
        return context.getString(R.string.format_display_name_with_remark, userName, alias)
    }

    fun hasAlias(userId: String?): Boolean {
        if (userId.isNullOrEmpty()) return false
        return aliases.containsKey(userId)
    }

    fun clear() {
        aliases.clear()
    }

    fun getAliasMap(): Map<String, String> {
        return aliases.toMap()
    }

    /**
     * A null map leaves the current aliases untouched. Otherwise every existing entry is dropped
     * before the copy, so afterwards the map holds exactly the given entries.
     */
    fun restoreAliases(map: Map<String, String>?) {
        if (map == null) return
        aliases.clear()
        aliases.putAll(map)
    }

    fun <T> setUserAlias(
        lifecycleProvider: LifecycleProvider<T>,
        targetUid: Long,
        alias: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((String?) -> Unit)? = null,
    ) {
        val context = MainApplication.getAppContext()
        val signParams = SignParams.ParamsBuilder().build2(context)
        val json = JsonUtils.toJson(SetUserAliasRequest(targetUid, alias))
        val observable = NetworkRequestHelper.requestWithClass(
            Any::class.java,
            HttpClient.getInstance(),
            "api/auth/user/alias",
            json,
            signParams
        )
        // The response is requested as Any and its contents are never read; the arrival of onNext
        // alone counts as success.
        BaseModel.subscribe(lifecycleProvider, observable, AliasCallback(targetUid, alias, onSuccess, onError))
    }

    private class AliasCallback(
        private val targetUid: Long,
        private val alias: String,
        private val onSuccess: (() -> Unit)?,
        private val onError: ((String?) -> Unit)?,
    ) : BaseSubscriber<Any>() {

        override fun onStart() {
        }

        override fun onCompleted() {
        }

        override fun onError(ex: ApiException?) {
            onError?.invoke(ex?.message)
        }

        /**
         * The alias is keyed by targetUid as a decimal string, e.g. 42 becomes "42", the form
         * getAlias expects for this user.
         */
        override fun onNext(data: Any) {
            putAlias(targetUid.toString(), alias)
            org.greenrobot.eventbus.EventBus.getDefault().post(UserAliasChangedEvent(targetUid, alias))
            onSuccess?.invoke()
        }
    }
}
