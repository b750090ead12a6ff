package cn.lannenia.peanut.bean.ai

/**
 * A song structure to write the lyrics in.
 */
class AISongStructure(
    configName: String = "",
    value: String? = null,
    ext: Ext? = null,
) : AIBaseConfig(configName, value, ext)
