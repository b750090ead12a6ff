/*
 * Event that carries a pet info response, which may be null.
 */
package pet2

import cn.lannenia.peanut.bean.PetExplicitInfoResp

data class PetAssistantUpdateEvent(val bean: PetExplicitInfoResp?)
