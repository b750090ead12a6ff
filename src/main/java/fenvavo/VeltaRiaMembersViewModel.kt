/*
 * Holds one group's member list, loaded page by page from VeltaRiaApi, and exposes it as LiveData
 * along with a one-shot result for member actions and exit. Until initGroupId stores a positive
 * id, isActive is false, so loads, actions and exit do nothing. The loading, operating and exited
 * flags in the state act as a lock: these entry points return early while any flag is set, and the
 * response handlers clear the flags. Every callback checks isActive again, so results that arrive
 * after the account changes are dropped.
 */
package fenvavo

import app.chat.safe.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMembersBean
import cn.lannenia.peanut.module.union.event.GroupChatEvent
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import app.veltaria.VeltaRiaMembersState
import app.fenvavo.VeltaRiaApi

class VeltaRiaMembersViewModel : ViewModel() {

    /**
     * Zero means unset; only the first positive id passed to initGroupId is kept.
     */
    private var groupId: Long = 0L
    /**
     * Page to request when appending. After each successful load it is set to page + 1, so a
     * refresh from page 1 sets it back to 2.
     */
    private var nextPage: Int = 1

    private val repository = VeltaRiaApi()
    private val subscriptions = CompositeDisposable()
    /**
     * Captured once at construction; isActive compares it with the current uid.
     */
    private val sessionId: Long = AccountManager.getUid()

    private val stateData = MutableLiveData(VeltaRiaMembersState())
    /**
     * Null means there is no pending result; clearActionData resets it once the observer has
     * handled a result.
     */
    private val actionData = MutableLiveData<Result<Unit>?>()

