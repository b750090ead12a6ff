/*
 * Collects FFmpeg arguments one by one, keeping their order, and copies them into a fresh String
 * array on each toArray call.
 */
package ffmpeg

/**
 * CommandList
 *  FFmpeg指令合并工具
 */
class CommandList {
    private val commands = ArrayList<String>()
    fun addCommand(command: String) {
        commands.add(command)
    }

    fun toArray(): Array<String> {
        val commandArray = arrayOfNulls<String>(commands.size) as Array<String>
        for (i in commandArray.indices) {
            commandArray[i] = commands[i]
        }
        return commandArray
    }
}
