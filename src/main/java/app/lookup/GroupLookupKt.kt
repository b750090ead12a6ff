package app.lookup

import t01.o_2
import t01.p_2
import t01.q_2

@SinceKotlin(version = "1.2")
public fun p_2.findGroup(name: String): o_2? {
  // Only receivers that also implement q_2 support lookup by name; any other receiver throws.
  val lookup: q_2 = this as? q_2
      ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
  return lookup.get(name)
}
