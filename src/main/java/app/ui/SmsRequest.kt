/*
 * Holds the phone and the parsed positive area code for one code send.
 */
package app.ui

class SmsRequest(val phone: String, val areaCode: Long)
