package appconfig

/**
 * Addresses of the remote art the profile page shows by name: the pet's status animations, in a
 * light and a dark form, for pet statuses 3 and 4.
 */
object AppUrls {
    const val PET_STATUS3_ANIM = "https://static.example/client/animation/common/pet_status/status3.webp"
    const val PET_STATUS3_ANIM_DARK = "https://static.example/client/animation/common/pet_status/status3_dark.webp"
    const val PET_STATUS4_ANIM = "https://static.example/client/animation/common/pet_status/status4.webp"
    const val PET_STATUS4_ANIM_DARK = "https://static.example/client/animation/common/pet_status/status4_dark.webp"
}
