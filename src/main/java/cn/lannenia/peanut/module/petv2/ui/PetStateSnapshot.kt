package cn.lannenia.peanut.module.petv2.ui

/** A snapshot of the pet's state on the home page. */
class PetStateSnapshot