    val publicStateData: LiveData<VeltaRiaMembersState> = stateData
    val publicActionData: LiveData<Result<Unit>?> = actionData

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }

    fun initGroupId(groupId: Long) {
        // Repeated calls and non-positive ids are ignored, so the first page loads only once.
        if (this.groupId != 0L || groupId <= 0L) return
        this.groupId = groupId
        loadMembers(append = false)
    }

    fun loadMembers(append: Boolean) {
        val currentState = stateData.value ?: return
        // An append is skipped when hasNext is false, which stops paging after the last page.
        if (!isActive() || currentState.loading || currentState.operating || currentState.exited || (append && !currentState.hasNext)) {
            return
        }

        // A non-append load restarts at page 1 and replaces the list instead of extending it.
        val page = if (append) nextPage else 1
        stateData.value = currentState.copy(loading = true, error = null)
        subscriptions.add(
            repository.fetchMembers(groupId, page)
                .subscribe(
                    { response -> onMembersResponse(append, currentState, page, response) },
                    ::onLoadError
                )
        )
    }

    /**
     * Returns the action codes that permissions.actionsFor gives for a member in the loaded list.
     * It returns empty while busy, after exit, when inactive, or when the member is not loaded.
     */
    fun getAvailableActions(memberUid: Long): List<Int> {
        val currentState = stateData.value ?: return emptyList()
        if (!isActive() || currentState.loading || currentState.operating || currentState.exited) {
            return emptyList()
        }
        val member = currentState.members.firstOrNull { it.uid == memberUid } ?: return emptyList()
        return currentState.permissions?.actionsFor(member, sessionId) ?: emptyList()
    }

    fun performMemberAction(memberUid: Long, action: Int) {
        // Only codes offered by getAvailableActions are sent, so the same busy and active checks
        // apply.
        if (getAvailableActions(memberUid).contains(action)) {
            stateData.value = stateData.value?.copy(operating = true)
            subscriptions.add(
                repository.updateMemberAction(groupId, memberUid, action)
                    .subscribe(
                        { response -> onMemberUpdateResponse(action, memberUid, response) },
                        ::onMemberUpdateError
                    )
            )
        }
    }

    fun exitGroup() {
        val currentState = stateData.value ?: return
        // Permissions is null before the first successful load and after a load error, so exit is
        // refused in those states.
        if (isActive() && !currentState.loading && !currentState.operating && !currentState.exited && currentState.permissions?.allowsExit() == true) {
            stateData.value = currentState.copy(operating = true)
            subscriptions.add(
                repository.dismissGroup(groupId)
                    .subscribe(
                        { response -> onExitResponse(currentState, response) },
                        ::onExitError
                    )
            )
        }
    }

    fun clearActionData() {
        actionData.value = null
    }

    // Valid only while the account that created this view model is still the current one.
    private fun isActive(): Boolean {
        return groupId > 0L && sessionId > 0L && AccountManager.getUid() == sessionId
    }

    private fun onMembersResponse(
        append: Boolean,
        currentState: VeltaRiaMembersState,
        page: Int,
        response: HttpResponse<*>
    ) {
        if (!isActive()) return
        // A response with null data becomes the error state.
        val responseData = response.data as VeltaRiaMembersBean? ?: run {
            setErrorState(IllegalStateException())
            return
        }

        // Null entries and entries with a uid of 0 or less are dropped.
        val responseMembers = (responseData.content ?: emptyList()).filterNotNull().filter { it.uid > 0L }
        // For example, existing uids [1,2] appended with [2,3] give [1,2,3]. distinctBy keeps the
        // first occurrence, so the existing entry for 2 is the one retained.
        val mergedMembers = (if (append) currentState.members + responseMembers else responseMembers)
            .distinctBy { it.uid }

        nextPage = page + 1
        stateData.value = currentState.copy(
            members = mergedMembers,
            permissions = VeltaRiaMembersBean(
                responseData.canInvite,
                responseData.canExit,
                responseData.memberType
            ),
            error = null,
            loading = false,
            initialized = true,
            hasNext = responseData.has_next
        )
    }

    private fun onLoadError(throwable: Throwable) {
        if (!isActive()) return
        setErrorState(throwable)
    }

    private fun onMemberUpdateResponse(action: Int, memberUid: Long, response: HttpResponse<*>) {
        if (!isActive()) return
        val currentState = stateData.value ?: return
        // Code 1 sets the member's memberType to 2, code 2 sets it to 1, and code 3 removes the
        // member. Any other code leaves the list unchanged.
        val updatedMembers = when (action) {
            1 -> currentState.members.map { member ->
                if (member.uid == memberUid) member.copy(memberType = 2) else member
            }

            2 -> currentState.members.map { member ->
                if (member.uid == memberUid) member.copy(memberType = 1) else member
            }

            3 -> currentState.members.filterNot { member ->
                member.uid == memberUid
            }

            else -> currentState.members
        }
        stateData.value = currentState.copy(members = updatedMembers, operating = false)
        actionData.value = Result.success(Unit)
    }

    private fun onMemberUpdateError(throwable: Throwable) {
        showError(throwable)
    }

    private fun onExitResponse(currentState: VeltaRiaMembersState, response: HttpResponse<*>) {
        if (!isActive()) return
        // The event is posted before exited is set. Once exited is set, it blocks every later
        // load, action and exit.
        EventBus.getDefault().post(GroupChatEvent())
        stateData.value = currentState.copy(exited = true, operating = false)
    }

    private fun onExitError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Shared by the action and exit failure paths. It clears operating and posts the failure while
     * leaving the list untouched.
     */
    private fun showError(throwable: Throwable) {
        if (!isActive()) return
        stateData.value = stateData.value?.copy(operating = false)
        actionData.value = Result.failure(throwable)
    }

    /**
     * Clearing permissions disables actions and exit until a reload succeeds. Callers check
     * isActive before calling this.
     */
    private fun setErrorState(throwable: Throwable) {
        stateData.value = stateData.value?.copy(
            error = throwable,
            loading = false,
            initialized = true,
            permissions = null
        )
    }
}
