package app.models

import cn.lannenia.im.lantaren.model.LantaRenUser

/**
 * Holds one LantaRenUser in a mutable field, so callers can replace it.
 */
class LantaRenUserHolder(var user: LantaRenUser)
