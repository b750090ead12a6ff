/*
 * Keeps one observable profile state for the signed-in account and fills it first from a local
 * cache and then from a network request. ensureLoaded, refresh and the two EventBus handlers all
 * lead to fetchProfile on the main-thread scope. fetchProfile decides whether to read the cache
 * first or to request directly. Each request raises version and sets result to Idle, and
 * ProfileRequestCallback reports back through applyLoadResult, which drops answers whose uid or
 * version no longer match. A refresh that arrives while a request is running is only flagged, and
 * it is replayed when that request ends.
 */
package user.profile.repository

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.chat.safe.AccountManager
import app.chat.safe.PrivacyConsent
import app.dialog.support.RequestParamUtil
import app.models.IntValueHolder
import app.models.RefreshEvent
import app.net.SignParams.ParamsBuilder
import app.profile.api.UserProfileApi
import app.profile.cache.MineTabProfileCache
import cn.dorlalin.rtc.R
import cn.lannenia.peanut.util.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.rx.RxSchedulers

object CurrentUserProfileRepository {

    const val TAG = "CurrentUserProfileRepo"

    /**
     * Main.immediate keeps every read-modify-write of the state on the main thread, which matches
     * the EventBus handlers and the observeOn in requestProfile. SupervisorJob stops one failed
     * launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val api by lazy {
        resolveProfileApi()
    }

    internal val profileState = MutableStateFlow(
        ProfileState()
    )

    /**
     * Holds the Disposable of the request that is running. It is disposed when the uid changes or
     * when clear resets the state.
     */
    private var pendingRequest: io.reactivex.disposables.Disposable? = null

    val profileFlow: StateFlow<ProfileState> = profileState.asStateFlow()

    init {
        // Registering here means the object gets the refresh events from the moment it is first
        // accessed.
        EventBus.getDefault().register(this)
    }

    private fun resolveProfileApi(): UserProfileApi {
        return RetrofitServiceFactory.createService(UserProfileApi::class.java)
    }

    @JvmStatic
    fun clear(uid: Long) {
        scope.launch {
            val state = profileState.value
            // A uid of 0 means no account is bound, so the reset applies then as well, while a
            // different uid is left alone. Version is carried over so it keeps rising and older
            // callbacks stay stale.
            if (state.uid == 0L || state.uid == uid) {
                pendingRequest?.dispose()
                pendingRequest = null
                profileState.value = ProfileState(
                    version = state.version
                )
            }
        }
    }

    fun ensureLoaded() {
        scope.launch {
            fetchProfile(refreshing = false)
        }
    }

    private suspend fun fetchProfile(refreshing: Boolean) {
        if (!PrivacyConsent.agreed) {
            return
        }
        val uid = AccountManager.getUid4()
        // Without a valid uid the state is reset to uid 0 and an error is published, which also
        // raises version.
        if (uid <= 0) {
            switchUid(0L)
            setError(UiUtils.getString(R.string.net_gardanex))
            return
        }
        switchUid(uid)
        val current = profileState.value
        // A plain load stops as soon as a profile is present; only refresh continues past this
        // point.
        if (!refreshing && current.profile != null) {
            return
        }
        // The cache read is still running, and loadCacheThenRequest will start the request itself.
        if (current.loadState == ProfileState.LoadState.LOADING) {
            return
        }
        // A request is in flight: remember the refresh so it is repeated once the request ends
        if (current.result == ProfileState.ResultState.Idle) {
            if (refreshing && !current.refreshing) {
                profileState.value = current.copy(refreshing = true)
            }
            return
        }
        // Only the first load reads the cache; later loads go straight to the network.
        if (current.loadState == ProfileState.LoadState.NOT_LOADED) {
            loadCacheThenRequest(uid)
        } else {
            requestProfile(uid)
        }
    }

    private suspend fun loadCacheThenRequest(uid: Long) {
        val loadingState = profileState.value.copy(
            loadState = ProfileState.LoadState.LOADING
        )
        profileState.value = loadingState
        // Any cache failure becomes null, so the network request still runs.
        val cached = withContext(Dispatchers.IO) {
            try {
                MineTabProfileCache.getUserProfile(uid.toString())
            } catch (_: Throwable) {
                null
            }
        }
        val latest = profileState.value
        // The state changed while reading the cache, so this result is stale
        if (latest !== loadingState) {
            return
        }
        // A cache miss keeps whatever profile is already held, and the request follows either way.
        profileState.value = loadingState.copy(
            profile = cached ?: loadingState.profile,
            loadState = ProfileState.LoadState.LOADED
        )
        requestProfile(uid)
    }

    internal fun applyLoadResult(uid: Long, version: Long, errorMessage: String?) {
        val current = profileState.value
        // Example: a request started at version 5. If setError or a newer request has since moved
        // version to 6, this late answer is ignored.
        if (current.uid != uid || current.version != version) {
            return
        }
        // Only the first result for a request counts; a second callback finds result no longer
        // Idle.
        if (current.result != ProfileState.ResultState.Idle) {
            return
        }
        pendingRequest = null
        // A refresh was queued during this request, so it is marked done and a new request starts.
        // requestProfile allows this now that result is Success rather than Idle.
        if (current.refreshing) {
            profileState.value = current.copy(
                result = ProfileState.ResultState.Success,
                refreshing = false
            )
            requestProfile(uid)
        } else {
            profileState.value = current.copy(
                result = ProfileState.ResultState.Error(errorMessage)
            )
        }
    }

    private fun setError(message: String?) {
        // Raising version makes any callback that still holds the old version drop its answer.
        val next = profileState.value.copy(
            version = profileState.value.version + 1L,
            result = ProfileState.ResultState.Error(message)
        )
        profileState.value = next
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndRefreshUserInfo(event: RefreshEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserProfilePetStatus(event: IntValueHolder) {
        refresh()
    }

    fun refresh() {
        scope.launch {
            fetchProfile(refreshing = true)
        }
    }

    private fun requestProfile(uid: Long) {
        val current = profileState.value
        // Idle means a request is already running, so no second one is started.
        if (current.uid != uid || current.result == ProfileState.ResultState.Idle) {
            return
        }
        val nextVersion = current.version + 1L
        profileState.value = current.copy(
            version = nextVersion,
            result = ProfileState.ResultState.Idle
        )
        val params = ParamsBuilder()
        params.params.put("need_user_info", 1)
        params.params.put("uid", uid)
        val map = RequestParamUtil.buildParams(params.params, "target_uid", uid, params)
        val observer = ProfileRequestCallback(uid, nextVersion)
        val d = RxFlatMapHelper.flatMapUnwrap(api.getUserProfile(map))
            .compose(RxSchedulers.applySchedulers())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        // If the callback already resolved or the state moved on during subscribe, the disposable
        // is disposed instead of kept.
        val afterRequest = profileState.value
        if (afterRequest.uid == uid && afterRequest.version == nextVersion && afterRequest.result == ProfileState.ResultState.Idle) {
            pendingRequest = d
        } else {
            d.dispose()
        }
    }

    private fun switchUid(uid: Long) {
        val current = profileState.value
        // With the same uid, the state and any running request are kept. Otherwise the old
        // account's request is dropped and the state starts fresh with the new uid.
        if (current.uid == uid) {
            return
        }
        pendingRequest?.dispose()
        pendingRequest = null
        profileState.value = ProfileState(
            uid = uid,
            version = current.version
        )
    }

}
