package ku

/** The rob views' listener, under the name the random-song and grab-song pages import. */
typealias OnRobListener = listener.OnRobListener
