package pet2

import cn.lannenia.peanut.module.petv3.PetOwnerTypes

/**
 * 持有宠物助手的所有者对象
 */
class PetOwnerHolder(val owner: PetOwnerTypes.PetAssistantOwner)
