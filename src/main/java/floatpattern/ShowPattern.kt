package floatpattern

/**
 * Where a float window shows: on the activity it was shown from only, or while the app is in the
 * foreground.
 */
enum class ShowPattern {
    CURRENT_ACTIVITY,
    FOREGROUND
}
