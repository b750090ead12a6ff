package com.ss.android.dypay.utils

import android.os.Build
import android.text.TextUtils
import java.util.Locale

object RomVersionReader {
  var romChecked = false

  var romFlag = false

  private var oppoVersion: String? = null
  private var magicVersion: String? = null

  // get property by SystemProperties get
  private fun getSystemProperty(propName: String?): String? {
    var value: String? = null
    try {
      value = Class.forName("android.os.SystemProperties")
        .getDeclaredMethod("get", *arrayOf<Class<*>>(String::class.java))
        .invoke(null, *arrayOf(propName)) as String
    } catch (e: Exception) {}
    return value
  }

  // check brand
  fun isBrand(brand: String): Boolean {
    // Only the brand is lowercased, so callers must pass a lowercase name.
    return TextUtils.equals(brand, Build.BRAND?.lowercase(Locale.ROOT))
  }

  // check whether the manufacturer starts with the given prefix
  private fun manufacturerStartsWith(manufacturer: String): Boolean {
    if (!TextUtils.isEmpty(manufacturer)) {
      val target: String? = Build.MANUFACTURER
      if (target != null) {
        // Only the manufacturer is lowercased, so the prefix must be lowercase.
        if (target.lowercase(Locale.ROOT).startsWith(manufacturer)) {
          return true
        }
      }
    }
    return false
  }

  // if is flyme
  val isFlyme: Boolean
    get () {
      val manufacturer: String? = Build.DISPLAY
      if (!TextUtils.isEmpty(manufacturer)) {
        // Case-sensitive match; otherwise Build.USER must equal "flyme" exactly.
        if (Build.DISPLAY.contains("Flyme")) {
          return true
        }
      }
      return !(!"flyme".equals(Build.USER) || false)
    }

  // if device is OnePlus
  val isOnePlus: Boolean
    get () {
      return (manufacturerStartsWith("oneplus")
          || isBrand("oneplus"))
    }

  // if is honor; also caches the MagicOS version
  val isHonor: Boolean
    get () {
      if (!isBrand("honor")) {
        return false
      }
      // Sets the cache read by magicosVersionName, which stays null until this runs on an honor
      // brand.
      magicVersion = getSystemProperty("ro.build.version.magic") ?: ""
      return magicVersion != null && !TextUtils.isEmpty(magicVersion)
    }

  // get oppo version without the leading "V"
  // SystemProperty：ro.build.version.opporom, ro.build.version.oplusrom
  val oppoVersionNumber: String?
    get () {
      oppoVersion = getSystemProperty("ro.build.version.opporom") ?: ""
      if (TextUtils.isEmpty(oppoVersion)) {
        // Read only when the first property is empty or unreadable.
        oppoVersion = getSystemProperty("ro.build.version.oplusrom") ?: ""
      }
      val target: String? = oppoVersion
      if (target != null) {
        if (target.startsWith("V", ignoreCase = true)) {
          // Drops one leading V or v, so "V13.0" gives "13.0"; an empty or unprefixed value gives
          // null.
          return target.substring(1)
        }
      }
      return null
    }

  // get magic os version without the "MagicOS_" prefix
  // SystemProperty：ro.build.version.magic (read by isHonor)
  val magicosVersionName: String?
    get () {
      val startsWith: String = magicVersion ?: return null
      if (!startsWith.startsWith("MagicOS_", ignoreCase = true)) {
        return null
      }
      // 8 is the length of "MagicOS_", so "MagicOS_7.1" gives "7.1".
      val substring = startsWith.substring(8)
      return substring
    }
}
