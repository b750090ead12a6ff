/*
 * Wraps one CommandWorldBean, exposing it as a read-only property.
 */
package app.lantaren.command

import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean

class CommandWorldHolder(
    val commandWorldBean: CommandWorldBean
)
