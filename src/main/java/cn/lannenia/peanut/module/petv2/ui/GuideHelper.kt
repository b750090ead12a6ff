package cn.lannenia.peanut.module.petv2.ui

/** Holds the pet home's guide. */
class GuideHelper
