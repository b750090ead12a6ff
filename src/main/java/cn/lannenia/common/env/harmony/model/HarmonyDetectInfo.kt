/*
 * Holds the outcome of a detection pass as strings, string lists, a string map, a flag and device
 * identity strings, and lets it cross process boundaries as a Parcelable. writeToParcel emits the
 * fields in a fixed sequence and CREATOR.createFromParcel reads them back in exactly that
 * sequence, so any added, removed or reordered field must be changed in both places together.
 * toString gives a one-line dump of every field for logging.
 */
package cn.lannenia.common.env.harmony.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 鸿蒙检测信息
 */
@Keep
data class HarmonyDetectInfo(
    val systemType: String = "",
    val harmonyRuntime: String = "",
    val envType: String = "",
    val envConfidence: String = "",
    val detectSource: String = "",
    val harmonyOsBrand: String = "",
    val matchedKeywords: List<String> = emptyList(),
    val decisionKeywords: List<String> = emptyList(),
    val reportRuleTypes: List<String> = emptyList(),
    val suspectKeywords: List<String> = emptyList(),
    val systemProps: Map<String, String> = emptyMap(),
    val containerClassFound: Boolean = false,
    val harmonySystemFiles: List<String> = emptyList(),
    val cgroupPreview: String = "",
    val manufacturer: String = "",
    val brand: String = "",
    val model: String = ""
) : Parcelable {

    /**
     * Lists all seventeen fields, though not in declaration order: props and cgroupPreview come
     * last.
     */
    override fun toString(): String =
        "systemType=$systemType, runtime=$harmonyRuntime, envType=$envType, confidence=$envConfidence, " +
            "source=$detectSource, osBrand=$harmonyOsBrand, keywords=$matchedKeywords, " +
            "decision=$decisionKeywords, reportTypes=$reportRuleTypes, suspect=$suspectKeywords, " +
            "containerClass=$containerClassFound, files=$harmonySystemFiles, manufacturer=$manufacturer, " +
            "brand=$brand, model=$model, props=$systemProps, cgroupPreview=$cgroupPreview"

    /**
     * The order of these writes is the wire format; createFromParcel depends on it position by
     * position, and flags is not used.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(systemType)
        dest.writeString(harmonyRuntime)
        dest.writeString(envType)
        dest.writeString(envConfidence)
        dest.writeString(detectSource)
        dest.writeString(harmonyOsBrand)
        dest.writeStringList(matchedKeywords)
        dest.writeStringList(decisionKeywords)
        dest.writeStringList(reportRuleTypes)
        dest.writeStringList(suspectKeywords)
        // The map goes out as a count followed by alternating key and value strings in iteration
        // order, for example two entries become 2, k1, v1, k2, v2.
        dest.writeInt(systemProps.size)
        systemProps.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (containerClassFound) 1 else 0)
        dest.writeStringList(harmonySystemFiles)
        dest.writeString(cgroupPreview)
        dest.writeString(manufacturer)
        dest.writeString(brand)
        dest.writeString(model)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HarmonyDetectInfo> = object : Parcelable.Creator<HarmonyDetectInfo> {
            // Suppresses the warning on the cast of the nullable-typed map to Map<String, String>
            // further down.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): HarmonyDetectInfo {
                // The not-null assertion throws if the parcel holds a null string here, which
                // cannot come from writeToParcel because every written property is non-null.
                val systemType = source.readString()!!
                val harmonyRuntime = source.readString()!!
                val envType = source.readString()!!
                val envConfidence = source.readString()!!
                val detectSource = source.readString()!!
                val harmonyOsBrand = source.readString()!!
                val matchedKeywords = source.createStringArrayList()!!
                val decisionKeywords = source.createStringArrayList()!!
                val reportRuleTypes = source.createStringArrayList()!!
                val suspectKeywords = source.createStringArrayList()!!
                // Reads the entry count first and sizes the LinkedHashMap with it, so entries keep
                // the order they were written in.
                val systemPropsSize = source.readInt()
                val systemProps = LinkedHashMap<String?, String?>(systemPropsSize)
                repeat(systemPropsSize) {
                    // The key is read before the value because the index expression is evaluated
                    // before the assigned value, matching the key-then-value write order.
                    systemProps[source.readString()] = source.readString()
                }
                val containerClassFound = source.readInt() != 0
                val harmonySystemFiles = source.createStringArrayList()!!
                val cgroupPreview = source.readString()!!
                val manufacturer = source.readString()!!
                val brand = source.readString()!!
                val model = source.readString()!!
                return HarmonyDetectInfo(
                    systemType = systemType,
                    harmonyRuntime = harmonyRuntime,
                    envType = envType,
                    envConfidence = envConfidence,
                    detectSource = detectSource,
                    harmonyOsBrand = harmonyOsBrand,
                    matchedKeywords = matchedKeywords,
                    decisionKeywords = decisionKeywords,
                    reportRuleTypes = reportRuleTypes,
                    suspectKeywords = suspectKeywords,
                    systemProps = systemProps as Map<String, String>,
                    containerClassFound = containerClassFound,
                    harmonySystemFiles = harmonySystemFiles,
                    cgroupPreview = cgroupPreview,
                    manufacturer = manufacturer,
                    brand = brand,
                    model = model
                )
            }

            // Supplies an array of nulls for the framework to fill when it unparcels arrays of
            // this type.
            override fun newArray(size: Int): Array<HarmonyDetectInfo?> = arrayOfNulls(size)
        }
    }
}
