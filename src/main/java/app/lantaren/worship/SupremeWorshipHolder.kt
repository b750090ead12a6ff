/*
 * Holds a single SupremeWorshipBean, given at construction and exposed as a read-only property.
 */
package app.lantaren.worship

import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean

class SupremeWorshipHolder(val supermeWorshipBean: SupremeWorshipBean)
