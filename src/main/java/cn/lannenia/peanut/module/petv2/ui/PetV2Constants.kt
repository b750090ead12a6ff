package cn.lannenia.peanut.module.petv2.ui

/** Constants of the pet home page. */
object PetV2Constants {
    /** The uids that are sent live automatically; no file names any, so it is empty. */
    val TEST_USER_LIST: List<Long> = emptyList()
}
