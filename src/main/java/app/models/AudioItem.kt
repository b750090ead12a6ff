package app.models

/**
 * 稀有礼包购买结果: posted on the event bus once a rare gift pack purchase has finished, so the
 * pack's popups close.
 */
class AudioItem
