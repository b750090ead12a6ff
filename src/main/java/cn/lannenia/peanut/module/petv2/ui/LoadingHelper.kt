package cn.lannenia.peanut.module.petv2.ui

/** Keys of the pet home's loads. */
object LoadingHelper {
    const val KEY_ROOM_RANK = "key_room_rank"
}
