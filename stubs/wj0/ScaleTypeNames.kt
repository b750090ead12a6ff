// Stand-in for the obfuscated name under which the app's Kotlin code names the video view's scale
// type (b_2): the stand-in library's own enum.
package wj0

typealias b_2 = com.devbrackets.android.exomedia.core.video.scale.ScaleType
