/*
 * Gson maps the pet_status and pet_action_key JSON fields, which default to 0 and empty.
 */
package app.home

import com.google.gson.annotations.SerializedName

data class PetSettingHomeResponse(
    @SerializedName("pet_status")
    val petStatus: Int? = 0,
    @SerializedName("pet_action_key")
    var petActionKey: String? = "",
)
