package cn.lannenia.peanut.module.petv2.ui

/** Where a page's load stands. */
enum class UiStatus {
    Idle, Loading, Success, Empty, Error
}
