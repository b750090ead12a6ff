package hp0

/**
 * Marks a Parcelable bean whose parcel members (CREATOR, writeToParcel) stand written out in the
 * class itself; it has no effect of its own.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class d_2
