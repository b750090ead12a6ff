/*
 * Holds the profile shown on a user profile page as LiveData for observers. Each update first
 * pushes the profile's pet H5 config under the PROFILE_PAGE owner, then publishes the profile.
 * When the ViewModel is cleared, that owner's config is removed.
 */
package user.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.petv3.PetOwnerTypes

class UserProfileViewModel : ViewModel() {

    var profile: MutableLiveData<UserProfileBean?> = MutableLiveData()

    /**
     * Returns null until updateProfile has been called, or after it was called with null.
     */
    fun getProfile(): UserProfileBean? = profile.value

    fun updateProfile(userProfileBean: UserProfileBean?) {
        // 按资料页更新宠物 H5 配置
        PetOwnerTypes.updateConfig(
            userProfileBean?.petH5Config,
            PetOwnerTypes.PetAssistantOwner.PROFILE_PAGE
        )
        // LiveData's value setter must be called on the main thread.
        profile.value = userProfileBean
    }

    override fun onCleared() {
        // 清除资料页的宠物配置
        PetOwnerTypes.clearConfig(PetOwnerTypes.PetAssistantOwner.PROFILE_PAGE)
        super.onCleared()
    }
}
