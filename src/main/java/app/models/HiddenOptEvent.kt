package app.models

/** The same event under the name the hidden album posts it. */
typealias HiddenOptEvent = GalleryOptEvent
