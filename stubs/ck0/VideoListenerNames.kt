// Stand-ins for the obfuscated names under which the app's Kotlin code names the video view's
// listeners (b_2 the completion listener, c_2 the error listener): the stand-in library's own types.
package ck0

typealias b_2 = com.devbrackets.android.exomedia.listener.OnCompletionListener

typealias c_2 = com.devbrackets.android.exomedia.listener.OnErrorListener
