package app.lookup

@SinceKotlin(version = "1.2")
public fun MatchGroupCollection.findGroup(name: String): MatchGroup? {
  // Only receivers that also implement MatchNamedGroupCollection support lookup by name; any other receiver throws.
  val lookup: MatchNamedGroupCollection = this as? MatchNamedGroupCollection
      ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
  return lookup.get(name)
}
