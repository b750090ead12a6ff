package cn.lannenia.peanut.module.petv2.ui

/** A pet status refresh, as the home's view model hands it on under KEY_PET_STATUS_REFRESHED. */
class PetV2OrderStartedEvent
